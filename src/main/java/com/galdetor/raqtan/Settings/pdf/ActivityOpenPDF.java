/*
 * Shows the document named by the "fileUrl" intent extra inside a WebView by loading it through
 * Google Drive's embedded viewer. onCreate sets up the toolbar with a back icon that closes the
 * activity, then reads the extra and finishes with a toast if it is absent or empty. A
 * WebViewClient keeps navigation inside the WebView, hides the progress bar when a page finishes
 * and reloads when the finished page has an empty title.
 */
package com.galdetor.raqtan.Settings.pdf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.databinding.ActivityOpenPdfBinding;

import java.util.Objects;

public class ActivityOpenPDF extends AppCompatActivity {

    private String fileUrl;


    private ActivityOpenPdfBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_pdf);

        binding.topToolbar.barIcon.setImageResource(R.drawable.back_icon_white_issues);
        binding.topToolbar.barTitle.setText(getString(R.string.pdf));


        binding.topToolbar.barIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();

        // When the extra is missing, fileUrl stays null, and the check below treats that the same
        // as an empty string.
        if (intent.hasExtra("fileUrl")) {
            fileUrl = intent.getStringExtra("fileUrl");
        }

        // The return is needed because finish() only schedules closing, so without it the WebView
        // would still be set up and loaded.
        if (fileUrl == null || fileUrl.equals("")) {
            Toast.makeText(getApplicationContext(), "File not found.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Uri.encode escapes the file URL so that its own ? and & characters stay inside the url
        // parameter instead of becoming extra parameters of the viewer address.
        binding.webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(fileUrl));

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each requested URL is loaded in this same view, and returning true tells the
                // WebView that the load has been handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner is hidden on the first finished page, including a blank one that is
                // then reloaded.
                binding.progressbar.setVisibility(View.GONE);
                // The embedded viewer sometimes loads blank; retry in that case
                if (Objects.equals(view.getTitle(), "")) view.reload();
                view.scrollTo(0, 50);
            }
        });

    }
}
