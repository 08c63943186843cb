package com.galdetor.raqtan.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language to a context's resources. Saving the choice is LanguagePref's job; this only
 * makes strings and layout direction follow it for the given context from now on.
 */
public class LocaleHelper {

    /**
     * Makes language ("ar" or "en") the process default locale and the locale of the context's
     * resources, so views inflated afterwards use its strings and layout direction.
     */
    public static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
