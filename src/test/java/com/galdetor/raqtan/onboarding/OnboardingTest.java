/*
 * Robolectric tests of the sign-up steps that OnboardingActivity runs after sign-in. They cover
 * which first step each kind of account gets, creating a restaurant with a logo, inviting contacts
 * with full or per-restaurant permissions, the selfie, a personal user's first branch, a team
 * member's profile and branches, and the dashboard tutorial. Accounts are created straight on the
 * backend by owner or member, with the counter N keeping names, emails and phone numbers apart. A
 * test then either drives the real sign-in screens through signIn, or stores the user on the
 * device and opens onboarding directly through signedIn. Helpers find the app's top fragment and
 * wait for it, tap after the clock passes the double-tap guard, and lay out lists to find rows by
 * text. Others play the parts of outside screens (file picker, camera, contacts, map) by handing
 * their results back to the activity.
 */
package com.galdetor.raqtan.onboarding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Dashboard.MainDashboardFragment.MainFragmentDashboard;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.ui.dashboard.AddRestaurantPermissionActivity;
import com.galdetor.raqtan.ui.dashboard.AddRestaurantPermissionForInviteFragment;
import com.galdetor.raqtan.ui.dashboard.DashboardTutorialFragment;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.LoginModule.signIn.SignInFragment;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.ui.auth.models.post.post_rx_image.PostRXImage;
import com.galdetor.raqtan.ui.auth.signin.LandingFragment;
import com.galdetor.raqtan.ui.auth.signup.AddRestFragment;
import com.galdetor.raqtan.ui.auth.signup.ContactListFragment;
import com.galdetor.raqtan.ui.auth.signup.InviteTeamFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberAddBranchFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberGetStartedFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberRestBranchFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberSignUpFragment;
import com.galdetor.raqtan.ui.auth.signup.MemberTakeSalfieFragment;
import com.galdetor.raqtan.ui.auth.signup.TakeSalfieFragment;
import com.galdetor.raqtan.ui.dashboard.OnboardingActivity;
import com.galdetor.raqtan.ui.general.CameraActivity;
import com.galdetor.raqtan.ui.map_branch.SingleAddBranch;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import standin.Accounts;
import standin.Content;

/** The sign-up steps of OnboardingActivity against the backend stand-in. */
public class OnboardingTest extends JobTest {

    /**
     * Each incrementAndGet gives a new suffix for names, emails, phone numbers and files. The seed
     * is below 100,000, so phone suffixes such as 1_000_000 + i keep seven digits.
     */
    private static final AtomicInteger N = new AtomicInteger((int) (System.nanoTime() % 100_000));

    /** PermissionUtils keeps the context it first saw, as the SharedPrefManager singleton does. */
    @Before
    public void forgetPermissionUtils() throws Exception {
        // INSTANCE is private, so it is reached by reflection. Because the field is static,
        // set(null, null) clears it.
        Field f = PermissionUtils.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        f.set(null, null);
    }


    /** An owner the stand-in holds as incomplete, with the given restaurants. */
    private static Accounts.Account owner(String category, String... restaurants) {
        int i = N.incrementAndGet();
        // The password must stay "secret1", the one signIn types. With i = 42 the phone number is
        // "+96655" + "1000042" = "+966551000042".
        Accounts.Account a = backend.accounts.add("Nora" + i, "Owner", "onb" + i + "@example.com", "secret1", "+96655" + (1_000_000 + i));
        a.category = category;
        a.company = "Nora Foods " + i;
        // An incomplete profile is what makes sign-in open onboarding rather than the dashboard.
        a.profileCompleted = false;
        // Restaurant names get the same suffix i, which tests rebuild from the first name, as in
        // the tavern name below.
        for (String r : restaurants) backend.places.addRestaurant(a.id, r + " " + i);
        return a;
    }

    /** A team member of the owner, invited and not yet through onboarding. */
    private static Accounts.Account member(Accounts.Account owner, boolean allPermissions) {
        int i = N.incrementAndGet();
        // No email and a null password, so a member cannot come in through signIn and is opened
        // through signedIn instead.
        Accounts.Account m = backend.accounts.add("Sami" + i, "Member", "", null, "+96656" + (1_000_000 + i));
        m.customer = false;
        m.customerId = owner.id;
        m.profileCompleted = false;
        // Map.of is immutable, so the row is copied into a LinkedHashMap. is_all_permission 1 or 0
        // shows later as the stored permission level 1 or 2.
        backend.team.members.add(new java.util.LinkedHashMap<>(Map.of("account_id", m.id, "status", "ACTIVE", "is_all_permission", allPermissions ? 1 : 0)));
        return m;
    }

