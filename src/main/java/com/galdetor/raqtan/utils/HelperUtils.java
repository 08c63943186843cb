package com.galdetor.raqtan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: device and network facts, date and time conversion between the
 * server (UTC, "yyyy-MM-dd HH:mm:ss") and the phone, text and amount formatting, view animations,
 * and files (photos, downloaded PDFs).
 */
public class HelperUtils {

    /**
     * Date-time form the server sends and expects.
     */
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String UTC = "UTC";

    /**
     * Id of the "other" seller, for products bought outside the listed stores; they carry no
     * invoice.
     */
    private static final String OTHER_SELLER_ID = "4LAx2";

    private static final String KEY_DEVICE_PREF = "KEY_DEVICE_PREF";
    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    private static final long ANIMATION_DURATION_MS = 300;
    private static final int MAX_IMAGE_SIDE = 1024;
    private static final int JPEG_QUALITY = 80;

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com/(?:(?:watch)?\\?(?:.*&)?v=|embed/|v/|shorts/|live/)|youtu\\.be/)([A-Za-z0-9_-]{11})");

    private final Context context;

    public HelperUtils(Context context) {
        this.context = context;
    }

    /**************************************** Device *****************************************/

    /**
     * A stable id of this installation, sent as "udid": the Android id, or a random UUID kept in
     * the app's preferences when the platform gives none.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(KEY_DEVICE_PREF, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * The phone's country as an upper-case ISO code ("SA"): from the SIM, else the mobile network,
     * else the system locale; "" when none is known.
     */
    public static String getCountry(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = null;
        if (telephony != null) {
            country = telephony.getSimCountryIso();
            if (country == null || country.isEmpty()) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isInternetAvailable() {
        return isInternetAvailable(context);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Opens the dialler with the number filled in; the user still confirms the call.
     */
    public static void dialPhoneNumber(Activity activity, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /**************************************** Time zones *****************************************/

    /**
     * The phone's time zone id, such as "Asia/Riyadh".
     */
    public static String getPhoneTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Reads "yyyy-MM-dd HH:mm[:ss]" as a time in timeZone and gives the same instant in UTC as
     * "yyyy-MM-dd HH:mm:ss", the form the server stores. Null when the text is not such a time.
     */
    public static String convertTimeZone(String dateTime, String timeZone) {
        Date date = parseServerDateTime(dateTime, TimeZone.getTimeZone(timeZone));
        if (date == null) {
            return null;
        }
        return format(date, SERVER_DATE_TIME, TimeZone.getTimeZone(UTC));
    }

    /**
     * The reverse of convertTimeZone: reads a server (UTC) time and gives it in timeZone as
     * "yyyy-MM-dd HH:mm:ss". The text comes back unchanged when it is not such a time.
     */
    public static String convertTimeZonePlus(String utcDateTime, String timeZone) {
        Date date = parseServerDateTime(utcDateTime, TimeZone.getTimeZone(UTC));
        if (date == null) {
            return utcDateTime;
        }
        return format(date, SERVER_DATE_TIME, TimeZone.getTimeZone(timeZone));
    }

    /**
     * Accepts "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" and the ISO forms with 'T', fractions and
     * a trailing "Z" that the server may send. Null when none fits.
     */
    private static Date parseServerDateTime(String text, TimeZone zone) {
        if (text == null) {
            return null;
        }
        String value = text.trim().replace('T', ' ');
        if (value.endsWith("Z")) {
            value = value.substring(0, value.length() - 1);
        }
        int fraction = value.indexOf('.');
        if (fraction > 0) {
            value = value.substring(0, fraction);
        }
        String[] patterns = {SERVER_DATE_TIME, "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            format.setTimeZone(zone);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // Try the next pattern.
            }
        }
        return null;
    }

    private static String format(Date date, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(date);
    }

    /**************************************** Dates *****************************************/

    /**
     * A slot date "yyyy-MM-dd" as a Date at midnight, so two dates compare by day.
     */
    public static Date convertDate(String date) throws ParseException {
        return new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date);
    }

    /**
     * A slot date "yyyy-MM-dd" in full, such as "Monday, March 4, 2024".
     */
    public static String formatDate(String date) throws ParseException {
        return new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault()).format(convertDate(date));
    }

    /**
     * A slot date "yyyy-MM-dd" for a date tile, such as "Mon, Mar 4".
     */
    public static String formatDateShort(String date) throws ParseException {
        return new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(convertDate(date));
    }

    /**
     * A slot time "HH:mm[:ss]" as a clock time, such as "3:05 PM". Unreadable text comes back
     * unchanged.
     */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        String[] patterns = {"HH:mm:ss", "HH:mm"};
        for (String pattern : patterns) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
            in.setLenient(false);
            try {
                Date parsed = in.parse(time.trim());
                return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(parsed);
            } catch (ParseException ignored) {
                // Try the next pattern.
            }
        }
        return time;
    }

    /**
     * The clock time of a job's start ("yyyy-MM-dd HH:mm:ss"), such as "10:30 AM", as reported to
     * analytics. Unreadable text comes back unchanged.
     */
    public static String getJobTime(String dateTime) {
        Date date = parseServerDateTime(dateTime, TimeZone.getDefault());
        if (date == null) {
            return dateTime;
        }
        return new SimpleDateFormat("h:mm a", Locale.US).format(date);
    }

    /**
     * The clock time of "yyyy-MM-dd HH:mm:ss", such as "3:05 PM".
     */
    public static String getTime(String dateTime) {
        Date date = parseServerDateTime(dateTime, TimeZone.getDefault());
        if (date == null) {
            return dateTime;
        }
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);
    }

    /**
     * The day of "yyyy-MM-dd HH:mm:ss", such as "4 Mar 2024".
     */
    public static String getDateMonthYear(String dateTime) {
        Date date = parseServerDateTime(dateTime, TimeZone.getDefault());
        if (date == null) {
            return dateTime;
        }
        return new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Reformats date from inputPattern to outputPattern, both in the phone's zone. Null gives "",
     * and text that does not fit inputPattern comes back unchanged.
     */
    public static String getFormattedDate(String date, String inputPattern, String outputPattern) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(inputPattern, Locale.US).parse(date);
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Like getFormattedDate, but date is read as UTC and shown in the phone's zone.
     */
    public static String getFormattedDateWithUTC(String date, String inputPattern, String outputPattern) {
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(inputPattern, Locale.US);
            in.setTimeZone(TimeZone.getTimeZone(UTC));
            Date parsed = in.parse(date);
            SimpleDateFormat out = new SimpleDateFormat(outputPattern, Locale.getDefault());
            out.setTimeZone(TimeZone.getDefault());
            return out.format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The short name of a 0-based month (a date picker's month), such as "Jan" for 0.
     */
    public static String getMonth(int month) {
        return new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month];
    }

    /**
     * Today as "yyyyMMdd", for file names.
     */
    public static String getTodaysDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * The current time as "HHmmss", for file names.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
    }

    /**************************************** Text and amounts *****************************************/

    public static String getStringByResourceId(int resourceId, Context context) {
        return context.getString(resourceId);
    }

    public static boolean isEditTextNullOrEmpty(EditText editText) {
        return editText == null || editText.getText() == null || editText.getText().toString().trim().isEmpty();
    }

    /**
     * Cuts text to maxLength characters and ends it with "..." when it was longer. Null gives "".
     */
    public static String trimTextAndAddDotsInEnd(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength).trim() + "...";
    }

    /**
     * Like trimTextAndAddDotsInEnd, but the result, dots included, is at most maxLength long.
     */
    public static String trimTextWithDots(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength || maxLength <= 3) {
            return text;
        }
        return text.substring(0, maxLength - 3) + "...";
    }

    /**
     * An amount with two decimals, such as "1,250.50". Text that is not a number comes back
     * unchanged; null gives "0.00".
     */
    public static String formatDoubleAmounts(String amount) {
        if (amount == null || amount.trim().isEmpty() || amount.equals("null")) {
            return "0.00";
        }
        try {
            double value = Double.parseDouble(amount.trim().replace(",", ""));
            return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * True when a VAT amount is present and above zero, so the VAT row is worth showing.
     */
    public static boolean isShowVat(String vat) {
        if (vat == null) {
            return false;
        }
        try {
            return Double.parseDouble(vat.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True for the "other" seller, whose products are added without an invoice.
     */
    public static boolean isOtherSeller(String sellerId) {
        return OTHER_SELLER_ID.equals(sellerId);
    }

    /**
     * The currency of the branch's country, such as "SAR" (its local symbol in the phone's
     * language). Without a known country the app's default currency text is used.
     */
    public static String getCurrencyByBranch(Context context, RestaurantDataBranches branch) {
        if (branch != null && branch.getCountryData() != null && branch.getCountryData().getCode() != null) {
            try {
                Currency currency = Currency.getInstance(new Locale("", branch.getCountryData().getCode().trim().toUpperCase(Locale.US)));
                if (currency != null) {
                    return currency.getSymbol(Locale.getDefault());
                }
            } catch (IllegalArgumentException ignored) {
                // Not an ISO country code: fall back to the default currency.
            }
        }
        return context.getString(R.string.currency);
    }

    /**
     * The YouTube video id in a watch, short, embed or youtu.be link. When the link has none, the
     * link itself is returned if keepUrlIfNoId, else "".
     */
    public static String extractYTId(String url, boolean keepUrlIfNoId) {
        if (url == null) {
            return "";
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return keepUrlIfNoId ? url : "";
    }

    public static RequestOptions requestOptions(int placeholder, int error) {
        return new RequestOptions().placeholder(placeholder).error(error);
    }

    /**************************************** Animations *****************************************/

    /**
     * Fades the view in from transparent and makes it VISIBLE. An already visible view is left as
     * it is.
     */
    public static void showViewWithFadeInAnimation(View view) {
        if (view == null) {
            return;
        }
        // A fade-out still under way would hide the view at its end, so it is cancelled first.
        view.animate().cancel();
        if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f) {
            return;
        }
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(ANIMATION_DURATION_MS).setListener(null);
    }

    /**
     * Fades the view out and then sets it GONE.
     */
    public static void hideViewWithFadeOutAnimation(View view) {
        fadeOut(view, View.GONE, ANIMATION_DURATION_MS);
    }

    /**
     * Fades the list out over duration ms and then sets it INVISIBLE, so it keeps its space.
     */
    public static void invisibleWithFadeOutAnimation(RecyclerView view, int duration) {
        fadeOut(view, View.INVISIBLE, duration);
    }

    private static void fadeOut(final View view, final int endVisibility, long duration) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            if (view != null) {
                view.setVisibility(endVisibility);
            }
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
            view.setVisibility(endVisibility);
            view.setAlpha(1f);
        });
    }

    /**
     * Slides the view in from the right edge and makes it VISIBLE.
     */
    public static void slideInFromRightToLeftAnimation(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        float width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        view.setTranslationX(width);
        view.setVisibility(View.VISIBLE);
        view.animate().translationX(0f).setDuration(ANIMATION_DURATION_MS).setListener(null);
    }

    /**
     * Slides the view out towards the right edge and then sets it GONE.
     */
    public static void slideOutFromLeftToRightAnimation(final View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.GONE);
            return;
        }
        float width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        view.animate().translationX(width).setDuration(ANIMATION_DURATION_MS).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setTranslationX(0f);
        });
    }

    /**************************************** Files *****************************************/

    /**
     * A readable file path for a picked Uri: the path itself for a file Uri, otherwise a copy of
     * the content in the app's cache directory.
     *
     * @throws IOException when the content cannot be read or copied
     */
    public static String getFilePath(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "picked_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    String picked = new File(cursor.getString(index)).getName();
                    if (!picked.isEmpty() && !picked.equals(".") && !picked.equals("..")) {
                        name = picked;
                    }
                }
            }
        }
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return copy.getAbsolutePath();
    }

    /**
     * Where a downloaded document named name.extension is saved: the app's own downloads
     * directory, which needs no storage permission.
     */
    public static File getOutputPDFFile(String name, String extension) {
        Context appContext = SphereApp.getAppContext();
        File directory = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (directory == null) {
            directory = new File(appContext.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, name + "." + extension);
    }

    /**
     * Opens the file in an app that can show its type. The file is shared through the app's
     * FileProvider ("&lt;package&gt;.fileprovider") when the manifest declares one, otherwise as
     * a file Uri.
     */
    public static void openFile(File file, Context context) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        if (mimeType == null) {
            mimeType = "*/*";
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            // No provider covers the file: hand it on as a file Uri, which the VM policy must then
            // allow.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves bitmap as a JPEG named after the current time in folder (inside the app's pictures
     * directory) and returns its path, or "" when it cannot be written.
     */
    public String savePhoto(Bitmap bitmap, String folder) {
        return savePhoto(bitmap, folder, "IMG_" + getTodaysDate() + "_" + getCurrentTime() + "_" + System.nanoTime());
    }

    /**
     * Saves bitmap as folder/name.jpg inside the app's pictures directory and returns its path, or
     * "" when it cannot be written.
     */
    public String savePhoto(Bitmap bitmap, String folder, String name) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getFilesDir();
        }
        File directory = new File(base, folder);
        if (!directory.exists() && !directory.mkdirs()) {
            return "";
        }
        File file = new File(directory, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Decodes the image at path scaled down so its longer side is at most 1024 px, reading only as
     * many pixels as needed. Null for an empty path or an unreadable image.
     */
    public Bitmap getCompressedBitmapOptimized(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap sampled = BitmapFactory.decodeFile(path, options);
        if (sampled == null) {
            return null;
        }
        int longer = Math.max(sampled.getWidth(), sampled.getHeight());
        if (longer <= MAX_IMAGE_SIDE) {
            return sampled;
        }
        float scale = (float) MAX_IMAGE_SIDE / longer;
        Bitmap scaled = Bitmap.createScaledBitmap(sampled,
                Math.round(sampled.getWidth() * scale), Math.round(sampled.getHeight() * scale), true);
        if (scaled != sampled) {
            sampled.recycle();
        }
        return scaled;
    }

    /**
     * Deletes the file at path, if any, and tells the media scanner it is gone.
     */
    public void deletePicture(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        if (file.exists() && file.delete()) {
            refreshGallery(path);
        }
    }

    /**
     * Asks the media scanner to update its entry for path, so galleries show (or drop) the file.
     */
    public void refreshGallery(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
