/*
 * Shows a pad where the user signs to accept or reject a quotation or to sign off an invoice,
 * uploads the signature and returns the server reply to the caller. The signature type read from
 * the arguments sets the title and button and decides which id is sent. A submit tap checks for a
 * drawing and a connection, captures the pad as a bitmap and hands it to CompressImage, which
 * writes a compressed file off the main thread, then passes its path and the user's stored details
 * to the presenter. Each success callback sets RESULT_OK and leaves the screen.
 */
package com.galdetor.raqtan.issues_detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rm.freedrawview.FreeDrawView;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.File;

/**
 * Serves as the MVP view that QuotationSignaturePresenter calls back into, and as the single click
 * listener for the back, clear and submit controls.
 */
public class QuotationSignatureFragment extends Fragment implements QuotationSignatureMVP.View, View.OnClickListener {

    private Unbinder unbinder;

    @BindView(R.id.imgBack) protected ImageView imgBack;

    @BindView(R.id.txtClear) protected TextView txtClear;

    @BindView(R.id.txtSubmit) protected TextView txtSubmit;

    @BindView(R.id.relativeSubmit) protected RelativeLayout relativeSubmit;

    @BindView(R.id.freeDrawView) protected FreeDrawView freeDrawView;

    @BindView(R.id.frameAvLoading) protected FrameLayout frameAvLoading;

    @BindView(R.id.txtScreenTitle)
    protected TextView txtScreenTitle;

    /**
     * Always taken from the arguments; its job id is the id that every non-invoice submission
     * sends.
     */
    private QuotationResponse quotationResponse;

    /**
     * Never used for the request itself; it is only echoed back in each result intent, and it
     * stays null when the caller did not pass it.
     */
    private InvoiceResponse invoiceResponse;

    private QuotationSignaturePresenter presenter;

    /**
     * Set by the screenshot callback and handed to CompressImage, which recycles it once it is
     * written to a file, so the field then refers to a bitmap that can no longer be drawn.
     */
    private Bitmap drawnBitmap;

    /**
     * The handled values are "accept", "reject" and "invoice"; the value sets the screen's labels
     * and is sent to the presenter as the status. Any other value keeps the layout's default
     * labels and submits with the quotation's job id.
     */
    private String signatureType = "";

    /**
     * Path of the compressed signature file. It stays empty until CompressImage finishes, and also
     * when compression returns no bitmap; hideAvLoadingLayout and onDestroy delete the file it
     * names.
     */
    private String compressedImageSavedPath = "";

    /**
     * Required for "invoice" submissions, whose id comes from this issue rather than from the
     * quotation.
     */
    private IssueResponse issueResponse;

    private HelperUtils helperUtils;

    /**
     * Extra key under which each success callback returns the server reply in the result intent;
     * the reading side must use this exact string.
     */
    public static final String KEY_QUOTATION_ACCEPT_REJECT_SIGANUTE_RESPONSE =
            "com.galdetor.customer.issues_detail.QUOTATION_ACCEPT_REJECT_SIGANUTE";

