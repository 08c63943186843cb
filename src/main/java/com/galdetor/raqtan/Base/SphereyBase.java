/*
 * Base activity that applies the saved language and customer type before the activity builds,
 * hides the soft keyboard on every touch, and routes permission results to one stored callback.
 * attachBaseContext wraps the context with ViewPump; onCreate sets the locale from LanguagePref
 * and sets personalUser from SharedPrefManager before calling super, so layouts inflated
 * afterwards use that locale. requestPermission stores a PermissionsCallback, and EasyPermissions,
 * fed from onRequestPermissionsResult, later calls onPermissionsGranted or onPermissionsDenied,
 * which forward to it. It also holds the shared ImageLoader, its setup and several sets of
 * animation resource ids.
 */
package com.galdetor.raqtan.Base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class SphereyBase extends AppCompatActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    /**
     * To provide access to imageloader from all over the activities
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * This TAG will be shown at all over the log messages ..
     */
    protected String TAG = "BASE_APP_TAG: ";
    /**
     * True only when the stored customer category equals "DOMESTIC" ignoring case; stays false
     * when no category is stored.
     */
    protected boolean personalUser = false;
    /**
     * The last callback passed to requestPermission; later EasyPermissions results go to this one,
     * and while it is null those results are ignored.
     */
    private PermissionsCallback permissionsCallback = null;

    protected SphereyBase() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here makes ViewPump's inflation interceptors apply to every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any stored language other than "ar" falls back to English.
        if (LanguagePref.getInstance(this).getLanguage().equals("ar")) {
            fixupLocale(this, new Locale("ar"));
        } else {
            fixupLocale(this, new Locale("en"));
        }

        if(SharedPrefManager.getINSTANCE(this).getCustomerCategory() != null) {
            personalUser = (SharedPrefManager.getINSTANCE(this).getCustomerCategory().equalsIgnoreCase("DOMESTIC"));
        }

        // Called after the locale change so the super class creates the activity with the updated
        // resources.
        super.onCreate(savedInstanceState);
    }

    /**
     * ImageLoader.getInstance returns one process-wide instance, so this configures the same
     * loader the static field holds. It lowers thread priority, keeps one cached size per image in
     * memory, names disk cache files by MD5 and runs tasks first in, first out.
     */
    public static void initImageLoader(Context context) {
        // This configuration tuning is custom.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    static void fixupLocale(Context ctx, Locale newLocale) {
        Resources res = ctx.getResources();
        Configuration conf = res.getConfiguration();
        // Skipped when the locale already matches, so repeated activity creation does not rewrite
        // the configuration. For example, with the device in English and "ar" stored, the default
        // locale and the resources both switch to Arabic.
        if (!getLocale(conf).equals(newLocale)) {
            Locale.setDefault(newLocale);
            Configuration newConf = new Configuration(conf);
            newConf.setLocale(newLocale);
            res.updateConfiguration(newConf, res.getDisplayMetrics());
        }
    }

    private static Locale getLocale(Configuration conf) {
        // From API 24 the configuration holds a locale list whose first entry is the primary one;
        // older versions expose a single locale field.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                conf.getLocales().get(0) : conf.locale;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus closes the keyboard first; the event is still
        // dispatched normally afterwards.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Animation Section
     */
    protected Integer[] getFadeInAnimations() {
        return new Integer[]{R.anim.fade_in, R.anim.fade_out};
    }

    protected Integer[] getFadeInOutAnimations() {
        return new Integer[]{R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out};
    }

    protected Integer[] getInOutAnimations() {
        return new Integer[]{R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_right, R.anim.out_to_left};
    }

    protected Integer[] getSlideInOutAnimations() {
        return new Integer[]{R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right};
    }

    /**************************************** Permission *****************************************/

    public void requestPermission(String[] permissions, final PermissionsCallback callback) {
        // Checks only the current grant state and reports at once: onSuccess when every permission
        // is held, onFailure otherwise. The callback is stored in both cases for the later
        // EasyPermissions callbacks.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            permissionsCallback = callback;
            callback.onSuccess();
        } else {
            permissionsCallback = callback;
            callback.onFailure();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {        // EasyPermission granted callback
        if (permissionsCallback != null) {
            permissionsCallback.onSuccess();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {           // EasyPermission denied callback
        if (permissionsCallback != null) {
            permissionsCallback.onFailure();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**************************************** Methods *****************************************/
    protected void popAllStack() {
        // A null name with the inclusive flag pops every entry on the fragment back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    protected void popStack() {
        getSupportFragmentManager().popBackStack();
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
