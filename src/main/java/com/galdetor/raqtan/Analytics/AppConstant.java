/*
 * Holds the string keys and values that the analytics classes put into Firebase event bundles and
 * user properties, plus screen labels. EventScope switches on the lower-case SCREENS values to
 * pick which event to log, and it sends the matching title-case labels as the page_type parameter.
 * A few keys reuse FirebaseAnalytics.Param constants, so those parameters carry the library's
 * predefined names rather than custom ones.
 */
package com.galdetor.raqtan.Analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AppConstant {

    public static final String VALUE = "value";
    // ****************** screen view ****************
    public static final String SCREEN_NAME = "firebase_screen";
    /**
     * Holds the same words as regular_maintenance, but the two are different strings and never
     * compare equal.
     */
    public static final String RegularMaintenanceLabel = "Regular Maintenance";


    public static final String REGISTERED = "registered";
    public static final String GUEST = "guest";
    //common
    public static final String USER_TYPE = "user_type";
    /**
     * The _ev keys are the event-parameter names. EventScope writes USER_ID and USER_TYPE as user
     * properties and these two into the bundle, so the same values land in both places.
     */
    public static final String USER_TYPE_EV = "user_type_ev";
    //Login Event
    public static final String SPHEREY_APP_ID = "spherey_app_id";
    public static final String USER_ID = "user_id";
    public static final String USER_ID_EV = "user_id_ev";
    public static final String LANGUAGE = "language";
    public static final String SPHEREY = "spherey";
    /**
     * Bundle key under which EventScope sends the builder's method value.
     */
    public static final String LOGIN_METHOD = "method";
    public final static String EMAIL = "email";
    public static final String USER_LOGIN_STATE = "user_login_state";
    //sign up
    public static final String NUMBER = "phone";
    // Request Service
    public static final String SERVICE_PROVIDERS = "service_provider";
    /**
     * EventScope always sends this as the user type, both as a user property and as the
     * user_type_ev parameter.
     */
    public static final String CUSTOMER = "customer";

    // ************** Purchase Screen ********************
    public static final String ITEM_NAME = FirebaseAnalytics.Param.ITEM_NAME;
    /**
     * Keys taken from FirebaseAnalytics.Param follow the library's reserved parameter names, while
     * PRICE, PHONE and PAYMENT_TYPE are plain literals.
     */
    public static final String ITEM_ID = FirebaseAnalytics.Param.ITEM_ID;
    public static final String QUANTITY = FirebaseAnalytics.Param.QUANTITY;
    public static final String PRICE = "price";
    public static final String CURRENCY = FirebaseAnalytics.Param.CURRENCY;
    public static final String PURCHASE = "purchase";
    public static final String ADD_TO_CART = "add_to_cart";
    public static final String TRANSACTION_ID = FirebaseAnalytics.Param.TRANSACTION_ID;
    /**
     * Same value as NUMBER, so either constant yields the same bundle key.
     */
    public static final String PHONE = "phone";
    public static final String PAYMENT_TYPE = "payment_type";

    // ********************* Service Job ********************
    public static final String JOB_ISSUED_BY = "job_issued_by";
    public static final String JOB_NUMBER = "job_number";
    public static final String JOB_TIME = "job_time";
    public static final String JOB_TIME_POSITION = "job_time_position";
    public static final String JOB_NAME = "job_name";
    public static final String JOB_VOUCHER = "voucher_code";
    public static final String JOB_CHARGES = "job_charges";
    public static final String JOB_WARRANTY = "job_warranty";
    public static final String JOB_TAX_CHARGES = "tax_charges";
    public static final String JOB_ID = "job_id";
    public static final String JOB_TYPE = "job_type";
    public static final String regular_maintenance = "regular_maintenance";

    // ************************ Asset Add ****************
    public static final String ASSET_ADD = "asset_add";
    public static final String ASSET_NAME = "asset_name";
    public static final String ASSET_SKU = "asset_sku";
    public static final String ASSET_SERIAL = "asset_serial";
    public static final String ASSET_SELLER = "asset_seller";
    public static final String ASSET_CATEGORY = "asset_category";
    public static final String ASSET_PURCHASE_DATE = "asset_purchase_date";

    public static final String RAQTAN = "Raqtan";
    public static final String PAGE_TYPE = "page_type";

    /**
     * The lower-case entries SIGNUP, LOGIN, LOGIN_PHONE and FORGOTPASSWORD are the event selectors
     * that EventScope switches on. The title-case entries are the page_type values it sends for
     * them.
     */
    public static class SCREENS {

        //*********************** Auth screens ********************************
        public static final String SIGNUP = "signup";
        public static final String SIGN_UP = "Sign Up";
        public static final String LOGIN = "login";
        public static final String LOGIN_PHONE = "login_phone";
        public static final String LOGIN_WITH_EMAIL = "Login With Email";
        public static final String LOGIN_WITH_PHONE = "Login With Phone";
        public static final String FORGOTPASSWORD = "forgotpassword";

        //************************ main activity ***********************************
        public static final String REQUEST_SERVICE = "Request Service";
        /**
         * Equal to the outer PURCHASE constant.
         */
        public static final String PURCHASE = "purchase";
        public static final String ADD_ASSET = "Add Asset";
        public static final String SERVICE_PAYMENT = "Service Payment";

        // ************************ Book Now Activity **********************
        public static final String REVIEW_ACTIVITY = "ReViewActivity";

        // ******************************** Request Service **************************
        public static final String PREDEFINED_REQUEST_SUMMARY = "Predefined Request Summary";
        /**
         * The leading and trailing spaces are part of the value, so any exact comparison must
         * include them.
         */
        public static final String SELECT_DATE_TIME_FOR_SERVICE = " Select Date time for service ";
        public static final String REQUEST_SERVICE_SUMMARY = "Request Service Summary";
    }
}
