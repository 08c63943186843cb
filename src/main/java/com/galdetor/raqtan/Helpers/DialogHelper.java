/*
 * Shows the app's dialogs and top banners on a given Activity: a single shared loading dialog,
 * success and error banners, one- and two-button message boxes, and camera, gallery and PDF
 * pickers. The loader lives in static fields so any screen can show or hide it, while every other
 * dialog is built fresh on each call and reports back only through callback methods. Most methods
 * do nothing when the activity is null or finishing, so nothing is shown on a closing screen. Some
 * methods are static and others need a DialogHelper instance, though the class has no instance
 * fields.
 */
package com.galdetor.raqtan.Helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Interfaces.CameraGalleryCallback;
import com.galdetor.raqtan.Interfaces.CameraGalleryPdfCallback;
import com.galdetor.raqtan.Interfaces.DialogBoxOneButtonCallback;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.TopAlertBar.Banner;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

public class DialogHelper {

    /**
     * The one loader dialog shared by all callers across activities; it may still hold a dialog
     * that was built for an earlier activity.
     */
    static Dialog dialogLoad;
    /**
     * The indicator inside dialogLoad, reassigned each time dialogLoad is rebuilt so the two
     * always belong together.
     */
    static AVLoadingIndicatorView loaderView;

    /**
     * Shows the shared loader on this activity, or does nothing if a loader is already showing.
     * For example, a call from screen B while screen A's loader is up leaves A's loader in place
     * and shows nothing on B.
     */
    public static void showProgressLoader(Activity context) {
        // The first call builds the dialog. Back and outside touches cannot close it, so only
        // hideProgressLoader or hideIsShowing removes it.
        if (dialogLoad == null) {
            dialogLoad = new Dialog(context);
            dialogLoad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogLoad.setContentView(R.layout.custom_progress_dialog);
            Objects.requireNonNull(dialogLoad.getWindow())
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLoad.setCanceledOnTouchOutside(false);
            dialogLoad.setCancelable(false);
            // The indicator is looked up in the new dialog's layout and started only when the
            // dialog is actually shown.
            loaderView = dialogLoad.findViewById(R.id.progress_bar);
            if (!context.isFinishing()) {
                loaderView.show();
                dialogLoad.show();
            }
        } else if (!dialogLoad.isShowing()) {
            if(!context.isFinishing()){
                dialogLoad = new Dialog(context);
                dialogLoad.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogLoad.setContentView(R.layout.custom_progress_dialog);
                Objects.requireNonNull(dialogLoad.getWindow())
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogLoad.setCanceledOnTouchOutside(false);
                dialogLoad.setCancelable(false);
                loaderView = dialogLoad.findViewById(R.id.progress_bar);
                if (!context.isFinishing()) {
                    loaderView.show();
                    dialogLoad.show();
                }
            }
        }
    }

    /**
     * Dismisses the loader only if it is showing and keeps the stored dialog, so the next
     * showProgressLoader rebuilds it against its caller.
     */
    public static void hideIsShowing() {
        if (dialogLoad != null && dialogLoad.isShowing()) {
            dialogLoad.dismiss();
        }
    }

