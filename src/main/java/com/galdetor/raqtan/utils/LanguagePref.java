/*
 * Singleton that saves and reads the chosen language string in a private SharedPreferences file,
 * under a fixed key.
 */
package com.galdetor.raqtan.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePref {

    private static final String KEY__LANG_PREF = "KEY_LANG_PREF";

    private static final String KEY_LANG = "KEY_LANG";

    private static LanguagePref Instance;
    private Context context;

    private LanguagePref( Context context) {
        this.context = context;
    }
    /**
     * The first caller's context is kept for the life of the process, and later calls ignore their
     * argument, so an application context avoids holding an Activity.
     */
    public static synchronized LanguagePref getInstance(Context context) {
        if (Instance == null) {
            Instance = new LanguagePref(context);
        }
        return Instance;
    }
    public boolean storeLanguage(String language) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(KEY__LANG_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LANG, language);
        // apply writes to disk in the background, so the value can be read at once. The returned
        // true says nothing about whether the disk write succeeded.
        editor.apply();
        return true;

    }

    public String getLanguage() {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(KEY__LANG_PREF, Context.MODE_PRIVATE);
        // Returns an empty string when no language has been stored yet.
        return sharedPreferences.getString(KEY_LANG, "");
    }
}
