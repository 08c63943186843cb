/*
 * Lets a member take a selfie, preview it and upload it as the profile image, or skip the step. A
 * camera tap asks the host SphereyBase activity for storage and camera permissions, then starts
 * CameraActivity facing front. Bitmaps arrive as PostRXImage events on RxBus, and each one swaps
 * the upload prompt for the preview. Confirming writes the latest bitmap to a file on an IO thread
 * and hands it, with the stored token, to SettingFragmentPresenter. The presenter reports back
 * through the view methods here, and setImage stores the returned user and reports SUCCESS. A back
 * press asks for confirmation before reporting KILL_APP.
 */
package com.galdetor.raqtan.ui.auth.signup;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.jaiselrahman.filepicker.model.MediaFile;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.SettingsFragment.SettingFragmentContract;
import com.galdetor.raqtan.Settings.SettingsFragment.SettingFragmentIntractor;
import com.galdetor.raqtan.Settings.SettingsFragment.SettingFragmentPresenter;
import com.galdetor.raqtan.databinding.FragmentMemberTakeSelfieBinding;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.ui.auth.models.post.post_rx_image.PostRXImage;
import com.galdetor.raqtan.ui.general.CameraActivity;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.NewFileUtils;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SaveBitmap;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MemberTakeSalfieFragment extends BaseFragment implements SettingFragmentContract.SettingFragmentView {
    public interface MemberTakeSalfieListener {
        void onMemberTakeSalfieListener(int state, List<Pair<View, String>> pairs);
    }
    /**
     * States reported to the host: SUCCESS after the upload or a skip, KILL_APP when the member
     * confirms quitting from the back dialog.
     */
    public static final int SUCCESS = 2;
    public static final int KILL_APP = 3;
    private FragmentMemberTakeSelfieBinding binding;

    /**
     * Set either from a picked media result or from the saved bitmap file just before upload.
     */
    private File file;
    private boolean isImageTaken = false;
    /**
     * Latest bitmap received from RxBus; null until an event arrives, and it is what the confirm
     * button uploads.
     */
    private Bitmap imageBitmap;
    /**
     * Holds the subscription of the most recent bitmap-save pipeline.
     */
    private Disposable disposableD;
    /**
     * Holds the RxBus subscription; cleared in onDestroyView.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private MemberTakeSalfieListener mListener;
    private SettingFragmentPresenter settingFragmentPresenter;

    public MemberTakeSalfieFragment() {    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_member_take_selfie, container, false
        );

        // Passing this as the view routes the presenter's progress, error and setImage callbacks
        // back into this fragment.
        settingFragmentPresenter = new SettingFragmentPresenter(this, new SettingFragmentIntractor());

        setClicks();
        setViews();
        return binding.getRoot();
    }

    private void setViews() {
        // Subscribed on every onCreateView and cleared in onDestroyView, so a recreated view does
        // not pile up listeners. Events are observed on the main thread because the handler
        // touches views.
        disposable.add(RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Events of any other type on the shared bus are ignored.
                        if (object instanceof PostRXImage) {
                            Bitmap bitmap = ((PostRXImage) object).getBitmap();
                            binding.llUpload.setVisibility(View.GONE);
                            binding.rlImage.setVisibility(View.VISIBLE);
                            imageBitmap = bitmap;
                            binding.ivCustomerImage.setImageBitmap(imageBitmap);
                        }
                    }
                }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog's cancel branch is empty, so declining simply keeps the member on this
        // screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new DialogHelper().twoButonDialogBox(context, getString(R.string.alert), getString(R.string.do_you_want_to_quit_this_app),
                        new DialogBoxTwoButtonCallback() {
                            @Override
                            public void onSuccess() {
                                mListener.onMemberTakeSalfieListener(KILL_APP, null);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }
    private void setClicks() {
        // Rate-limited. A tap schedules its SUCCESS callback 100 ms later.
        binding.tvSkip.setOnClickListener(new ClickRateLimitedListener(view ->
                new Handler(Looper.getMainLooper()).postDelayed(() -> mListener.onMemberTakeSalfieListener(SUCCESS, null), 100)
        ));
        // The first upload and the retake button both open the same permission and camera flow.
        binding.llUpload.setOnClickListener(new ClickRateLimitedListener(view ->
            callCamera()
        ));

        binding.llUploadAGain.setOnClickListener(new ClickRateLimitedListener(view ->
            callCamera()
        ));

        binding.llButton.setOnClickListener(new ClickRateLimitedListener(view ->
            {
                // The loader shows at once and the save starts 350 ms later; the lambda reads
                // imageBitmap when it runs, so a bitmap that arrives during the delay is the one
                // saved.
                binding.avLoading.setVisibility(View.VISIBLE);
                new Handler(Looper.getMainLooper()).postDelayed(() -> setBitMapToFile(imageBitmap), 350);
            }
        ));
    }

    @Override
    public void onDestroyView() {
        // Disposes the RxBus subscription before the binding's views go away, so no later event
        // updates a destroyed view.
        disposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // MemberTakeSalfieListener.
        mListener = (MemberTakeSalfieListener) context;
    }

    @Override
    public void showProgress() {
        binding.avLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.avLoading.setVisibility(View.GONE);
    }

    /**
     * A successful submit only hides the loader here; storing the user and moving on happen in
     * setImage.
     */
    @Override
    public void showSuccessDialog(MyResponse res) {
        binding.avLoading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorDialog(String errMsg) {
        binding.avLoading.setVisibility(View.GONE);
        DialogHelper.invalidDialog(context, getString(R.string.error), errMsg);
    }

    @Override
    public void setImage(MyResponse myResponse) {
        // Stores both the returned user and its id, then reports SUCCESS 100 ms later on the main
        // thread.
        SharedPrefManager.getINSTANCE(context).StoreUser(myResponse.getLoginResponse().getUser());
        SharedPrefManager.getINSTANCE(context).storeUserId(myResponse.getLoginResponse().getUser().getId());
        new Handler(Looper.getMainLooper()).postDelayed(() -> mListener.onMemberTakeSalfieListener(SUCCESS, null), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Handles only an OK result for request code 2002; the first entry of the "MEDIA_FILES"
        // list becomes the file and the preview, and any failure, including a missing intent, ends
        // in a short toast.
        if (resultCode == Activity.RESULT_OK && requestCode == 2002) {
            try {
                ArrayList<MediaFile> listOfAll = data.getParcelableArrayListExtra("MEDIA_FILES");
                if (listOfAll != null && listOfAll.size() > 0) {
                    Uri uri = listOfAll.get(0).getUri();
                    file = NewFileUtils.getFile(context, uri);
                    binding.ivCustomerImage.setImageURI(uri);
                    isImageTaken = true;
                    binding.ivCamera.setVisibility(View.GONE);
                    binding.tvNext.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Toast.makeText(context, "Unable to get file", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    private void setBitMapToFile(Bitmap bitmap) {
        // The token is read on the calling thread before the pipeline moves to the IO scheduler.
        String token = SharedPrefManager.getINSTANCE(context).getToken();
        Observable.just(bitmap)
                .subscribeOn(Schedulers.io())
                .map(bitmap1 -> {
                    try {
                        return SaveBitmap.saveImage(bitmap1, context, getString(R.string.app_name));
                    } catch (Exception e) {
                        throw e;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposableD = d;
            }

            @Override
            public void onNext(File fileRx) {
                // The saved file replaces any earlier one, and the presenter uploads it with the
                // token; its callbacks then hide the loader or call setImage.
                file = fileRx;
                settingFragmentPresenter.onImageSubmitData(token, file);

            }

            @Override
            public void onError(Throwable e) {
                // A failed save hides the loader and shows the exception message in a long toast.
                binding.avLoading.setVisibility(View.GONE);
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    private void callCamera() {
        // Storage read and write plus camera, all requested together in a single call.
        String[] perms = new String[]
                {permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA};
        ((SphereyBase) context).requestPermission(perms, new PermissionsCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(context, CameraActivity.class);
                // Asks CameraActivity for the front camera through the "facing" extra.
                intent.putExtra("facing", "front");
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                // On refusal the same permissions are asked again through EasyPermissions with a
                // rationale string and request code 10101.
                EasyPermissions.requestPermissions(context, getString(R.string.these_permissions_are_required_to_continue), 10101,
                        perms);
            }
        });
    }
}