    /** Stores the signed-in user on the device as the sign-in does, then opens onboarding as the splash does. */
    private static OnboardingActivity signedIn(Accounts.Account a) {
        Gson gson = new Gson();
        // The backend's user answer goes through Gson to JSON and back into the app's User class,
        // the same shape the app parses at sign-in.
        User u = gson.fromJson(gson.toJson(backend.accounts.user(a, backend.accounts.issueToken(a))), User.class);
        // English is stored so that literal texts and string resources in the assertions match
        // what the screens show.
        LanguagePref.getInstance(app()).storeLanguage("en");
        SharedPrefManager.getINSTANCE(app()).StoreUser(u);
        return start(OnboardingActivity.class, new Intent(app(), OnboardingActivity.class)).get();
    }

    /**
     * Signs the account in from the launcher with its email and password, as a returning user does, and opens the
     * screen the app chose for it (onboarding for an incomplete profile, else the dashboard).
     */
    private static Activity signIn(Accounts.Account a) {
        LanguagePref.getInstance(app()).storeLanguage("en");
        ContainerActivity c = start(ContainerActivity.class, new Intent()).get();
        waitFor(c, LandingFragment.class);
        tap(view(c, R.id.tvSignInWithEmail));
        waitFor(c, SignInFragment.class);
        type(c, R.id.email, a.email);
        type(c, R.id.password, "secret1");
        tap(view(c, R.id.llButton));
        // The next screen is whatever activity the container starts. follow then opens that
        // activity.
        waitUntil("the next screen", () -> shadowOf(c).peekNextStartedActivity() != null);
        return follow(c);
    }

    /** The app's screen shown last in the activity (libraries' headless fragments left out). */
    private static Fragment top(FragmentActivity a) {
        // Walks from the most recently added fragment back, and returns the first one in the app's
        // own package. For example, [AddRestFragment, a library fragment] gives AddRestFragment.
        // With none it returns null, so waitFor keeps waiting and view throws.
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        for (int k = all.size() - 1; k >= 0; k--) {
            if (all.get(k).getClass().getName().startsWith("com.galdetor")) return all.get(k);
        }
        return null;
    }

    private static void waitFor(FragmentActivity a, Class<? extends Fragment> type) {
        waitUntil(type.getSimpleName(), () -> {
            // Each poll moves the clock 100 ms, so posted fragment transactions and delayed steps
            // can run. The view must also exist, because view relies on requireView.
            advance(100);
            return type.isInstance(top(a)) && top(a).getView() != null;
        });
    }

