package com.galdetor.raqtan;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.galdetor.raqtan.Base.BaseActivity;
import com.google.firebase.FirebaseApp;

/**
 * The application. It keeps the application context for code that has no other Context at hand
 * (presenters, interactors, network helpers) and sets up the image loader and Firebase once per
 * process.
 */
public class SphereApp extends Application {

    private static final String TAG = "SphereApp";

    private static Context appContext;

    /**
     * The application context; null only before onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        BaseActivity.initImageLoader(this);
        initFirebase();
    }

    /**
     * Firebase (Analytics) uses the default FirebaseApp. It is built from the google-services values
     * when the build has them; without them initializeApp returns null and the app runs without
     * Firebase instead of failing at start. Push messaging here is a stand-in that needs none.
     */
    private void initFirebase() {
        try {
            if (FirebaseApp.getApps(this).isEmpty() && FirebaseApp.initializeApp(this) == null) {
                Log.w(TAG, "No Firebase configuration; Firebase is not initialised.");
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Firebase could not be initialised.", e);
        }
    }
}
