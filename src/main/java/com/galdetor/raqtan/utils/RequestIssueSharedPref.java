/*
 * Persists the in-progress request form as entries in one private SharedPreferences file, one key
 * per field, through a single shared instance. Object-valued fields are turned into JSON with Gson
 * on store and parsed back on read, while plain strings and the time int are stored as they are.
 * Image and question lists are kept as one JSON array string; an empty list is written as "" and
 * read back as an empty list. Videos are instead kept as separately serialized items joined by a
 * separator. The delete helpers read a list, drop one entry and write the whole list back, and
 * clearData wipes every field at once.
 */
package com.galdetor.raqtan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Media.MediaResponseData;
import com.galdetor.raqtan.models.Question.Question;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.SDDetail.SDDetailModelResponseData;
import com.galdetor.raqtan.models.ShipmentAddressModel.ShippmentAddress;
import com.galdetor.raqtan.models.serviceType.ServiceTypeModelResponseData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Each method looks up the KEY_PREF1 file through the stored context on every call, so all methods
 * read and write one shared set of keys.
 */
public class RequestIssueSharedPref {
    /**
     * Name of the preferences file that holds every key below; clearData empties this whole file.
     */
    private static final String KEY_PREF1 = "KEY_PREF1";
    private static final String KEY_RESTAURANT = "KEY_RESTAURANT";
    private static final String KEY_BRANCH= "KEY_BRANCH";
    private static final String KEY_EQUIPMENT= "KEY_EQUIPMENT";
    private static final String KEY_EQUIPMENT_COMMENT= "KEY_EQUIPMENT_COMMENT";


    private static final String KEY_IMAGE_ARRAY = "KEY_IMAGE_ARRAY";
    private static final String KEY_VIDEO_ARRAY = "KEY_VIDEO_ARRAY";

    private static final String KEY_TIME = "KEY_TIME";
    private static final String KEY_DATE = "KEY_DATE";
    private static final String KEY_TIME_ZONE = "KEY_TIME_ZONE";

    private static final String KEY_SLOT = "KEY_SLOT";

    private static final String PARSE_DATE = "KEY_PARSE";
    private static final String KEY_NUMBER_DATE = "KEY_NUMBER_DATE";


    private static final String KEY_QUESTION = "KEY_QUESTION";
    private static final String KEY_SERVICE_TYPE = "KEY_SERVICE_TYPE";

    private static final String KEY_SHIPMENT_ADDRESS = "KEY_SHIPMENT_ADDRESS";
    private static final String KEY_REQUEST_TYPE = "KEY_REQUEST_TYPE";
    private static final String KEY_PAYMENT_TYPE = "KEY_PAYMENT_TYPE";
    private static final String KEY_EQUIPMENT_OPTIONS = "KEY_EQUIPMENT_OPTIONS";
    private static final String KEY_SERVICE_DETAIL = "KEY_SERVICE_DETAIL";
    private static final String KEY_SERVICE_PROVIDER= "KEY_SERVICE_PROVIDER";




    /**
     * Created lazily by getINSTANCE and static, so it lives as long as the process.
     */
    private static RequestIssueSharedPref INSTANCE;
    /**
     * Set only by the constructor, which runs once, so it keeps whichever Context was passed to
     * the first getINSTANCE call.
     */
    private static Context ctx;


