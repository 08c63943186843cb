package com.galdetor.raqtan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.LoginModel.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the signed-in session in one preferences file, KEY_PREF: the access token, the user as
 * the server last sent it (JSON), the saved card (JSON), the team permission level, the device
 * error of the chosen equipment and the job ids with unseen push updates. Logout wipes the file.
 */
public class SharedPrefManager {
    private static final String KEY_PREF = "KEY_PREF";
    private static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
    private static final String KEY_USER = "KEY_USER";
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_CARD = "KEY_CARD";
    private static final String KEY_USER_PERMISSION = "KEY_USER_PERMISSION";
    private static final String KEY_DEVICE_ERROR = "KEY_DEVICE_ERROR";
    private static final String KEY_FIREBASE_JOB_IDS = "KEY_FIREBASE_JOB_IDS";

    private static final String BEARER = "Bearer ";

    /**
     * Permission level when none was stored: -1, as after a failed permission lookup.
     */
    private static final int PERMISSION_UNKNOWN = -1;

    private static SharedPrefManager INSTANCE;
    private final Context ctx;
    private final Gson gson = new Gson();

    private SharedPrefManager(Context context) {
        ctx = context;
    }

    /**
     * The application context of the first caller is kept, so passing an activity leaks nothing.
     * A null context (a fragment not yet attached) falls back to the application's.
     */
    public static synchronized SharedPrefManager getINSTANCE(Context context) {
        if (INSTANCE == null) {
            Context base = context != null ? context.getApplicationContext() : SphereApp.getAppContext();
            if (base == null) {
                base = context;
            }
            INSTANCE = new SharedPrefManager(base);
        }
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ctx.getSharedPreferences(KEY_PREF, Context.MODE_PRIVATE);
    }

    /**************************************** User *****************************************/

    /**
     * Stores the user as sent by the server. A user without an access token (profile updates
     * return one without it) keeps the token already stored, so the session survives.
     */
    public void StoreUser(User user) {
        if (user == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs().edit();
        editor.putString(KEY_USER, gson.toJson(user));
        if (user.getAccess_token() != null && !user.getAccess_token().isEmpty()) {
            editor.putString(KEY_ACCESS_TOKEN, user.getAccess_token());
        }
        if (user.getId() != null) {
            editor.putString(KEY_USER_ID, user.getId());
        }
        editor.apply();
    }

    /**
     * The stored user, or null before the first login.
     */
    public User getUser() {
        String json = prefs().getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, User.class);
    }

    public void storeUserId(String userId) {
        prefs().edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    /**
     * The customer (account owner) the user belongs to. Without one on the stored user, the user
     * id stands in, as an owner is its own customer.
     */
    public String getCustomerId() {
        User user = getUser();
        String customerId = user != null ? user.getCustomer_id() : null;
        return customerId != null && !customerId.isEmpty() ? customerId : getUserId();
    }

    /**
     * 1 when the user is the account owner, 0 for an invited team member or nobody signed in.
     */
    public int isCustomer() {
        User user = getUser();
        return user != null ? user.getIs_customer() : 0;
    }

    /**
     * First and last name joined by a space, or null without a stored user.
     */
    public String getName() {
        User user = getUser();
        if (user == null) {
            return null;
        }
        String first = user.getFirstName() != null ? user.getFirstName() : "";
        String last = user.getLastName() != null ? user.getLastName() : "";
        return (first + " " + last).trim();
    }

    public String getEmail() {
        User user = getUser();
        return user != null ? user.getEmail() : null;
    }

    public String getPhone() {
        User user = getUser();
        return user != null ? user.getPhoneNumber() : null;
    }

    /**
     * The customer's default contact number, null when the server sent none.
     */
    public String getDefaultPhone() {
        User user = getUser();
        return user != null ? user.getDefault_number() : null;
    }

    /**
     * The company name, which the server sends as the customer title.
     */
    public String getCompany() {
        User user = getUser();
        return user != null ? user.getCustomer_title() : null;
    }

    /**
     * "DOMESTIC" for a personal customer, anything else for a business; null without a user.
     */
    public String getCustomerCategory() {
        User user = getUser();
        return user != null ? user.getCustomer_category() : null;
    }

    public String getProfilePic() {
        User user = getUser();
        return user != null ? user.getProfile_pic_url() : null;
    }

    /**************************************** Token *****************************************/

    /**
     * The Authorization header value, "Bearer &lt;token&gt;", or "" when nobody is signed in.
     */
    public String getToken() {
        String token = getOnlyToken();
        return token.isEmpty() ? "" : BEARER + token;
    }

    /**
     * The raw access token, or "" when nobody is signed in.
     */
    public String getOnlyToken() {
        return prefs().getString(KEY_ACCESS_TOKEN, "");
    }

    public boolean isLoggedIn() {
        return !getOnlyToken().isEmpty();
    }

    /**
     * Ends the session on this device: every value in this file goes, the token included.
     */
    public void Logout() {
        prefs().edit().clear().apply();
    }

    /**************************************** Permission *****************************************/

    /**
     * 1 means the member may act on everything, 2 only on some locations, -1 unknown.
     */
    public void storeUserPermission(int permission) {
        prefs().edit().putInt(KEY_USER_PERMISSION, permission).apply();
    }

    public int getUserPermission() {
        return prefs().getInt(KEY_USER_PERMISSION, PERMISSION_UNKNOWN);
    }

    /**************************************** Card *****************************************/

    public void storeCard(Card card) {
        prefs().edit().putString(KEY_CARD, gson.toJson(card)).apply();
    }

    /**
     * The saved card as JSON, or null when no card is saved.
     */
    public String getCrad() {
        return prefs().getString(KEY_CARD, null);
    }

    public void clearCardDetails() {
        prefs().edit().remove(KEY_CARD).apply();
    }

    /**************************************** Device error *****************************************/

    /**
     * The error reported by the chosen IoT device, carried into the new request's comment. "" when
     * none is pending.
     */
    public void setDeviceError(String deviceError) {
        prefs().edit().putString(KEY_DEVICE_ERROR, deviceError).apply();
    }

    public String getDeviceError() {
        return prefs().getString(KEY_DEVICE_ERROR, "");
    }

    public void clearDeviceError() {
        prefs().edit().remove(KEY_DEVICE_ERROR).apply();
    }

    /**************************************** Push updates *****************************************/

    /**
     * Ids of jobs that changed through a push message and have not been opened since.
     */
    public void setFirebaseUpdatedJobIds(ArrayList<String> jobIds) {
        prefs().edit().putString(KEY_FIREBASE_JOB_IDS, gson.toJson(jobIds)).apply();
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<String> getFirebaseUpdatedJobIds() {
        String json = prefs().getString(KEY_FIREBASE_JOB_IDS, null);
        if (json == null) {
            return new ArrayList<>();
        }
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        List<String> ids = gson.fromJson(json, type);
        return ids != null ? ids : new ArrayList<>();
    }
}
