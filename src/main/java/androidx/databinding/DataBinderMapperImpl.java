package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates in its static initializer. It hands every lookup
 * on to the app's mapper; MergedDataBinderMapper.addMapper also adds that mapper's dependencies,
 * so the library's baseAdapters mapper is reached through com.galdetor.raqtan.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galdetor.raqtan.DataBinderMapperImpl());
  }
}