    private RequestIssueSharedPref(Context context) {
        ctx = context;
    }
    /**
     * Synchronized so two threads racing on the first call cannot each build an instance; after
     * the first call the context argument is ignored.
     */
    public static synchronized RequestIssueSharedPref getINSTANCE(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new RequestIssueSharedPref(context);
        }
        return INSTANCE;
    }


    /**
     * Overwrites any previously stored restaurant with its Gson JSON; apply() updates the
     * in-memory values at once and writes to disk in the background.
     */
    public void StoreRestaurant(RestaurantData Restaurant) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(Restaurant);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_RESTAURANT, json);
        editor.apply();
    }
    /**
     * Uses commit(), which writes synchronously, but the method returns true whatever commit
     * reports.
     */
    public boolean clearRestaurant() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
       sharedPreferences.edit().remove(KEY_RESTAURANT).commit();
        return true;
    }
    public void StoreRequestType(String request){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_REQUEST_TYPE, request);
        editor.apply();
    }

    public void storePaymentType(String type){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_PAYMENT_TYPE, type);
        editor.apply();
    }

    /**
     * Returns null when no payment type has been stored or after clearData.
     */
    public String getPaymentType(){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_PAYMENT_TYPE, null);
    }

    /**
     * Stored as JSON under KEY_BRANCH; getBranch returns that raw JSON and getBranchData parses it
     * back.
     */
    public void StoreBranch(RestaurantDataBranches branchList) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(branchList);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_BRANCH, json);
        editor.apply();
    }

    /**
     * getEquipment gives back the raw JSON and getEquipmentData the parsed AssetData.
     */
    public void StoreEquipment(AssetData assetData) {


        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(assetData);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_EQUIPMENT, json);
        editor.apply();
    }

    /**
     * Kept as a plain string under its own key, so clearEquipment, which removes only
     * KEY_EQUIPMENT, leaves the comment in place.
     */
    public void StoreEquipmentComment(String comment) {

        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_EQUIPMENT_COMMENT, comment);
        editor.apply();
    }

    /**
     * Serializes the whole list as one JSON array under KEY_IMAGE_ARRAY, replacing what was there;
     * a null list throws on size().
     */
    public void putListObject(ArrayList<MediaResponseData> objArray) {
        checkForNullKey(KEY_IMAGE_ARRAY);

        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        // An empty list is written as "" rather than "[]", and both list readers treat "" as the
        // empty case.
        if (objArray.size()==0){
            sharedPrefsEditor.putString(KEY_IMAGE_ARRAY, "");
            sharedPrefsEditor.apply();
        }else {
            Type type = new TypeToken<List<MediaResponseData>>() {}.getType();
            Gson gson = new Gson();
            String json = gson.toJson(objArray, type);
            sharedPrefsEditor.putString(KEY_IMAGE_ARRAY, json);
            // The non-empty branch uses synchronous commit(), while the empty branch uses
            // asynchronous apply().
            sharedPrefsEditor.commit();}

    }
    /**
     * Writes to the same KEY_IMAGE_ARRAY key as putListObject, so whichever of the two ran last
     * decides what the readers find; for example, after putListString(["a"]) the key holds ["a"]
     * as a JSON string array.
     */
    public void putListString(ArrayList<String> objArray) {
        checkForNullKey(KEY_IMAGE_ARRAY);

        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        if (objArray.size()==0){
            sharedPrefsEditor.putString(KEY_IMAGE_ARRAY, "");
            sharedPrefsEditor.apply();
        }else {
            Type type = new TypeToken<List<String>>() {}.getType();
            Gson gson = new Gson();
            String json = gson.toJson(objArray, type);
            sharedPrefsEditor.putString(KEY_IMAGE_ARRAY, json);
            sharedPrefsEditor.commit();}
    }
    /**
     * A missing key and a stored "" both give a new empty list; otherwise the JSON array is parsed
     * with the generic TypeToken type and copied into a fresh ArrayList.
     */
    public ArrayList<MediaResponseData> getListMediaResponseData(Class<?> mClass) {

        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        String json = sharedPrefs.getString(KEY_IMAGE_ARRAY, "" );
        if (json.equals("")){
            return new ArrayList<>();
        }else {

            Type type = new TypeToken<List<MediaResponseData>>() {}.getType();
            Gson gson = new Gson();
            List<MediaResponseData> obj = gson.fromJson(json, type);
            return new ArrayList<>(obj);}
    }
    /**
     * Same parsing as getListMediaResponseData but with a List<String> type, for the form written
     * by putListString.
     */
    public ArrayList<String> getListString() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        String json = sharedPrefs.getString(KEY_IMAGE_ARRAY, "" );


        if (json.equals("")){
            return new ArrayList<>();
        }else {
            Type type = new TypeToken<List<String>>() {}.getType();

            Gson gson = new Gson();

            List<String> obj = gson.fromJson(json, type);
            return new ArrayList<>(obj);
        }
    }
    /**
     * Matches by file name, removes only the first match, then rewrites the full list. Example:
     * stored [a.jpg, b.jpg] and an item named b.jpg leaves [a.jpg]; deleting a.jpg after that
     * leaves an empty list, stored as "". Returns true even when no name matched.
     */
    public boolean deleteMediaItem(MediaResponseData mediaResponseData){
        ArrayList<MediaResponseData> send=getListMediaResponseData(MediaResponseData.class);
        for (int i = 0; i <send.size() ; i++) {
            if (send.get(i).getFile_name().equals(mediaResponseData.getFile_name())){

                send.remove(i);
                // Stopping after one removal means later entries with the same name stay, and the
                // loop never reads an index shifted by the removal.
                break;
            }

        }
        // The list is written back even when nothing was removed.
        putListObject(send);
        return true;
    }

    /**
     * Same first-match removal as deleteMediaItem, but over the separator-joined video storage
     * read by getListVideoResponseData and written by putListObjectVideo.
     */
    public boolean deleteVideoItem(MediaResponseData mediaResponseData){
        ArrayList<MediaResponseData> send=getListVideoResponseData(MediaResponseData.class);
        for (int i = 0; i <send.size() ; i++) {
            if (send.get(i).getFile_name().equals(mediaResponseData.getFile_name())){

                send.remove(i);
                break;
            }

        }
        putListObjectVideo(send);
        return true;
    }
    /**
     * Each item becomes its own JSON object string, not part of one JSON array, and the strings go
     * to putListStringVideo to be joined. Example: two items become two JSON strings, stored as
     * first, separator, second.
     */
    public void putListObjectVideo(ArrayList<MediaResponseData> objArray) {
        checkForNullKey(KEY_VIDEO_ARRAY);
        ArrayList<String> string= new ArrayList<>();
        Gson gson = new Gson();
        for (MediaResponseData data : objArray) {
            string.add(gson.toJson(data));
        }
        putListStringVideo(string);
    }

    public void putListStringVideo(ArrayList<String> objArray) {
        checkForNullKey(KEY_VIDEO_ARRAY);
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        // The separator must match the one getVideoString splits on, and a JSON item containing it
        // would be split apart on read. An empty list joins to "".
        sharedPrefsEditor.putString(KEY_VIDEO_ARRAY, TextUtils.join("‚‗‚", objArray.toArray(new String[objArray.size()])));
        sharedPrefsEditor.apply();

    }

    /**
     * Read back by getTime, which yields 0 if nothing was stored.
     */
    public void storeTime(int time){
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putInt(KEY_TIME, time);
        sharedPrefsEditor.apply();

    }
    public void storeDate(String date){
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putString(KEY_DATE, date);
        sharedPrefsEditor.apply();

    }
    public void storeTimeZone(String timeZone){
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putString(KEY_TIME_ZONE, timeZone);
        sharedPrefsEditor.apply();

    }

    public void storeSlot(String slot){
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putString(KEY_SLOT, slot);
        sharedPrefsEditor.apply();

    }
    public void storeParseDate(String date){
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putString(PARSE_DATE, date);
        sharedPrefsEditor.apply();

    }

    /**
     * Unlike the other date setters this uses commit(), so the value is on disk before the method
     * returns.
     */
    public void storeNumberDate(String date){
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putString(KEY_NUMBER_DATE, date);
        sharedPrefsEditor.commit();

    }


    public String getRequestType() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        return sharedPrefs.getString(KEY_REQUEST_TYPE, null);
    }

    /**
     * Defaults to "" when unset, unlike the other string getters here, which default to null.
     */
    public String getTimeZone() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        return sharedPrefs.getString(KEY_TIME_ZONE, "");
    }

    /**
     * Returns the raw JSON text stored by StoreBranch, not a parsed object.
     */
    public String getBranch() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        return sharedPrefs.getString(KEY_BRANCH, null);
    }

    /**
     * With no branch stored the lookup yields null, and Gson's fromJson returns null for null
     * input, so callers get null.
     */
    public RestaurantDataBranches getBranchData(){
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        String json = sharedPrefs.getString(KEY_BRANCH, null );
        Gson gson = new Gson();
        return gson.fromJson(json, RestaurantDataBranches.class);
    }
    /**
     * Returns null when no restaurant is stored, since Gson maps a null string to null.
     */
    public RestaurantData getRestaurantData() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        String json = sharedPrefs.getString(KEY_RESTAURANT, null );
        Gson gson = new Gson();
        return gson.fromJson(json, RestaurantData.class);
    }
    public String getRestaurant() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        return sharedPrefs.getString(KEY_RESTAURANT, null );
    }
    public String getEquipment() {

        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        return sharedPrefs.getString(KEY_EQUIPMENT, null );

    }
    /**
     * Null before StoreEquipment is called or after clearEquipment.
     */
    public AssetData getEquipmentData() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        String json = sharedPrefs.getString(KEY_EQUIPMENT, null );
        Gson gson = new Gson();
        return gson.fromJson(json, AssetData.class);
    }
    public String getEquipmentComment() {

        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        return sharedPrefs.getString(KEY_EQUIPMENT_COMMENT, null );

    }
    /**
     * Splits the video string into per-item JSON strings, parses each with the given class and
     * casts it to MediaResponseData, so mClass must be MediaResponseData or a subclass, or the
     * cast throws ClassCastException.
     */
    public ArrayList<MediaResponseData> getListVideoResponseData(Class<?> mClass) {
        Gson gson = new Gson();
        ArrayList<String> string= getVideoString();

        ArrayList<MediaResponseData> object= new ArrayList<>();
        for (String s : string) {
            MediaResponseData productCat = (MediaResponseData) gson.fromJson(s, mClass);
            object.add(productCat);
        }
        return object;
    }

    /**
     * TextUtils.split returns an empty array for an empty string, so a missing key yields an empty
     * list rather than one holding a single empty string.
     */
    public ArrayList<String> getVideoString(){

        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        return new ArrayList<>(Arrays.asList(TextUtils.split(sharedPrefs.getString(KEY_VIDEO_ARRAY, ""), "‚‗‚")));
    }

    public int getTime() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);

        return sharedPrefs.getInt(KEY_TIME, 0);
    }

    public String getDate() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        return sharedPrefs.getString(KEY_DATE, null);
    }

    public String getParseDate() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        return sharedPrefs.getString(PARSE_DATE, null);
    }

    public String getNumberDate() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        return sharedPrefs.getString(KEY_NUMBER_DATE, null);
    }

    public String getSlot() {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        return sharedPrefs.getString(KEY_SLOT, null);
    }

    /**
     * Throws NullPointerException when key is null; the callers in this class pass static constant
     * keys.
     */
    public void checkForNullKey(String key){
        Objects.requireNonNull(key);
    }

    /**
     * Removes every key in the KEY_PREF1 file, including lists, dates and the shipment address,
     * and returns true without waiting for the background write.
     */
    public boolean clearData() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    /**
     * commit() here writes synchronously, while clearEquipment, clearDate and clearSlot use
     * apply().
     */
    public boolean clearBranch() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(KEY_BRANCH).commit();
        return true;
    }

    public boolean clearEquipment() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(KEY_EQUIPMENT).apply();
        return true;
    }

    /**
     * Removes only KEY_DATE; time, time zone, slot, parsed date and number date remain.
     */
    public boolean clearDate() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(KEY_DATE).apply();
        return true;
    }
    public boolean clearSlot() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(KEY_SLOT).apply();
        return true;
    }

    /**
     * Same scheme as putListObject: one JSON array under KEY_QUESTION, "" for an empty list,
     * commit() when non-empty and apply() when empty.
     */
    public void putQuestionList(ArrayList<Question> objArray) {
        checkForNullKey(KEY_QUESTION);

        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        if (objArray.size()==0){
            sharedPrefsEditor.putString(KEY_QUESTION, "");
            sharedPrefsEditor.apply();
        }else {
            Type type = new TypeToken<List<Question>>() {}.getType();
            Gson gson = new Gson();
            String json = gson.toJson(objArray, type);
            sharedPrefsEditor.putString(KEY_QUESTION, json);
            sharedPrefsEditor.commit();}
    }

    /**
     * A missing key or "" gives an empty list; otherwise the JSON array is parsed with the
     * List<Question> TypeToken and copied into a new ArrayList.
     */
    public ArrayList<Question> getQuestionList(Class<?> mClass) {

        SharedPreferences sharedPrefs = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        String json = sharedPrefs.getString(KEY_QUESTION, "" );
        if (json.equals("")){
            return new ArrayList<>();
        }else {

            Type type = new TypeToken<List<Question>>() {}.getType();
            Gson gson = new Gson();
            List<Question> obj = gson.fromJson(json, type);
            return new ArrayList<>(obj);}
    }
    public boolean clearQuestionList() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(KEY_QUESTION).apply();
        return true;
    }




    /**
     * Stored as a single JSON object; storing null writes Gson's "null" text, which parses back to
     * null.
     */
    public void storeServiceType(ServiceTypeModelResponseData service_type) {

        SharedPreferences pref = ctx.getSharedPreferences(KEY_PREF1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_SERVICE_TYPE, new Gson().toJson(service_type));
        editor.apply();

    }
    /**
     * The "" default makes Gson return null when no service type is stored or after
     * clearServiceType.
     */
    public ServiceTypeModelResponseData getServiceType(){
        SharedPreferences pref = ctx.getSharedPreferences(KEY_PREF1,Context.MODE_PRIVATE);
        return new Gson().fromJson(pref.getString(KEY_SERVICE_TYPE,""), ServiceTypeModelResponseData.class);

    }

    public void storeServiceDetail(SDDetailModelResponseData sdDetailModelResponseData) {

        SharedPreferences pref = ctx.getSharedPreferences(KEY_PREF1,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_SERVICE_DETAIL, new Gson().toJson(sdDetailModelResponseData));
        editor.apply();

    }
    /**
     * Like getServiceType, this yields null when nothing is stored under KEY_SERVICE_DETAIL.
     */
    public SDDetailModelResponseData getServiceDetail(){
        SharedPreferences pref = ctx.getSharedPreferences(KEY_PREF1,Context.MODE_PRIVATE);
        return new Gson().fromJson(pref.getString(KEY_SERVICE_DETAIL,""), SDDetailModelResponseData.class);

    }

    /**
     * Only the service type is removed; the service detail stays until clearData.
     */
    public boolean clearServiceType() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(KEY_PREF1, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(KEY_SERVICE_TYPE).apply();
        return true;
    }


    /**
     * Overwrites any earlier address; within this class, only clearData removes it.
     */
    public void storeShipmentAddress(ShippmentAddress shippmentAddress) {
        SharedPreferences settings = ctx.getSharedPreferences(KEY_PREF1,Context.MODE_PRIVATE);

        Gson gson = new Gson();
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_SHIPMENT_ADDRESS, gson.toJson(shippmentAddress));
        editor.apply();
    }

    /**
     * Returns null when no address is stored, since Gson maps "" to null.
     */
    public ShippmentAddress getShipmentAddress(){
        SharedPreferences pref = ctx.getSharedPreferences(KEY_PREF1,Context.MODE_PRIVATE);
        return new Gson().fromJson(pref.getString(KEY_SHIPMENT_ADDRESS,""), ShippmentAddress.class);

    }

}
