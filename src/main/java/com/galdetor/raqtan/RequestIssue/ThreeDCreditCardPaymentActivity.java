/*
 * Shows a 3-D Secure card payment page in a WebView and hands the outcome back to the activity
 * that started it. onCreate applies the saved language, binds the views and reads the start URL
 * from an intent extra. It then configures and loads the WebView, and a chrome client drives the
 * progress bar. MyWebViewClient checks each navigation: a URL matching the success endpoint
 * finishes with RESULT_OK, and one matching the error endpoint finishes with RESULT_CANCELED, each
 * carrying that URL as an extra. The toolbar icon goes back the same way the system back key does.
 */
package com.galdetor.raqtan.RequestIssue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.Locale;

public class ThreeDCreditCardPaymentActivity extends AppCompatActivity {
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.webview)
    WebView wbPage;
    @BindView(R.id.pbPage)
    ProgressBar pbPage;
    IncludedToolbar includedToolbar;
    /**
     * Start page of the payment flow: it is reset to empty and then replaced by the intent extra,
     * which is null when the caller supplied none.
     */
    String REDIRECT_URL;
    // The checkout URLs come from BuildConfig unless the system properties "raqtan.checkout_url" and
    // "raqtan.error_checkout_url" name others (the backend stand-in's).
    String successURL=System.getProperty("raqtan.checkout_url", com.galdetor.raqtan.BuildConfig._CHECKOUT_URL);
    String errorURL=System.getProperty("raqtan.error_checkout_url", com.galdetor.raqtan.BuildConfig._ERROR_CHECKOUT_URL);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        REDIRECT_URL = "";

        // Any stored value other than exactly "en", including unknown ones, selects Arabic.
        if (LanguagePref.getInstance(this).getLanguage().equals("en")) {
            setLocale("en");
        }else
            setLocale("ar");

        setContentView(R.layout.web_view);
        unbinder = ButterKnife.bind(this);
        includedToolbar = new IncludedToolbar();
        // Binds the toolbar's own fields from the included toolbar view, so bar_icon and bar_title
        // are set before the next two lines use them.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.payment));

        // The extra's key is the text of a string resource, so the caller must put the URL under
        // that same resource string.
        REDIRECT_URL =getIntent().getStringExtra(getResources().getString(R.string.redirect_url));


        wbPage.setWebViewClient(new WebViewClient());
        wbPage.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = wbPage.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        wbPage.setWebViewClient(new MyWebViewClient());
        wbPage.loadUrl(REDIRECT_URL);
        wbPage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbPage.setProgress(newProgress);

                // Only a value of 100 hides the bar; any lower value shows it again, so each new
                // page load brings it back.
                if (newProgress == 100) {
                    pbPage.setVisibility(View.GONE);
                } else {
                    pbPage.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @OnClick(R.id.bar_icon)
    public void back(){
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Static and applied to the application context rather than this activity: it changes the
     * default Locale and the app resources' configuration.
     */
    public static void setLocale(String lang) {
        Context context = SphereApp.getAppContext();
        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        configuration.setLocale(locale);

        // On API 25 and later the configuration goes through a context created from it before the
        // resources are updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context = context.getApplicationContext().createConfigurationContext(configuration);
            context = context.createConfigurationContext(configuration);
        }

        context.getResources().updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Logs every page start at error level under the tag "URL---".
            Log.e("URL---",url);
            super.onPageStarted(view, url, favicon);
        }

        // Finishes with the checkout result once the gateway redirects to the success or fail URL.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent returnIntent = new Intent();

                    // The success endpoint is checked first, so a URL matching both endpoints
                    // counts as success.
                    if(matchesEndpoint(url, successURL)) {
                        returnIntent.putExtra("SUCCESS_URL",url);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                     else if(matchesEndpoint(url, errorURL)) {
                        returnIntent.putExtra("FAILURE_URL",url);
                        ThreeDCreditCardPaymentActivity.this.setResult(Activity.RESULT_CANCELED, returnIntent);
                        finish();
                    }

            // Returns false in every case, so the WebView still loads the URL itself, even after
            // finish() was called.
            return false;
        }

        private boolean matchesEndpoint(String url, String endpoint) {
            if (url == null) {
                return false;
            }
            Uri target = Uri.parse(url);
            Uri expected = Uri.parse(endpoint);
            String path = target.getPath();
            return expected.getScheme().equalsIgnoreCase(target.getScheme())
                    && expected.getHost().equalsIgnoreCase(target.getHost())
                    && expected.getPort() == target.getPort()
                    && path != null
                    && (path.equals(expected.getPath()) || path.equals(expected.getPath() + "/"));
        }
    }

}