    /**
     * The cast is unchecked, so a wrong target type only fails with ClassCastException where the
     * caller uses the view.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(FragmentActivity a, int id) {
        return (T) top(a).requireView().findViewById(id);
    }

    /** A tap, after the app's one-second guard against double taps. */
    private static void tap(View v) {
        // 1100 ms is past the one-second guard. Idling the main looper afterwards runs whatever
        // the click posted before the test goes on.
        advance(1100);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(FragmentActivity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    /** Taps the row of the list that shows the text (waiting for the list to show it). */
    private static void tapRow(RecyclerView list, String text, int clickId) {
        // A clickId of 0 taps the row itself. Any other id taps that child inside the row.
        View row = shownRow(list, text);
        tap(clickId == 0 ? row : row.findViewById(clickId));
    }

    /** The row of the list that shows the text, once the list shows it. */
    private static View shownRow(RecyclerView list, String text) {
        waitUntil("a row " + text, () -> {
            // Robolectric does not lay out views unasked, so the list is measured at exactly 1080
            // wide and at most 4000 tall, then laid out, making it bind rows. Rows beyond that
            // height are never created, so they are not found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            return row(list, text) != null;
        });
        return row(list, text);
    }

    private static View row(RecyclerView list, String text) {
        // Only attached children are searched. texts gives one string per text, so a row matches
        // only when one of its texts equals the given text exactly.
        for (int k = 0; k < list.getChildCount(); k++) {
            if (texts(list.getChildAt(k)).contains(text)) return list.getChildAt(k);
        }
        return null;
    }

    private static Intent startedWith(Activity a, Class<?> type) {
        // Drains the queue of started activities and drops every intent that does not match.
        // Intents with no component, such as the SMS one, are skipped too. A later check will not
        // see intents drained here.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /**
     * Plays CameraActivity's part, as CameraView gives no frames here: posts the picture on RxBus as it does. The screen
     * subscribes on an io thread, so the picture goes again until the screen shows it.
     */
    private static void takePicture(FragmentActivity o) {
        PostRXImage picture = new PostRXImage();
        picture.setBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        // A solid red 40 by 40 bitmap stands as the camera picture.
        picture.getBitmap().eraseColor(Color.RED);
        waitUntil("the picture shown", () -> {
            if (view(o, R.id.rlImage).getVisibility() == View.VISIBLE) return true;
            // Sent again on every poll until rlImage shows, since a send made before the io-thread
            // subscription is in place would be lost.
            RxBus.getInstance().send(picture);
            return false;
        });
    }

    private static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    // ---- 1. owner with no restaurant ----

    /**
     * Picks the logo as the owner does: the file picker opens the system's picker, whose file (a PNG the test writes)
     * the file picker hands back to the screen. Answers the PNG's bytes.
     */
    private static byte[] pickLogo(OnboardingActivity o) throws Exception {
        // Camera permission is granted before the logo tap, so the screen goes on to start the
        // file picker.
        grant(Manifest.permission.CAMERA);
        tap(view(o, R.id.llUploadLogo));
        Intent toPicker = shadowOf(o).getNextStartedActivityForResult().intent;
        // The real FilePickerActivity is built from the screen's intent. setup carries it far
        // enough to start the system picker.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, toPicker).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        File png = new File(app().getCacheDir(), "logo" + N.incrementAndGet() + ".png");
        // A 48 by 48 green PNG is written to cache and handed back as a file Uri, as the system
        // picker's answer.
        Files.write(png.toPath(), Content.png(48, 48, java.awt.Color.GREEN));
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picker's result code and intent are passed on to the onboarding activity, as Android
        // would do when the picker finishes.
        shadowOf(o).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The bytes are read back so the caller can compare them with what the backend stored.
        return Files.readAllBytes(png.toPath());
    }

    @Test
    public void ownerWithoutRestaurantCreatesOneWithALogoAndCompletesTheProfile() throws Exception {
        Accounts.Account a = owner("BUSINESS");
        OnboardingActivity o = (OnboardingActivity) signIn(a);
        waitFor(o, AddRestFragment.class);

        // Continue with no name must show the name error and the required text, and must not move
        // on.
        tap(view(o, R.id.llButton));
        assertEquals(View.VISIBLE, view(o, R.id.errMsgName).getVisibility());
        assertTrue(texts(top(o).requireView()).contains(o.getString(R.string.required)));

        byte[] logo = pickLogo(o);
        assertEquals(View.VISIBLE, view(o, R.id.rlRestPhoto).getVisibility());
        type(o, R.id.etName, "Nora Grill");
        tap(view(o, R.id.llButton));
        waitFor(o, InviteTeamFragment.class);
        Map<String, Object> grill = backend.places.restaurantsOf(a.id).get(0);
        assertEquals("Nora Grill", grill.get("title"));
        // The stored image URL is downloaded and its bytes must equal the picked PNG's.
        try (InputStream kept = new URL((String) grill.get("image")).openStream()) {
            assertArrayEquals(logo, kept.readAllBytes());
        }
        waitUntil("the profile marked complete", () -> a.profileCompleted);
        // A fresh launcher start now routes to the dashboard, since the profile is complete.
        ContainerActivity next = start(ContainerActivity.class, new Intent()).get();
        waitUntil("the dashboard on the next start", () -> { advance(100); return startedWith(next, DashboardActivity.class) != null; });
    }

    @Test
    public void aRestaurantNameTakenShowsTheStandInsError() {
        Accounts.Account a = owner("BUSINESS");
        // The name "Taken" is added without a suffix, so the typed name below can match it.
        backend.places.addRestaurant(a.id, "Taken");
        // totalRestaurants is set to 0 so the account still starts at AddRestFragment, even though
        // it has one restaurant.
        a.totalRestaurants = 0;
        OnboardingActivity o = signedIn(a);
        waitFor(o, AddRestFragment.class);
        // Lower case "taken" still clashes, so the check is case-insensitive. The screen stays, no
        // second restaurant is added, and the profile stays incomplete.
        type(o, R.id.etName, "taken");
        tap(view(o, R.id.llButton));
        waitUntil("the error", () -> texts(o.findViewById(android.R.id.content)).contains("Restaurant name already exist"));
        assertTrue(top(o) instanceof AddRestFragment);
        assertEquals(1, backend.places.restaurantsOf(a.id).size());
        assertTrue(!a.profileCompleted);
    }

    // ---- 2. owner with restaurants invites from the contacts ----

    /** The device's contacts: Robolectric has no contacts provider, so the test keeps the rows it adds. */
    public static class Contacts extends ContentProvider {
        /**
         * Shared by all tests, so contacts added in earlier tests are still present. addContact's
         * unique names keep each row findable.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row holds three values (id, name, number) in that order. A projection with any
            // other column count makes addRow throw, and column names are never matched. Rows are
            // sorted by display name.
            MatrixCursor c = new MatrixCursor(projection);
            ROWS.stream().sorted((x, y) -> ((String) x[1]).compareTo((String) y[1])).forEach(c::addRow);
            return c;
        }
        @Override public Uri insert(Uri uri, ContentValues v) {
            // Ids start at 1 and follow the insert order. The given Uri is returned unchanged.
            ROWS.add(new Object[]{ROWS.size() + 1, v.getAsString(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME),
                    v.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER)});
            return uri;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String addContact(String name) {
        // The provider is registered under the contacts authority each time, so the app's contact
        // queries reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // With n = 123 the number is "0580000123". The leading 0 is then dropped behind "+966",
        // giving "+966580000123".
        String number = "05" + (80_000_000 + N.incrementAndGet());
        ContentValues v = new ContentValues();
        v.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        v.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        app().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
        return "+966" + number.substring(1);
    }

    @Test
    public void ownerWithRestaurantsInvitesAContactAndTheSmsAppOpens() {
        Accounts.Account a = owner("BUSINESS", "Nora Cafe");
        grant(Manifest.permission.READ_CONTACTS);
        String name = "Zaid Cook " + N.incrementAndGet();
        String phone = addContact(name);
        OnboardingActivity o = (OnboardingActivity) signIn(a);
        waitFor(o, InviteTeamFragment.class);
        // An owner who already has a restaurant is marked complete at the invite step itself.
        waitUntil("the profile marked complete", () -> a.profileCompleted);

        tap(view(o, R.id.llButton));
        waitFor(o, ContactListFragment.class);
        tapRow(view(o, R.id.list), name, R.id.inviteButton);
        // phone.substring(4) drops the leading "+966", so the dialog must show the number's
        // remaining digits, e.g. "580000123".
        assertEquals(phone.substring(4), ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPhone)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llButton));

        waitUntil("the SMS app", () -> shadowOf(o).peekNextStartedActivity() != null);
        Intent sms = shadowOf(o).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The invite creates an account under the owner's id, found by the full phone number.
        Accounts.Account invited = backend.accounts.byPhone(phone);
        assertEquals(a.id, invited.customerId);
        assertTrue(sms.getStringExtra("sms_body").contains(phone));
        // In this path, inviting from the contacts gives the invitee full permissions.
        assertEquals(1, backend.team.members.where("account_id", invited.id).get(0).get("is_all_permission"));
        tap(view(o, R.id.tvDone));
        waitFor(o, TakeSalfieFragment.class);
    }

    @Test
    public void perRestaurantPermissionsForTheInviteeComeBeforeTheContacts() {
        Accounts.Account a = owner("BUSINESS", "Nora Tavern", "Nora Annex");
        // Complete profile, so sign-in opens the dashboard, where the invite starts with the
        // permission screen.
        a.profileCompleted = true;
        // firstName is a four-letter prefix plus i, so substring(4) gives back i. For example,
        // "Nora123" gives "123", which rebuilds the restaurant's name.
        String tavern = "Nora Tavern " + a.firstName.substring(4);
        grant(Manifest.permission.READ_CONTACTS);
        String name = "Lina Baker " + N.incrementAndGet();
        String phone = addContact(name);
        DashboardActivity d = (DashboardActivity) signIn(a);
        waitFor(d, MainFragmentDashboard.class);
        tap(view(d, R.id.llButton));
        waitUntil("the permissions screen", () -> shadowOf(d).peekNextStartedActivityForResult() != null);
        AddRestaurantPermissionActivity p = (AddRestaurantPermissionActivity) follow(d);
        waitFor(p, AddRestaurantPermissionForInviteFragment.class);

        tap(view(p, R.id.llCustomPermission));
        // Continuing with custom permissions but no restaurant chosen shows the not-provided
        // message.
        tap(view(p, R.id.bottomBar));
        assertTrue(texts(p.findViewById(android.R.id.content)).contains(p.getString(R.string.restaurant_or_branch_level_permission_not_provided)));

        RecyclerView cards = view(p, R.id.rvRestaurants);
        // The card's restaurant_name opens RestaurantChooseActivity, and the choice comes back
        // through the result passed on to the permission activity.
        tapRow(cards, p.getString(R.string.tab_to_select_branch_level_permission), R.id.restaurant_name);
        RestaurantChooseActivity choose = (RestaurantChooseActivity) follow(p);
        tapRow(choose.findViewById(R.id.restaurant_list), tavern, R.id.main_ly);
        tap(choose.findViewById(R.id.save_restaurant_btn));
        shadowOf(p).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // On the tavern's card, only the preventive maintenance group is ticked.
        tapRow(shownRow(cards, tavern).findViewById(R.id.rvRestaurantPermissions), "Preventive maintenance", R.id.llRestPermissionContainer);
        tap(view(p, R.id.bottomBar));

        waitFor(p, ContactListFragment.class);
        tapRow(view(p, R.id.list), name, R.id.inviteButton);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llButton));
        waitUntil("the invite", () -> backend.accounts.byPhone(phone) != null);
        Accounts.Account invitee = backend.accounts.byPhone(phone);
        // A custom choice stores 0 for full permissions. The grants below must give create-ppm for
        // the tavern alone, and no create-jobs.
        assertEquals(0, backend.team.members.where("account_id", invitee.id).get(0).get("is_all_permission"));
        String tavernId = String.valueOf(backend.places.restaurants.where("title", tavern).get(0).get("id"));
        String annexId = String.valueOf(backend.places.restaurants.where("title", "Nora Annex " + a.firstName.substring(4)).get(0).get("id"));
        assertTrue(backend.team.hasPermission(invitee, tavernId, null, "create-ppm"));
        assertFalse(backend.team.hasPermission(invitee, annexId, null, "create-ppm"));
        assertFalse(backend.team.hasPermission(invitee, tavernId, null, "create-jobs"));
        // The selected group holds view-equipments, which is granted once.
        List<String> granted = backend.team.grants.where("user_id", invitee.id).stream()
                .map(g -> g.get("restaurant_id") + "/" + g.get("customer_location_id") + "/" + g.get("permission_id")).collect(Collectors.toList());
        // Equal sizes mean no restaurant, location and permission triple was granted twice.
        assertEquals(new HashSet<>(granted).size(), granted.size());
    }

    // ---- 3. the selfie ----

    @Test
    public void selfieFromTheCameraIsUploadedAndItsUrlStored() {
        Accounts.Account a = owner("BUSINESS", "Nora Bakery");
        OnboardingActivity o = (OnboardingActivity) signIn(a);
        waitFor(o, InviteTeamFragment.class);
        // Skipping the invite step leads on to the selfie.
        tap(view(o, R.id.tvSkip));
        waitFor(o, TakeSalfieFragment.class);

        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(view(o, R.id.llUpload));
        Intent camera = startedWith(o, CameraActivity.class);
        // The selfie asks CameraActivity for the front camera.
        assertEquals("front", camera.getStringExtra("facing"));
        takePicture(o);

        tap(view(o, R.id.llButton));
        // Each poll moves the clock 300 ms until the upload finishes and the dashboard starts.
        waitUntil("the dashboard", () -> { advance(300); return startedWith(o, DashboardActivity.class) != null; });
        // The uploaded picture's URL lies under the backend's root, and the same URL is kept on
        // the device.
        assertTrue(a.profilePicUrl.startsWith(backend.root()));
        assertEquals(a.profilePicUrl, SharedPrefManager.getINSTANCE(app()).getProfilePic());
    }

    @Test
    public void skippingTheSelfieOpensTheDashboard() {
        Accounts.Account a = owner("BUSINESS", "Nora Deli");
        OnboardingActivity o = (OnboardingActivity) signIn(a);
        waitFor(o, InviteTeamFragment.class);
        tap(view(o, R.id.tvSkip));
        waitFor(o, TakeSalfieFragment.class);
        tap(view(o, R.id.tvSkip));
        // No wait is needed: tap idles the main looper, and skipping starts the dashboard without
        // any request.
        assertTrue(startedWith(o, DashboardActivity.class) != null);
        assertEquals("", a.profilePicUrl);
    }

    // ---- 4. personal user ----

    @Test
    public void personalUserAddsTheFirstBranchThenTheDashboard() {
        // The "DOMESTIC" category makes the user a personal one, whose first step is a single
        // branch.
        Accounts.Account a = owner("DOMESTIC");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        OnboardingActivity o = (OnboardingActivity) signIn(a);
        waitFor(o, SingleAddBranch.class);
        // The country list answered, so the map picker opens; the test answers for it with a point in Manama.
        waitUntil("the map picker", () -> { advance(100); return shadowOf(o).peekNextStartedActivityForResult() != null; });
        Intent map = shadowOf(o).getNextStartedActivityForResult().intent;
        // The map result gives "lat" and "long" extras, which are later saved as the branch's
        // latitude.
        shadowOf(o).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("lat", 26.2285).putExtra("long", 50.5860));

        tap(view(o, R.id.etCountry));
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.list), "Bahrain", 0);
        // The map point had no geocoded locality, so no city is chosen for the user.
        waitUntil("the cities", () -> { advance(100); return !ShadowDialog.getLatestDialog().isShowing(); });
        assertEquals("", ((TextView) view(o, R.id.etCity)).getText().toString());
        tap(view(o, R.id.etCity));
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.list), "Muharraq", 0);
        // The home tag is tapped three times, on, off, on, so it ends up selected and the branch
        // is titled with the home string.
        tap(view(o, R.id.home));
        tap(view(o, R.id.home));   // unchecks the tag again: no crash
        tap(view(o, R.id.home));
        type(o, R.id.etAddress, "Road 12, Block 3");
        tap(view(o, R.id.llButton));

        waitUntil("the dashboard", () -> { advance(100); return startedWith(o, DashboardActivity.class) != null; });
        Map<String, Object> branch = backend.places.branches.where("customer_id", a.id).get(0);
        assertEquals(o.getString(R.string.home), branch.get("title"));
        assertEquals("Muharraq", branch.get("city"));
        // Latitude is compared to within 1e-6, since it travels as a double.
        assertEquals(26.2285, (Double) branch.get("latitude"), 1e-6);
        waitUntil("the profile marked complete", () -> a.profileCompleted);
    }

    // ---- 5. team member ----

    /** An owner with a restaurant and a branch, and a member of theirs with full permissions, signed in. */
    private Accounts.Account[] memberOfAKitchen() {
        Accounts.Account owner = owner("BUSINESS", "Nora Kitchen");
        // The owner's picture URL lies under the backend root, for the greeting to load.
        owner.profilePicUrl = backend.root() + "content-files/owner.png";
        Map<String, Object> kitchen = backend.places.restaurantsOf(owner.id).get(0);
        // One branch, in the first city the backend lists, for the member's branch step to show.
        backend.places.addBranch(kitchen, "Olaya", "Olaya St", backend.places.cities.all().get(0), 24.69, 46.68);
        return new Accounts.Account[]{owner, member(owner, true)};
    }

    /** Through the greeting and the profile form to the restaurants and branches step. */
    private static void signUpAsMember(OnboardingActivity o) {
        waitFor(o, MemberGetStartedFragment.class);
        tap(view(o, R.id.llButton));
        waitFor(o, MemberSignUpFragment.class);
        // The member has no email, so a unique one is typed here.
        type(o, R.id.etEmail, "sami" + N.incrementAndGet() + "@example.com");
        type(o, R.id.etDesignation, "Head chef");
        tap(view(o, R.id.llButton));
        waitFor(o, MemberRestBranchFragment.class);
    }

    @Test
    public void memberIsGreetedWithTheOwnerAndSavesThePrefilledProfile() {
        Accounts.Account[] t = memberOfAKitchen();
        Accounts.Account owner = t[0], m = t[1];
        OnboardingActivity o = signedIn(m);
        waitFor(o, MemberGetStartedFragment.class);
        List<String> shown = texts(top(o).requireView());
        // The greeting shows the member's first name and "Member", the last name that member gives
        // every account.
        assertTrue(shown.contains(o.getString(R.string.hi) + " " + m.firstName + " Member"));
        assertTrue(shown.contains(owner.firstName + " Owner"));
        assertTrue(shown.contains(owner.company));
        // Full permissions are stored on the device as level 1.
        waitUntil("the permission level", () -> SharedPrefManager.getINSTANCE(app()).getUserPermission() == 1);

        tap(view(o, R.id.llButton));
        waitFor(o, MemberSignUpFragment.class);
        assertEquals(m.firstName, ((EditText) view(o, R.id.etFirstName)).getText().toString());
        assertEquals(m.phone, ((EditText) view(o, R.id.etPhone)).getText().toString());
        // An emptied last name must show its error before the profile is saved.
        type(o, R.id.etLastName, "");
        tap(view(o, R.id.llButton));
        assertEquals(View.VISIBLE, view(o, R.id.errMsgLastName).getVisibility());

        type(o, R.id.etLastName, "Haddad");
        type(o, R.id.etDesignation, "Head chef");
        tap(view(o, R.id.llButton));
        waitFor(o, MemberRestBranchFragment.class);
        // Saving updates the backend account and the user kept on the device, and marks the
        // profile complete.
        assertEquals("Haddad", m.lastName);
        assertEquals("Head chef", m.designation);
        assertTrue(m.profileCompleted);
        assertEquals("Haddad", SharedPrefManager.getINSTANCE(app()).getUser().getLastName());
    }

    @Test
    public void memberSeesTheBranchesSetsANotificationAndAddsABranch() {
        Accounts.Account[] t = memberOfAKitchen();
        Accounts.Account owner = t[0], m = t[1];
        OnboardingActivity o = signedIn(m);
        signUpAsMember(o);
        waitUntil("the restaurant", () -> texts(view(o, R.id.rlRestBranch)).contains("Nora Kitchen " + owner.firstName.substring(4)));
        tapRow(view(o, R.id.rlBranch), "Olaya", 0);
        waitUntil("the notification setting", () -> backend.content.branchNotifications.where("account_id", m.id).size() == 1);
        // A branch shows its notifications ticked until the member chooses otherwise; the tap turns them off.
        assertEquals(0, backend.content.branchNotifications.where("account_id", m.id).get(0).get("view_notification"));

        tap(view(o, R.id.addBranchBtn));
        waitFor(o, MemberAddBranchFragment.class);
        type(o, R.id.name, "Malqa");
        tap(view(o, R.id.etCountry));
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.list), "Saudi Arabia", 0);
        waitUntil("the cities", () -> { advance(100); return !ShadowDialog.getLatestDialog().isShowing(); });
        assertEquals("", ((TextView) view(o, R.id.etCity)).getText().toString());   // no locality to match, so no city is chosen by itself
        tap(view(o, R.id.etCity));
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.list), "Riyadh", 0);
        type(o, R.id.etAddress, "Malqa Rd");
        // The device gives no country, so the number is typed under the phone picker's default code.
        CountryCodePicker picker = view(o, R.id.cpp);
        // libphonenumber gives an example mobile number for the picker's selected country. Only
        // the national part is typed, so the number fits that country code.
        String phone = String.valueOf(PhoneNumberUtil.createInstance(app())
                .getExampleNumberForType(picker.getSelectedCountryNameCode(), PhoneNumberUtil.PhoneNumberType.MOBILE).getNationalNumber());
        type(o, R.id.etPhone, phone);
        tap(view(o, R.id.llButton));
        waitFor(o, MemberRestBranchFragment.class);
        waitUntil("the new branch listed", () -> texts(view(o, R.id.rlBranch)).contains("Malqa"));
        assertEquals(2, backend.places.branchesOf(backend.places.restaurantsOf(owner.id).get(0).get("id")).size());
        // The saved phone is the picker's code with "+" followed by the national number.
        assertEquals(picker.getSelectedCountryCodeWithPlus() + phone, backend.places.branches.where("title", "Malqa").get(0).get("phone"));
    }

