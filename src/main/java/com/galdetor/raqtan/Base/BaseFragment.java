package com.galdetor.raqtan.Base;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

/**
 * Base fragment. On attach it keeps the host activity as {@code context}, a HelperUtils bound to
 * it, and whether the signed-in customer is a personal (DOMESTIC) one. It also offers the back
 * stack, keyboard, toast and media-picker shortcuts the screens share.
 */
public class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach. It is kept after detach so late callbacks that only
     * check it for null do not crash.
     */
    protected FragmentActivity context;
    protected HelperUtils helperUtils;
    protected boolean personalUser = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getActivity();
        helperUtils = new HelperUtils(context);
        // personalUser stays false when no category is stored. The match is case-insensitive.
        String category = SharedPrefManager.getINSTANCE(context).getCustomerCategory();
        personalUser = category != null && category.equalsIgnoreCase("DOMESTIC");
    }

    /**************************************** Back stack *****************************************/

    /**
     * Pops the top entry of the manager this fragment was added to. Does nothing once the
     * fragment is no longer added, since it then has no manager.
     */
    protected void popStack() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * A null name with INCLUSIVE pops every entry on the back stack.
     */
    protected void popAllStack() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**************************************** Keyboard *****************************************/

    protected void hideKeyboard(View view) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard from whichever view of the activity has focus; nothing has the keyboard
     * when no view has focus.
     */
    protected void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            hideKeyboard(focused);
        }
    }

    /**************************************** Messages *****************************************/

    protected void toast(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**************************************** Permission *****************************************/

    /**
     * True only when fine location is granted, which is what the map needs.
     */
    protected boolean hasLocationPermission() {
        return context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**************************************** Media pickers *****************************************/

    /**
     * Opens the camera. Without an output Uri the camera returns a thumbnail Bitmap under the
     * "data" extra of the result, which onActivityResult receives with requestCode.
     */
    protected void openCamera(int requestCode) {
        startPicker(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    /**
     * Opens the gallery for one image. The result's data Uri points at the chosen image.
     */
    protected void openGallery(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startPicker(intent, requestCode);
    }

    /**
     * Opens a document picker for one PDF. The result's data Uri points at the chosen file.
     */
    protected void openPdfCapture(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startPicker(intent, requestCode);
    }

    private void startPicker(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            toast(getString(R.string.no_app_found));
        }
    }
}
