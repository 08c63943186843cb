/*
 * Logs a Firebase screen_view event with a screen name and class as soon as it is built.
 * ScreenScopeEventBuilder collects the Context, class name and screen name, and build() calls the
 * private constructor, which sends the event, so building is the only step a caller needs.
 */
package com.galdetor.raqtan.Analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ScreenScopeEvent {

    private Context context;
    private String classname;
    private String screenName;
    FirebaseAnalytics firebaseAnalytics;

    public Context getContext() {
        return context;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getClassname() {
        return classname;
    }

    /**
     * Logging happens here, and the analytics reference is cleared afterwards, so the object keeps
     * only the Context and the two strings.
     */
    private ScreenScopeEvent(ScreenScopeEventBuilder builder) {
        this.context = builder.context;
        this.classname = builder.classname;
        this.screenName = builder.screenName;
        firebaseAnalytics = FirebaseAnalytics.getInstance(builder.context);
        Bundle bundle = new Bundle();
        // Names left unset on the builder are sent as null values.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, classname);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        firebaseAnalytics = null;
    }



    public static class ScreenScopeEventBuilder {
        private Context context;
        private String classname;
        private String screenName;

        public ScreenScopeEventBuilder(Context context) {
            this.context = context;
        }

        public ScreenScopeEventBuilder setclassname(String classname) {
            this.classname = classname;
            return this;
        }

        public ScreenScopeEventBuilder setscreenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public ScreenScopeEvent build() {
            return new ScreenScopeEvent(this);
        }
    }
}