    public QuotationSignatureFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wiring happens before any view exists, and the presenter receives this fragment as its
        // view, so its later callbacks land on the methods below.
        presenter = new QuotationSignaturePresenter();
        presenter.setViewAndModel(this, new QuotationSignatureModel());
        helperUtils = new HelperUtils(getActivity().getApplicationContext());
        // The argument keys carry the "com.galdetor.customer" prefix, and callers must use exactly
        // these strings. The quotation is always read. The invoice and issue are read only when
        // present, so they may stay null.
        quotationResponse = getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_QUOTATION_RESPONSE");
        if (getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE") != null) {
            invoiceResponse = getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE");
        }
        if (getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_ISSUE_RESPONSE") != null)
            issueResponse = getArguments().getParcelable("com.galdetor.customer.issues_detail.KEY_ISSUE_RESPONSE");
        // Callers must always supply this string, because initializeViews and onPostExecute call
        // equals on it.
        signatureType = getArguments().getString("com.galdetor.customer.issues_detail.KEY_SIGNATURE_TYPE");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quotation_signature, container, false);
        initializeViews(view);
        return view;
    }

    /**
     * Picks the title, the button background and the label from signatureType. Accept and reject
     * share the quotation title and differ only in colour and label, while invoice uses the
     * completion title and label.
     */
    private void initializeViews(View v) {
        try {
            // Binding has to come first, because every view field used below stays null until
            // ButterKnife fills it.
            unbinder = ButterKnife.bind(this, v);
            imgBack.setOnClickListener(this);
            txtClear.setOnClickListener(this);
            relativeSubmit.setOnClickListener(this);

            if (signatureType.equals("accept")) {
                txtScreenTitle.setText(getString(R.string.sign_quotation));
                relativeSubmit.setBackground(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.bg_gradient_accept_quotation));
                txtSubmit.setText(getString(R.string.accept_quotation));
            } else if (signatureType.equals("reject")) {
                txtScreenTitle.setText(getString(R.string.sign_quotation));
                relativeSubmit.setBackground(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.bg_gradient_reject_quotation));
                txtSubmit.setText(getString(R.string.reject_quotation));
            }else if(signatureType.equals("invoice")){
                txtScreenTitle.setText(getString(R.string.service_completion));
                relativeSubmit.setBackground(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.bg_gradient_accept_quotation));
                txtSubmit.setText(getString(R.string.job_completed));
            }
        }catch (Exception e){
            // Any failure in this block, such as a missing view during binding, is only logged and
            // shown as a toast, and the screen can be left without some or all of its listeners.
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(),"Someting went wrong",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Also removes the compressed signature file, in case hideAvLoadingLayout never ran for
        // it.
        helperUtils.deletePicture(compressedImageSavedPath);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imgBack:

                getActivity().onBackPressed();
                break;

            case R.id.txtClear:
                // Only the pad is emptied; a bitmap or file left from an earlier submit is not
                // touched.
                freeDrawView.clearDraw();
                break;

            case R.id.relativeSubmit:

                // An empty pad is refused before the network check, so the user is asked to sign
                // first even when offline.
                if (freeDrawView.getPathCount(true) == 0) {
                    Toast.makeText(getActivity().getApplicationContext(), R.string.please_sign, Toast.LENGTH_LONG).show();
                    return;
                }

                // With no connection, the dialog offers a retry that re-enters this method from
                // the top; see showNoInternetDialogue.
                if (!HelperUtils.isInternetAvailable(getActivity().getApplicationContext())) {
                    showNoInternetDialogue();
                    return;
                }

                // The screenshot arrives in a callback and is kept in a field, which
                // permissionsGranted compresses. Saving it needs no permission.
                freeDrawView.getDrawScreenshot(new FreeDrawView.DrawCreatorListener() {
                    @Override
                    public void onDrawCreated(Bitmap draw) {
                        drawnBitmap = draw;
                        QuotationSignatureFragment.this.permissionsGranted();
                    }

                    @Override
                    public void onDrawCreationError() {
                        // The capture failed, so no compression or upload starts and the loading
                        // overlay is never shown.
                        Toast.makeText(getActivity().getApplicationContext(),
                                getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }

    /**
     * Starts CompressImage with the bitmap from the latest screenshot; the permission-result path
     * below calls it too.
     */
    private void permissionsGranted() {
        new CompressImage().execute(drawnBitmap);
    }

    @Override
    public void showAvLoadingLayout() {
        // CompressImage.onPreExecute calls this, so the overlay already covers the compression
        // step.
        HelperUtils.showViewWithFadeInAnimation(frameAvLoading);
    }

    @Override
    public void hideAvLoadingLayout() {
        // Besides hiding the overlay, this deletes the compressed signature file and asks the
        // gallery to rescan its path, so it must only run once the upload no longer needs that
        // file.
        HelperUtils.hideViewWithFadeOutAnimation(frameAvLoading);

        // Errors from the file steps are only logged; by then the overlay has already been hidden.
        try{
            File file = new File(compressedImageSavedPath);
            file.delete();
            helperUtils.refreshGallery(compressedImageSavedPath);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessfulQuotationAcceptance(QuotationAcceptRejectResponse quotationAcceptRejectResponse) {
        // Returns the reply and the invoice, which may be null, to the activity's caller, then
        // closes the screen through the back path.
        Intent intent = new Intent();
        intent.putExtra(KEY_QUOTATION_ACCEPT_REJECT_SIGANUTE_RESPONSE,quotationAcceptRejectResponse);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE",invoiceResponse);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().onBackPressed();
    }

    @Override
    public void onSuccessfulQuotationRejection(QuotationAcceptRejectResponse quotationAcceptRejectResponse) {
        // Builds the same result as acceptance under the same keys, so the reading side can tell
        // the two apart only from the reply itself.
        Intent intent = new Intent();
        intent.putExtra(KEY_QUOTATION_ACCEPT_REJECT_SIGANUTE_RESPONSE,quotationAcceptRejectResponse);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE",invoiceResponse);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().onBackPressed();
    }

    @Override
    public void onSuccessfulJobSignaturePosted(QuotationAcceptRejectResponse quotationAcceptRejectResponse) {
        // Matches the two quotation callbacks, so the reading side gets the same two extras
        // whatever kind of submission succeeded.
        Intent intent = new Intent();
        intent.putExtra(KEY_QUOTATION_ACCEPT_REJECT_SIGANUTE_RESPONSE,quotationAcceptRejectResponse);
        intent.putExtra("com.galdetor.customer.issues_detail.KEY_INVOICE_RESPONSE",invoiceResponse);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().onBackPressed();
    }

    /**
     * The retry button calls onClick with the submit view, so every check there runs again,
     * including the internet check that can show this dialog once more; dismissing does nothing.
     */
    private void showNoInternetDialogue() {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.noInternetDialogBox(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection_message),
                new DialogBoxTwoButtonCallback() {
                    @Override
                    public void onSuccess() {
                        QuotationSignatureFragment.this.onClick(relativeSubmit);
                    }

                    @Override
                    public void onFailure() {

                    }

                });
    }

    /**
     * Works off the main thread and writes the signature to storage twice: first as drawn, then as
     * a compressed copy whose path onPostExecute submits.
     */
    private class CompressImage extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showAvLoadingLayout();
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {

            // Only the first bitmap is read; the one caller always passes exactly one.
            Bitmap originalBitmap = bitmaps[0];

            String originalSavedPath = "";

            if (originalBitmap != null) {
                // The original is written to a file first because the compression helper takes a
                // path, not a bitmap.
                originalSavedPath = helperUtils.savePhoto(originalBitmap, "Sphere Sig");

                // Recycling frees the pixels at once, and drawnBitmap still points at this same
                // object.
                originalBitmap.recycle();
            }

            Bitmap compressedScaledImage = helperUtils.getCompressedBitmapOptimized(originalSavedPath);

            // The uncompressed file only feeds the compression step and is removed straight after
            // it.
            helperUtils.deletePicture(originalSavedPath);

            if (compressedScaledImage != null) {

                // Date, time and a random fraction form the name, as in <date>_<time>_0.4821…, so
                // two signatures saved within the same second still get different files.
                String imageName = HelperUtils.getTodaysDate() + "_" + HelperUtils.getCurrentTime() + "_" + Math.random();

                String compressedSavedImage = helperUtils.savePhoto(compressedScaledImage, "Sphere Sig", imageName);

                compressedScaledImage.recycle();

                return compressedSavedImage;
            }
            // An empty path means compression produced no bitmap; onPostExecute still submits with
            // it.
            return "";
        }

        /**
         * Runs on the main thread, so it can read the stored preferences and call the presenter
         * directly.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Stored before submitting so that hideAvLoadingLayout and onDestroy can find and
            // delete this file.
            compressedImageSavedPath = s;

            // The invoice case identifies the job through the issue's id, and every other case
            // uses the quotation's job id. The name is sent as the first and last names joined by
            // a single space.
            if(signatureType.equals("invoice")){
                presenter.submitQuotation(SharedPrefManager.getINSTANCE(getActivity()).getToken(),
                        issueResponse.getId(),
                        SharedPrefManager.getINSTANCE(getActivity()).getUser().getFirstName()+" "+SharedPrefManager.getINSTANCE(getActivity()).getUser().getLastName(),
                        SharedPrefManager.getINSTANCE(getActivity()).getUser().getEmail(),
                        SharedPrefManager.getINSTANCE(getActivity()).getUser().getPhoneNumber(),
                        compressedImageSavedPath,
                        signatureType);
            }
            else{
                presenter.submitQuotation(SharedPrefManager.getINSTANCE(getActivity()).getToken(),
                        quotationResponse.getJobId(),
                        SharedPrefManager.getINSTANCE(getActivity()).getUser().getFirstName()+" "+SharedPrefManager.getINSTANCE(getActivity()).getUser().getLastName(),
                        SharedPrefManager.getINSTANCE(getActivity()).getUser().getEmail(),
                        SharedPrefManager.getINSTANCE(getActivity()).getUser().getPhoneNumber(),
                        compressedImageSavedPath,
                        signatureType);


            }


        }

    }

    private void requestStoragePermissionsFromUser() {
        int isReadExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        int isWriteExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isReadExternalStoragePermissionGranted == PackageManager.PERMISSION_GRANTED && isWriteExternalStoragePermissionGranted == PackageManager.PERMISSION_GRANTED) {
            permissionsGranted();
        } else {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    /**
     * Set when the permission result is anything but a full grant; onResume reads it, shows the
     * error once and clears it.
     */
    private boolean mPermissionDenied = false;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 125;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:

                // Index 0 is read and index 1 is write, matching the order of the array built in
                // requestStoragePermissionsFromUser.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    // The grant is checked again against the current permission state before
                    // compression starts.
                    int isReadExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

                    int isWriteExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (isReadExternalStoragePermissionGranted == PackageManager.PERMISSION_GRANTED && isWriteExternalStoragePermissionGranted == PackageManager.PERMISSION_GRANTED) {
                        permissionsGranted();
                    }

                } else {
                    // The error is not shown here but deferred to onResume.
                    mPermissionDenied = true;
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mPermissionDenied) {
            showMissingPermissionError();
            mPermissionDenied = false;
        }
    }

    private void showMissingPermissionError() {
        Toast.makeText(getActivity().getApplicationContext(),getString(R.string.these_permissions_are_required_to_continue), Toast.LENGTH_LONG).show();
    }
}
