/*
 * Collects the relative endpoint paths used by request code as string constants, so callers refer
 * to a named constant instead of repeating the literal path.
 */
package com.galdetor.raqtan.data.network;

public class APIS {
    public static final String RESTAURANT_LIST = "restaurant/list";
    public static final String CUSTOMER_APP_IMAGES = "customerapp/images";
    public static final String CUSTOMER_PROFILE_UPDATE = "customer/profile/update";

    public static final String NOTIFICATION_LIST = "sphere-notification/list";
    public static final String CUSTOMER_CITY_UPDATE = "customer/customer-location/city-update";
    public static final String CUSTOMER_UPDATE_REGISTRATION = "customer/update/registration";
    public static final String REGISTER_USER_CUSTOMER = "user/register/customer";
    public static final String USER_LOGIN_PHONE = "user/login/phone";
    public static final String CUSTOMER_VERIFICATION_LOGIN_CODE = "customer/verification/login-code";

    //SPHEREY
    public static final String SPHEREY_PROFILE_COMPLETE="update/spherey-profile-completed";

    public static final String COUNTRY_LIST = "country/list";
    public static final String CITY_LIST = "city/list";

    public static final String RESTAURANT_LOCATION_LIST = "restaurant/location/list";

    public static final String CUSTOMER_PRODUCT_LIST = "customer/customer-product/list";
    public static final String PRODUCT_CAT_LIST = "category/list";
    public static final String CUSTOMER_PRODUCT_OPTIONS = "product-category/options";

    public static final String VIDEOS_LIST = "tutorial/list";

    public static final String PRODUCT_BRANDS_LIST = "sphere/brand/dropdown-list";

}
