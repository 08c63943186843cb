package androidx.databinding;

/**
 * The component interface the data-binding compiler writes into each app. The app declares no
 * binding adapters that need an instance, so the interface has no getters; bindings receive it
 * only to pass it on to their included layouts.
 */
public interface DataBindingComponent {
}