    @Test
    public void memberSelfieArrivesThroughRxBusAndIsUploaded() {
        Accounts.Account m = memberOfAKitchen()[1];
        OnboardingActivity o = signedIn(m);
        signUpAsMember(o);
        waitUntil("the restaurant", () -> ((TextView) view(o, R.id.tvRestName)).getText().length() > 0);
        // llNext leaves the restaurants step for the member's selfie.
        tap(view(o, R.id.llNext));
        waitFor(o, MemberTakeSalfieFragment.class);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(view(o, R.id.llUpload));
        assertTrue(startedWith(o, CameraActivity.class) != null);
        takePicture(o);
        tap(view(o, R.id.llButton));
        waitUntil("the dashboard", () -> { advance(100); return startedWith(o, DashboardActivity.class) != null; });
        assertTrue(m.profilePicUrl.startsWith(backend.root()));
        assertEquals(m.profilePicUrl, SharedPrefManager.getINSTANCE(app()).getProfilePic());
    }

    // ---- the routing rules of OnboardingActivity ----

    @Test
    public void theFirstStepFollowsTheAccount() {
        // No restaurant leads to AddRestFragment, a restaurant to InviteTeamFragment, and
        // "domestic" to SingleAddBranch, which shows the category match ignores case. A member
        // leads to MemberGetStartedFragment.
        assertTrue(top(started(owner("BUSINESS"))) instanceof AddRestFragment);
        assertTrue(top(started(owner("BUSINESS", "Nora Diner"))) instanceof InviteTeamFragment);
        assertTrue(top(started(owner("domestic"))) instanceof SingleAddBranch);
        assertTrue(top(started(member(owner("BUSINESS", "Nora Bar"), true))) instanceof MemberGetStartedFragment);
    }

