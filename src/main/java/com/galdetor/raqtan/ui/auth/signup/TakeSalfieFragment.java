/*
 * Runs a selfie step. The user opens a front-facing camera screen, the captured bitmap arrives
 * over RxBus and is previewed, and saving writes it to a file and uploads it through
 * SettingFragmentPresenter with the stored token. The presenter answers through the
 * SettingFragmentView methods; setImage stores the returned user and tells the host to continue
 * with NEXT. The host must implement TakeSalfieListener and also receives SKIP_PROCESS from the
 * skip link and KILL_APP from the back button. The bus subscription lives in a CompositeDisposable
 * that is disposed in onDestroy.
 */
package com.galdetor.raqtan.ui.auth.signup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Base.SphereyBase;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.SettingsFragment.SettingFragmentContract;
import com.galdetor.raqtan.Settings.SettingsFragment.SettingFragmentIntractor;
import com.galdetor.raqtan.Settings.SettingsFragment.SettingFragmentPresenter;
import com.galdetor.raqtan.databinding.FragmentTakeSalfieBinding;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.ui.auth.models.post.post_rx_image.PostRXImage;
import com.galdetor.raqtan.ui.general.CameraActivity;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SaveBitmap;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class TakeSalfieFragment extends BaseFragment implements SettingFragmentContract.SettingFragmentView {
    private TakeSalfieListener mListener;
    private FragmentTakeSalfieBinding binding;
    private File file;
    /**
     * Holds the last bitmap received from the camera screen; it is null until one arrives, and the
     * save button submits whatever it holds.
     */
    private Bitmap imageBitmap;
    private boolean isImageTaken = false;
    private CompositeDisposable disposable = new CompositeDisposable();
    private SettingFragmentPresenter settingFragmentPresenter;

    /**
     * Action codes passed to TakeSalfieListener: SKIP_PROCESS from the skip link, NEXT after a
     * successful upload, KILL_APP from the back button.
     */
    public final static int SKIP_PROCESS = 1, NEXT = 2, KILL_APP = 3;

    public TakeSalfieFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_take_salfie, container, false);
        // This fragment acts as the presenter's view, so upload results come back through the
        // SettingFragmentView overrides below.
        settingFragmentPresenter = new SettingFragmentPresenter(this, new SettingFragmentIntractor());
        setClicks();
        setViews();
        return binding.getRoot();
    }

    private void setViews() {
        String name = getString(R.string.hello) + " " + SharedPrefManager.getINSTANCE(context).getName();
        binding.tvName.setText(name);
        binding.ivCustomerImage.setClipToOutline(true);

        // Listens on the app-wide bus and ignores any event that is not a PostRXImage. On the main
        // thread it replaces the upload prompt with the image preview. The subscription is
        // disposed only in onDestroy, so it keeps receiving while the fragment exists, even
        // without a view.
        disposable.add(RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses are intercepted while this view is alive. Instead of popping, the host is
        // asked to close the app via KILL_APP. Binding the callback to the view lifecycle owner
        // removes it when the view is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                mListener.onTakeSalfieListener(KILL_APP, null);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    private void setClicks() {
        binding.llUpload.setOnClickListener(new ClickRateLimitedListener(v -> {
            callCamera();
        }));

        binding.llUploadAGain.setOnClickListener(new ClickRateLimitedListener(v -> {
            callCamera();
        }));

        // if user clicked save btn
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(v -> {
            // The loader is shown at once and the save is posted 300 ms later on the main looper.
            // The loader is hidden later by hideProgress through the view contract, or by onError
            // if saving fails.
            DialogHelper.showProgressLoader(context);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> setBitMapToFile(imageBitmap), 300);
        }));

        binding.tvSkip.setOnClickListener(new ClickRateLimitedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this screen before telling the host to skip, so the host acts on a back
                // stack that no longer holds it.
                popStack();
                mListener.onTakeSalfieListener(SKIP_PROCESS, null);
            }
        }));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement TakeSalfieListener or this cast throws ClassCastException.
        mListener = (TakeSalfieListener) context;
    }

    /**
     * Nothing is done here because the save button already shows the loader before the upload
     * starts.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void showSuccessDialog(MyResponse response) {
        // Stores the returned user and its id in SharedPrefManager, then shows a profile-updated
        // dialog.
        SharedPrefManager.getINSTANCE(context).StoreUser(response.getLoginResponse().getUser());
        SharedPrefManager.getINSTANCE(context).storeUserId(response.getLoginResponse().getUser().getId());
        DialogHelper.invalidDialog(context, getString(R.string.success), getString(R.string.profile_updated_successfully));
    }

    @Override
    public void showErrorDialog(String message) {
        DialogHelper.invalidDialog(context, getString(R.string.error), message);
    }

    /**
     * Stores the user the same way as showSuccessDialog, but instead of a dialog notifies the host
     * with NEXT after a 300 ms delay on the main looper.
     */
    @Override
    public void setImage(MyResponse response) {
        SharedPrefManager.getINSTANCE(context).StoreUser(response.getLoginResponse().getUser());
        SharedPrefManager.getINSTANCE(context).storeUserId(response.getLoginResponse().getUser().getId());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> mListener.onTakeSalfieListener(NEXT, null), 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the RxBus subscription; clearing the bitmap and file drops this
        // fragment's references to the image data.
        disposable.dispose();
        imageBitmap = null;
        file = null;
    }

    /**
     * Writes the bitmap with SaveBitmap, passing the app_name string. It then hands the saved file
     * and the stored token to the presenter for upload.
     */
    private void setBitMapToFile(Bitmap bitmap) {
        // The save runs on the io thread, and onNext and onError run on the main thread.
        Observable.just(bitmap).subscribeOn(Schedulers.io()).map(new Function<Bitmap, File>() {
            @Override
            public File apply(Bitmap bitmap) throws Exception {
                // On save failure the exception is passed on to onError, which hides the loader.
                try {
                    return SaveBitmap.saveImage(bitmap, context
                            , getString(R.string.app_name));
                } catch (Exception e) {
                    throw e;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File fileRx) {
                // Keeps the saved file in the field for the upload; onDestroy clears it.
                file = fileRx;
                settingFragmentPresenter.onImageSubmitData(SharedPrefManager.getINSTANCE(context).getToken(), file);
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.hideProgressLoader();
                // Shows the exception's message as a long toast, then prints the stack trace.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void callCamera() {
        // Requests storage read, storage write and camera together. The host context must be a
        // SphereyBase or the cast throws. When granted, the camera screen opens with the
        // front-facing flag. When refused, EasyPermissions asks again with a rationale under
        // request code 10101.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        ((SphereyBase) context).requestPermission(perms, new PermissionsCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra("facing", "front");
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                EasyPermissions.requestPermissions(
                        context,
                        getString(R.string.these_permissions_are_required_to_continue),
                        10101, perms);
            }
        });
    }

    /**
     * Implemented by the host activity; every call in this class passes null for list.
     */
    public interface TakeSalfieListener {
        void onTakeSalfieListener(int action, List<Pair<View, String>> list);
    }
}
