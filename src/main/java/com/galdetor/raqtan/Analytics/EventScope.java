/*
 * Builds and at once logs one Firebase Analytics event for an authentication screen. Callers fill
 * an EventBuilder with a Context, an event selector and parameter values, then call build(). The
 * private constructor copies the fields, sets the user id and user properties, assembles a Bundle
 * and logs it, so creating the object is what sends the event. The getters only return the copied
 * values afterwards.
 */
package com.galdetor.raqtan.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdetor.raqtan.utils.SharedPrefManager;

public class EventScope {

    /**
     * Copies of the builder values, readable through the getters after the event has been sent.
     */
    private String method;
    private String phone;
    private String spherey_app_id;
    private String service_provider;
    private String user_id_ev;
    private String user_type;
    private String user_login_state;
    private String page_type;
    private String language;
    private String event;

    private Context context;

    public String getMethod() {
        return method;
    }

    public String getphone() {
        return phone;
    }

    public Context getContext() {
        return context;
    }

    public String getEvent() {
        return event;
    }

    public String getSpherey_app_id() {
        return spherey_app_id;
    }

    public String getService_provider() {
        return service_provider;
    }

    public String getUser_id() {
        return user_id_ev;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUser_login_state() {
        return user_login_state;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getLanguage() {
        return language;
    }

    // get instance of firebase analytics
    FirebaseAnalytics firebaseAnalytics;

    /**
     * All the work happens here, so each build() sends the user id, user properties and at most
     * one event. The event must be set first, because a switch on a null String throws
     * NullPointerException.
     */
    private EventScope(EventBuilder builder) {
        this.context = builder.context;
        this.method = builder.method;
        this.phone = builder.phone;
        this.spherey_app_id = builder.spherey_app_id;
        this.service_provider = builder.service_provider;
        this.user_id_ev = builder.user_id_ev;
        this.user_type = builder.user_type;
        this.user_login_state = builder.user_login_state;
        this.page_type = builder.page_type;
        this.language = builder.language;
        this.event = builder.event;
        // The analytics instance comes from the builder's Context and stays in the field after
        // logging.
        firebaseAnalytics = FirebaseAnalytics.getInstance(builder.context);
        Bundle bundle = new Bundle();
        // set user property
        firebaseAnalytics.setUserId(SharedPrefManager.getINSTANCE(context).getUserId());
        firebaseAnalytics.setUserProperty(AppConstant.USER_ID, SharedPrefManager.getINSTANCE(context).getUserId());
        firebaseAnalytics.setUserProperty(AppConstant.USER_TYPE, AppConstant.CUSTOMER);
        // event parameters
        bundle.putString(AppConstant.LANGUAGE, builder.language);
        bundle.putString(AppConstant.SERVICE_PROVIDERS, builder.service_provider);
        bundle.putString(AppConstant.SPHEREY_APP_ID, builder.spherey_app_id);
        bundle.putString(AppConstant.USER_LOGIN_STATE, builder.user_login_state);
        // These two duplicate the user properties as event parameters, again from
        // SharedPrefManager and the CUSTOMER constant. The builder's user_type, page_type and
        // phone are not read here.
        bundle.putString(AppConstant.USER_ID_EV, SharedPrefManager.getINSTANCE(context).getUserId());
        bundle.putString(AppConstant.USER_TYPE_EV, AppConstant.CUSTOMER);
        bundle.putString(AppConstant.LOGIN_METHOD, builder.method);

        // The event string picks both the Firebase event name and the page_type label. signup logs
        // SIGN_UP with "Sign Up", and login_phone and login both log LOGIN, told apart by "Login
        // With Phone" versus "Login With Email". forgotpassword logs a custom event of that name
        // with "Forgot". Any other value matches no case and nothing is logged, though the user id
        // and properties are already set.
        switch (event) {
            case AppConstant.SCREENS.SIGNUP:
                bundle.putString(AppConstant.PAGE_TYPE, AppConstant.SCREENS.SIGN_UP);
                // Each case writes the full bundle to Logcat before logging it.
                Log.d("Firebase Analytics", "EventScope: " + bundle);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
                break;
            case AppConstant.SCREENS.LOGIN_PHONE:
                bundle.putString(AppConstant.PAGE_TYPE, AppConstant.SCREENS.LOGIN_WITH_PHONE);
                Log.d("Firebase Analytics", "EventScope: " + bundle);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                break;
            case AppConstant.SCREENS.LOGIN:
                bundle.putString(AppConstant.PAGE_TYPE, AppConstant.SCREENS.LOGIN_WITH_EMAIL);
                Log.d("Firebase Analytics", "EventScope: " + bundle);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                break;
            case AppConstant.SCREENS.FORGOTPASSWORD:
                bundle.putString(AppConstant.PAGE_TYPE, "Forgot");
                Log.d("Firebase Analytics", "EventScope: " + bundle);
                firebaseAnalytics.logEvent(AppConstant.SCREENS.FORGOTPASSWORD, bundle);
                break;
        }
    }


    /**
     * The builder does no checks: every setter stores one value and returns this for chaining, and
     * build() hands the builder straight to the constructor.
     */
    public static class EventBuilder {
        private Context context;
        private String method;
        private String phone;
        private String spherey_app_id;
        private String service_provider;
        private String user_id_ev;
        private String user_type;
        private String user_login_state;
        private String page_type;
        private String language;
        private String event;

        public EventBuilder(Context context) {
            this.context = context;
        }

        public EventBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public EventBuilder setMethod(String method) {
            this.method = method;
            return this;
        }

        public EventBuilder setspherey_app_id(String spherey_app_id) {
            this.spherey_app_id = spherey_app_id;
            return this;
        }

        public EventBuilder setsservice_provider(String service_provider) {
            this.service_provider = service_provider;
            return this;
        }

        /**
         * Stored as user_id_ev and returned by getUser_id, but the logged parameters take the id
         * from SharedPrefManager instead.
         */
        public EventBuilder setuser_id(String user_id) {
            this.user_id_ev = user_id;
            return this;
        }

        public EventBuilder setuser_type(String user_type) {
            this.user_type = user_type;
            return this;
        }

        public EventBuilder setuser_login_state(String user_login_state) {
            this.user_login_state = user_login_state;
            return this;
        }

        public EventBuilder setpage_type(String page_type) {
            this.page_type = page_type;
            return this;
        }

        public EventBuilder setlanguage(String language) {
            this.language = language;
            return this;
        }

        /**
         * Selects which case of the constructor's switch runs. The expected values are the
         * lower-case AppConstant.SCREENS auth constants.
         */
        public EventBuilder setevent(String event) {
            this.event = event;
            return this;
        }

        /**
         * Each call constructs a new EventScope and so logs a fresh event, which means calling it
         * twice on one builder sends the event twice.
         */
        public EventScope build() {
            return new EventScope(this);
        }
    }
}