    /**
     * Reports whether the shared loader is on screen; returns false when it was never created.
     */
    public static boolean checkIsShowing() {
        if (dialogLoad != null && dialogLoad.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Follows the same create-or-rebuild rules as showProgressLoader but keeps the indicator
     * hidden, leaving a transparent, non-cancelable dialog that blocks touches without a spinner.
     * It shares dialogLoad, so a loader that is already showing stays as it is.
     */
    public static void showProgressLoaderInvisible(Activity context) {
        if (dialogLoad == null) {
            dialogLoad = new Dialog(context);
            dialogLoad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogLoad.setContentView(R.layout.custom_progress_dialog);
            Objects.requireNonNull(dialogLoad.getWindow())
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLoad.setCanceledOnTouchOutside(false);
            dialogLoad.setCancelable(false);
            loaderView = dialogLoad.findViewById(R.id.progress_bar);
            // The indicator is set GONE and also hidden, so the transparent window shows nothing.
            loaderView.setVisibility(View.GONE);
            if (!context.isFinishing()) {
                loaderView.hide();
                dialogLoad.show();
            }
        } else if (!dialogLoad.isShowing()) {
            dialogLoad = new Dialog(context);
            dialogLoad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogLoad.setContentView(R.layout.custom_progress_dialog);
            Objects.requireNonNull(dialogLoad.getWindow())
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogLoad.setCanceledOnTouchOutside(false);
            dialogLoad.setCancelable(false);
            loaderView = dialogLoad.findViewById(R.id.progress_bar);
            loaderView.setVisibility(View.GONE);
            if (!context.isFinishing()) {
                loaderView.hide();
                dialogLoad.show();
            }
        }
    }

    /**
     * Whenever both fields exist, hides the indicator and dismisses the dialog, even if it is not
     * showing; if no loader was ever created, it does nothing.
     */
    public static void hideProgressLoader() {
        if (loaderView != null && dialogLoad != null) {
            loaderView.hide();
            dialogLoad.dismiss();
        }
    }

    /**
     * Picks the banner kind from the title: a title containing the localized success string gives
     * a SUCCESS banner, anything else an ERROR banner, and only desc is displayed. For example, if
     * R.string.success resolved to "Success", the titles "Success" and "Success!" would give
     * SUCCESS and "Failed" would give ERROR.
     */
    public static void invalidDialog(Activity context, String titleMsg, String desc) {
        if (context != null && !context.isFinishing()) {
            if (titleMsg.contains(context.getString(R.string.success))) {
                // The banner is attached to the activity's content root and then configured and
                // shown through Banner.getInstance(), so these three calls stay together right
                // after make.
                Banner.make(context.findViewById(android.R.id.content), context, Banner.SUCCESS, desc, Banner.TOP);
                Banner.getInstance().setDuration(1500);
                Banner.getInstance().show();
            } else {
                Banner.make(context.findViewById(android.R.id.content), context, Banner.ERROR, desc, Banner.TOP);
                Banner.getInstance().setDuration(1500);
                Banner.getInstance().show();
            }
        }
    }

    /**
     * Always shows a SUCCESS banner at the top, with the same 1500 duration as invalidDialog.
     */
    public static void successDialog(Activity context, String desc) {
        if (context != null && !context.isFinishing()) {
            Banner.make(context.findViewById(android.R.id.content), context, Banner.SUCCESS, desc, Banner.TOP);
            Banner.getInstance().setDuration(1500);
            Banner.getInstance().show();
        }
    }

    /**
     * Shows a single-button message that also closes the screen. The dialog is non-cancelable and
     * ignores outside touches, so its button is the only way out, and tapping it dismisses the
     * dialog and then finishes the activity.
     */
    public static void invalidDialogWithFinish(final Activity context, String titleMsg, String desc) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_box_single_button);
            Objects.requireNonNull(dialog.getWindow())
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            TextView descriptionView = dialog.findViewById(R.id.dialog_description);
            titleView.setText(titleMsg);
            descriptionView.setText(desc);
            dialog.setCanceledOnTouchOutside(false);
            // Click feedback for the button; the animation starts just before the dialog is
            // dismissed.
            final AlphaAnimation alphaAnimation = AnimationHelper.getInstance(context).clickAnimation(50);
            LinearLayout cancel = dialog.findViewById(R.id.button_box);
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    cancel.startAnimation(alphaAnimation);
                    dialog.dismiss();
                    context.finish();
                }
            });

            dialog.show();
        }
    }

    /**
     * The callback's onSuccess runs on the button tap, before the dialog is dismissed. Back and
     * outside touches cannot close this dialog, so every way out of it goes through the callback.
     */
    public void singleButtonDialogBox(Activity context, String titleMsg, String desc, final DialogBoxOneButtonCallback callback) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_box_single_button);
            Objects.requireNonNull(dialog.getWindow())
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            TextView descriptionView = dialog.findViewById(R.id.dialog_description);
            titleView.setText(titleMsg);
            descriptionView.setText(desc);
            dialog.setCanceledOnTouchOutside(false);
            final AlphaAnimation alphaAnimation = AnimationHelper.getInstance(context).clickAnimation(50);
            final LinearLayout cancel = dialog.findViewById(R.id.button_box);
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    cancel.startAnimation(alphaAnimation);
                    callback.onSuccess();
                    dialog.dismiss();

                }
            });

            dialog.show();
        }
    }

    /**
     * Same flow as the four-argument version, except the button label is set from buttonTxt and
     * there is no click animation.
     */
    public void singleButtonDialogBox(Activity context, String titleMsg, String desc, String buttonTxt, final DialogBoxOneButtonCallback callback) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_box_single_button);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout cancel = dialog.findViewById(R.id.button_box);
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            TextView descriptionView = dialog.findViewById(R.id.dialog_description);
            TextView buttonTextView = dialog.findViewById(R.id.buttonTxt);
            titleView.setText(titleMsg);
            descriptionView.setText(desc);
            buttonTextView.setText(buttonTxt);
            dialog.setCanceledOnTouchOutside(false);
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    callback.onSuccess();
                    dialog.dismiss();

                }
            });

            dialog.show();
        }
    }


    /**
     * Uses the newer single-button layout. Unlike the other single-button boxes it is cancelable
     * by back, which closes it without calling the callback; outside touches still do nothing.
     */
    public void singleButtonDialogBoxNew(Activity context, String titleMsg, String desc,String buttonTxt, final DialogBoxOneButtonCallback callback) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.custom_dialog_box_single_button_new);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout cancel = dialog.findViewById(R.id.button_box);
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            TextView descriptionView = dialog.findViewById(R.id.dialog_description);
            TextView buttonTextView = dialog.findViewById(R.id.buttonTxt);
            titleView.setText(titleMsg);
            descriptionView.setText(desc);
            buttonTextView.setText(context.getString(R.string.close));
            dialog.setCanceledOnTouchOutside(false);
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    callback.onSuccess();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * The left button reports onFailure and the right button onSuccess. The dialog is dismissed
     * before either callback runs, so the callback may open another dialog. Back and outside
     * touches do not close it, so the user must pick a button.
     */
    public void twoButonDialogBox(final Activity context, String titleTxt, String descTxt, final DialogBoxTwoButtonCallback callback) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_box_two_button);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            TextView descriptionView = dialog.findViewById(R.id.dialog_description);
            titleView.setText(titleTxt);
            descriptionView.setText(descTxt);
            TextView rightButton = dialog.findViewById(R.id.right_button);
            TextView leftButton = dialog.findViewById(R.id.left_button);
            dialog.setCanceledOnTouchOutside(false);
            leftButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onFailure();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    callback.onSuccess();
                }

            });

            dialog.show();
        }
    }


    /**
     * Static variant that also sets the button labels: posBtn goes on the right button, which
     * calls onSuccess, and negBtn on the left button, which calls onFailure.
     */
    public static void twoButonDialogBox(final Activity context, String titleTxt, String descTxt, String posBtn, String negBtn, final DialogBoxTwoButtonCallback callback) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_box_two_button);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            TextView descriptionView = dialog.findViewById(R.id.dialog_description);
            titleView.setText(titleTxt);
            descriptionView.setText(descTxt);
            TextView rightButton = dialog.findViewById(R.id.right_button);
            TextView leftButton = dialog.findViewById(R.id.left_button);
            rightButton.setText(posBtn);
            leftButton.setText(negBtn);
            dialog.setCanceledOnTouchOutside(false);
            leftButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onFailure();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    callback.onSuccess();
                }

            });
            dialog.show();
        }
    }

    /**
     * Same wiring as twoButonDialogBox, left to onFailure and right to onSuccess, on the
     * reject-quotation layout.
     */
    public void rejectQuotationDialogBox(final Activity context, String titleTxt, String descTxt, final DialogBoxTwoButtonCallback callback) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_reject_quotation);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            TextView descriptionView = dialog.findViewById(R.id.dialog_description);
            titleView.setText(titleTxt);
            descriptionView.setText(descTxt);
            TextView rightButton = dialog.findViewById(R.id.right_button);
            TextView leftButton = dialog.findViewById(R.id.left_button);
            dialog.setCanceledOnTouchOutside(false);
            leftButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onFailure();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    callback.onSuccess();
                }

            });
            dialog.show();
        }
    }

    /**
     * Same two-button wiring on the no-internet layout. The code only maps left to onFailure and
     * right to onSuccess; the meaning of each button comes from the layout.
     */
    public void noInternetDialogBox(final Activity context, String titleTxt, String descTxt, final DialogBoxTwoButtonCallback callback) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_no_internet);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            TextView descriptionView = dialog.findViewById(R.id.dialog_description);
            titleView.setText(titleTxt);
            descriptionView.setText(descTxt);
            TextView rightButton = dialog.findViewById(R.id.right_button);
            TextView leftButton = dialog.findViewById(R.id.left_button);
            dialog.setCanceledOnTouchOutside(false);
            leftButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onFailure();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    callback.onSuccess();
                }

            });
            dialog.show();
        }
    }


    /**
     * Shows an error banner on a root view chosen by the caller, for 1000 instead of 1500. Only
     * the finishing state is checked, so activity must not be null.
     */
    public static void showErrorAlertDialog(View rootView, Activity activity, String message) {
        if (!activity.isFinishing()) {
            Banner.make(rootView, activity, Banner.ERROR, message, Banner.TOP);
            Banner.getInstance().setDuration(1000);
            Banner.getInstance().show();
        }
    }

    /**
     * Reuses the two-button callback: the gallery row maps to onSuccess and the PDF row to
     * onFailure.
     */
    public static void showDocumentPickerDialog(final Activity context, final DialogBoxTwoButtonCallback callback) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_custom_pdf_picker);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout galleryLayout = dialog.findViewById(R.id.llGallery);
            LinearLayout pdfLayout = dialog.findViewById(R.id.llPdf);
            // Turning on cancel-on-outside-touch also makes an Android dialog cancelable, so an
            // outside tap or back closes it with neither callback called.
            dialog.setCanceledOnTouchOutside(true);

            pdfLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onFailure();
                }
            });
            galleryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    callback.onSuccess();
                }

            });
            dialog.show();
        }
    }

    /**
     * The camera and gallery rows call their callback before dismissing; the cancel button and
     * back close the dialog with no callback.
     */
    public static void filePickerDialog(Activity context, final CameraGalleryCallback callback) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.file_picker_dialog);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Button button = dialog.findViewById(R.id.btnCancel);
            LinearLayout cameraLayout = dialog.findViewById(R.id.llCamera);
            LinearLayout galleryLayout = dialog.findViewById(R.id.llGallery);

            button.setOnClickListener(view -> dialog.dismiss());
            cameraLayout.setOnClickListener(view -> {
                callback.onCamera();
                dialog.dismiss();
            });
            galleryLayout.setOnClickListener(view -> {
                callback.onGallery();
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * Works like filePickerDialog with an extra PDF row that appears only when isShowPdf is true.
     * When the row is hidden its listener is still set, but the row cannot be tapped.
     */
    public static void invoicePickerDialog(Activity context, boolean isShowPdf, final CameraGalleryPdfCallback callback) {
        if (context != null && !context.isFinishing()) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.pdf_file_picker_dialog);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Button button = dialog.findViewById(R.id.btnCancel);
            LinearLayout cameraLayout = dialog.findViewById(R.id.llCamera);
            LinearLayout galleryLayout = dialog.findViewById(R.id.llGallery);
            LinearLayout pdfLayout = dialog.findViewById(R.id.llPdf);
            ImageView pdfImageView = dialog.findViewById(R.id.ivPdf);
            // Tints the PDF icon with colorAccent; SRC_IN keeps the icon's shape and replaces its
            // colours.
            pdfImageView.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

            if (isShowPdf) {
                pdfLayout.setVisibility(View.VISIBLE);
            } else {
                pdfLayout.setVisibility(View.GONE);
            }

            button.setOnClickListener(view -> dialog.dismiss());

            cameraLayout.setOnClickListener(view -> {
                callback.onCamera();
                dialog.dismiss();
            });

            pdfLayout.setOnClickListener(view -> {
                callback.onPdf();
                dialog.dismiss();
            });

            galleryLayout.setOnClickListener(view -> {
                callback.onGallery();
                dialog.dismiss();
            });
            dialog.show();
            // After show(), the window is sized to full screen width and content height, with the
            // same null check on the window as before.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

}