    private static OnboardingActivity started(Accounts.Account a) {
        OnboardingActivity o = signedIn(a);
        // 100 ms lets the first fragment transaction commit before top is read.
        advance(100);
        return o;
    }

    @Test
    public void aMemberWithoutFullPermissionsGoesFromTheProfileToTheDashboard() {
        OnboardingActivity o = signedIn(member(owner("BUSINESS", "Nora Pub"), false));
        waitFor(o, MemberGetStartedFragment.class);
        // Without full permissions the stored level is 2.
        waitUntil("the permission level", () -> SharedPrefManager.getINSTANCE(app()).getUserPermission() == 2);
        tap(view(o, R.id.llButton));
        waitFor(o, MemberSignUpFragment.class);
        type(o, R.id.etEmail, "lim" + N.incrementAndGet() + "@example.com");
        tap(view(o, R.id.llButton));
        waitUntil("the dashboard", () -> { advance(100); return startedWith(o, DashboardActivity.class) != null; });
        // The dashboard opens straight from the profile form, so no restaurants step replaces
        // MemberSignUpFragment.
        assertTrue(top(o) instanceof MemberSignUpFragment);
    }

    // ---- 6. the tutorial ----

    @Test
    public void theTutorialPagesForwardAndFinishOpensSelectItem() {
        Accounts.Account a = owner("BUSINESS", "Nora Oven");
        // Complete profile, so sign-in opens the dashboard, where the request button first shows
        // the tutorial.
        a.profileCompleted = true;
        DashboardActivity d = (DashboardActivity) signIn(a);
        waitFor(d, MainFragmentDashboard.class);
        tap(view(d, R.id.llRequestIssue));
        waitFor(d, DashboardTutorialFragment.class);
        ViewPager pager = view(d, R.id.viewPager);
        TextView next = view(d, R.id.tvNext);
        // Pages 0 to 2 show "next", and each tap moves the pager one page, to 1, 2, then 3. On the
        // last page the label reads "finish", and tapping it opens SelectItemActivity.
        for (int page = 1; page <= 3; page++) {
            assertEquals(d.getString(R.string.next), next.getText().toString());
            tap(next);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(d.getString(R.string.finish), next.getText().toString());
        tap(next);
        assertTrue(startedWith(d, SelectItemActivity.class) != null);
    }
}
