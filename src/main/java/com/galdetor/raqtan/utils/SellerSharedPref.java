/*
 * Holds one process-wide instance tied to the first Context passed to getINSTANCE; it names a
 * preferences file and a seller-id key but reads and writes nothing itself.
 */
package com.galdetor.raqtan.utils;

import android.content.Context;

public class SellerSharedPref {
    private static final String KEY_PREF2 = "KEY_PREF2";
    private static final String KEY_SELLER_ID = "Key_store_id";



    private static SellerSharedPref INSTANCE;
    private static Context ctx;

    private SellerSharedPref(Context context) {
        ctx = context;
    }
    public static synchronized SellerSharedPref getINSTANCE(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SellerSharedPref(context);
        }
        return INSTANCE;
    }

}
