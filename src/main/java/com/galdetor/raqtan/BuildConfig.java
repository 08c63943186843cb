package com.galdetor.raqtan;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.galdetor.raqtan";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "raqtan";
    public static final int VERSION_CODE = 105;
    public static final String VERSION_NAME = "2.0.5";
    public static final String _ALGOLIA_INDEX = "sphere_products/";
    public static final String _BASE_URL = "https://shop.example/api/v1/";
    public static final String _BUILD_TYPE = "raqtan";
    public static final String _CHECKOUT_URL = "https://shop.example/api/v1/checkout/success";
    public static final String _ERROR_CHECKOUT_URL = "https://shop.example/api/v1/checkout/fail";
    public static final String _HOST = "shop.example";
    public static final String _TEST_URL_SELLERS = "https://shop.example/sellers";
    public static final boolean DEBUG = false;

}
