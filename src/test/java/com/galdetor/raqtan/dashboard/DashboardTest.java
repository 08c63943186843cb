/*
 * Tests the signed-in dashboard: the account, job counts, equipment, team and restaurant tiles and
 * where each tile leads; the banner shown to DOMESTIC owners; every drawer item and logout; and
 * the feedback dialogs for paid jobs. Each test sets up its owner and data in the backend, signs
 * in and launches to the dashboard, then waits for the loads to finish before asserting. Screens
 * that are activities are checked through next(), which takes the next started intent, so each tap
 * is followed by its own next() call. Screens that are fragments are checked in the container.
 */
package com.galdetor.raqtan.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.galdetor.raqtan.issues_list.IssuesListActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galdetor.raqtan.Dashboard.MainDashboardFragment.MainFragmentDashboard;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.Notification.NotificationActivity;
import com.galdetor.raqtan.MyAsset.MyAssetList.MyAssetListFragment;
import com.galdetor.raqtan.Restaurant.RestaurantsList.RestaurantListFragment;
import com.galdetor.raqtan.Settings.SettingsFragment.SettingsFragment;
import com.galdetor.raqtan.Settings.chat.ZendeskChatActivity;
import com.galdetor.raqtan.Settings.tutorial_videos.TutorialVideosFragment;
import com.galdetor.raqtan.Store.SelectStoreActivity.SelectStoreActivity;
import com.galdetor.raqtan.documents.DocumentsFragment;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Accounts;
import standin.Http;
import standin.Jobs;
import com.galdetor.raqtan.models.LoginModel.User;

public class DashboardTest extends DashboardFlow {

    @Test
    public void dashboardShowsTheAccountAndEachTileOpensItsScreen() {
        Accounts.Account a = owner("BUSINESS");
        // The one team member is what makes the team list hold a single row.
        member(a);
        backend.places.addRestaurant(a.id, "Grill House Olaya");
        // Three jobs: two open, one of them awaiting quotation, and one cancelled, which counts as
        // closed.
        job(a, Jobs.OPEN);
        job(a, Jobs.AWAITING_QUOTATION);
        job(a, Jobs.CANCELLED);
        Map<String, Object> freezer = asset(a, "Walk-in freezer");
        signIn(a);

        DashboardActivity d = launchToDashboard();
        // The dashboard fills its tiles from several loads, so the test waits until all of them
        // show before asserting.
        waitUntil("the dashboard", () -> shows(d, "Sara Ali") && shows(d, "Grill House") && shows(d, str(R.string.open_jobs))
                && shows(d, str(R.string.closed_jobs)) && shows(d, "Getting started with Raqtan") && shows(d, "Grill House Olaya")
                && list(d, R.id.rlEquipment).getAdapter().getItemCount() == 1 && list(d, R.id.rlTeam).getAdapter().getItemCount() == 1
                && d.findViewById(R.id.btnNotificationCount).getVisibility() == View.VISIBLE);
        // Two open jobs (one awaiting its quotation), one closed, and one unread notification per job.
        assertEquals("3", ((TextView) d.findViewById(R.id.txtNotificationCount)).getText().toString());
        assertTrue(shows(d, str(R.string.jobs_awaiting_quotation_approval)));
        assertEquals(View.GONE, d.findViewById(R.id.bannerContainer).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rlBanner).getVisibility());          // the banner image is for personal users

        d.findViewById(R.id.cvParent2).performClick();   // boxes: quotation, open, closed
        Intent jobs = next();
        assertEquals(IssuesListActivity.class.getName(), jobs.getComponent().getClassName());
        // The jobs tile opens the issues list with the open type in its extra.
        assertEquals("open", jobs.getStringExtra("com.galdetor.customer.issues_list.ISSUE_TYPE"));

        tapRow(list(d, R.id.rlEquipment), 0);
        Intent assetDetail = next();
        assertEquals(AssetDetailActivity.class.getName(), assetDetail.getComponent().getClassName());
        // The only equipment row is the freezer, so the detail screen is started with its id.
        assertEquals(freezer.get("id"), assetDetail.getStringExtra("asset_equipment_id"));

        tapRow(list(d, R.id.rlRestBranch), 0);
        Intent restaurant = next();
        assertEquals(RestaurantDetailActivity.class.getName(), restaurant.getComponent().getClassName());
        // The restaurant is passed as a string extra under the restaurant_data key, and that
        // string contains its title.
        assertTrue(restaurant.getStringExtra(str(R.string.restaurant_data)).contains("Grill House Olaya"));

        d.findViewById(R.id.llRequestIssue).performClick();
        assertEquals(SelectItemActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void personalUserSeesTheBannerImageAndWithoutEquipmentTheBannerInsteadOfTheList() {
        // DOMESTIC marks a personal owner. This one has no equipment, so the banner takes the
        // equipment list's place.
        DashboardActivity d = launch(owner("DOMESTIC"));
        ImageView image = d.findViewById(R.id.ivSliderBanner);
        // The placeholder is 48 px high; the stand-in's banner comes cropped to the image view.
        waitUntil("the stand-in's banner", () -> d.findViewById(R.id.rlBanner).isShown() && image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == image.getHeight());
        waitUntil("the banner instead of the equipment", () -> d.findViewById(R.id.bannerContainer).isShown()
                && d.findViewById(R.id.rlEquipment).getVisibility() == View.GONE && d.findViewById(R.id.tvViewAll).getVisibility() == View.GONE);
        // The banner container leads to restaurant details.
        d.findViewById(R.id.bannerContainer).performClick();
        assertEquals(RestaurantDetailActivity.class.getName(), next().getComponent().getClassName());

        // Without a banner at the stand-in the row is hidden.
        String banner = backend.content.bannerImage;
        // With the backend's banner image set to empty, the next dashboard has no banner to load.
        backend.content.bannerImage = "";
        try {
            DashboardActivity other = launch(owner("DOMESTIC"));
            waitUntil("the hidden banner row", () -> other.findViewById(R.id.rlBanner).getVisibility() == View.GONE);
        } finally {
            // Restored in finally so a failed wait does not leave other tests without a banner.
            backend.content.bannerImage = banner;
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLogoutEndsTheSession() {
        Accounts.Account a = owner("BUSINESS");
        String token = signIn(a);
        DashboardActivity d = launchToDashboard();
        assertEquals("Sara Ali", ((TextView) d.findViewById(R.id.userName)).getText().toString());
        // The drawer shows the app version with a "v " prefix.
        assertEquals("v 2.0.5", ((TextView) d.findViewById(R.id.txtVersion)).getText().toString());

        // Each pair maps a drawer item to the screen it should lead to: an activity class to find
        // in the next started intent, or a fragment class to find in the container.
        Object[][] screens = {{R.id.llNotification, NotificationActivity.class}, {R.id.llRequestService, SelectItemActivity.class},
                {R.id.llImportAsset, SelectStoreActivity.class}, {R.id.llChant, ZendeskChatActivity.class},
                {R.id.llMyAssets, MyAssetListFragment.class}, {R.id.llMyRestaurants, RestaurantListFragment.class},
                {R.id.llDocs, DocumentsFragment.class}, {R.id.llVideos, TutorialVideosFragment.class},
                {R.id.llSettings, SettingsFragment.class}, {R.id.llService, MainFragmentDashboard.class}};
        for (Object[] s : screens) {
            // The drawer is opened before each tap, so each item is tapped from an open drawer.
            d.openDrawer();
            d.findViewById((Integer) s[0]).performClick();
            advance(300);
            Class<?> type = (Class<?>) s[1];
            // Fragment screens replace the container's content, while activity screens are only
            // started.
            if (Fragment.class.isAssignableFrom(type)) {
                assertEquals(type, d.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            } else {
                assertEquals(type.getName(), next().getComponent().getClassName());
            }
        }

        // A token the stand-in no longer knows: the error is shown and the session stays.
        SharedPrefManager prefs = SharedPrefManager.getINSTANCE(app());
        // The stored user gets a token the backend does not know, so logout fails on the server.
        prefs.StoreUser(userWithToken(a, "stale"));
        d.findViewById(R.id.rlBottom).performClick();
        waitUntil("the logout error", () -> shows(d, "Invalid access token"));
        // A failed logout keeps the stored user, so the session stays.
        assertTrue(prefs.isLoggedIn());

        // Storing the real token back lets the second logout succeed.
        prefs.StoreUser(userWithToken(a, token));
        d.findViewById(R.id.rlBottom).performClick();
        waitUntil("the landing screen", () -> !prefs.isLoggedIn());
        Intent landing = next();
        assertEquals(ContainerActivity.class.getName(), landing.getComponent().getClassName());
        // The landing screen is started with the boolean extra set to true.
        assertTrue(landing.getBooleanExtra(str(R.string.bundle_transfer_boolean_string), false));
    }

    @Test
    public void feedbackDialogsCheckTheAnswersThenPostEachJobInTurn() {
        Accounts.Account a = owner("BUSINESS");
        // Both jobs are paid, and each gets an unanswered review below, so the dashboard asks for
        // feedback on each in turn.
        Map<String, Object> first = job(a, Jobs.PAID), second = job(a, Jobs.PAID);
        // The reviews are kept so the test can read back the answers the app posts into them.
        Map<String, Object> r1 = review(first), r2 = review(second);
        signIn(a);
        DashboardActivity d = launchToDashboard();
        // The first dialog must show the first job's number.
        waitUntil("the first feedback", () -> feedback(d).getDialog().isShowing()
                && texts(feedback(d).requireView()).contains(str(R.string.job_no) + ". " + first.get("job_number")));
        View f = feedback(d).requireView();

        // No rating yet, so the feedback toast shows.
        submit(f);
        assertEquals(str(R.string.please_provide_your_feedback), ShadowToast.getTextOfLatestToast());
        ((ScaleRatingBar) f.findViewById(R.id.serviceRating)).setRating(2);
        // A rating of 2 without any option picked asks for an option.
        submit(f);
        assertEquals(str(R.string.please_select_option), ShadowToast.getTextOfLatestToast());
        int other = backend.jobs.feedbackOptions.all().size() - 1;   // "Other" is the last option
        tapRow(f.findViewById(R.id.feedbackQuestionsRView), other);
        // Picking Other also requires written feedback, so the same feedback toast comes back.
        submit(f);
        assertEquals(str(R.string.please_provide_your_feedback), ShadowToast.getTextOfLatestToast());
        ((TextView) f.findViewById(R.id.evReview)).setText("Came two hours late");
        // Rating, option and text are all set now, so this submit posts the first job's answers.
        submit(f);

        waitUntil("the second feedback", () -> texts(feedback(d).requireView()).contains(str(R.string.job_no) + ". " + second.get("job_number")));
        assertEquals(2, r1.get("rating"));
        assertEquals("Came two hours late", r1.get("review"));
        // Only the Other option's id is stored in feedback_list.
        assertEquals(List.of(backend.jobs.feedbackOptions.all().get(other).get("id")), r1.get("feedback_list"));
        View g = feedback(d).requireView();
        ((ScaleRatingBar) g.findViewById(R.id.serviceRating)).setRating(5);
        // A rating of 5 with no option and no text is enough to post the second job's feedback.
        submit(g);
        waitUntil("the rating of the second job", () -> Integer.valueOf(5).equals(r2.get("rating")));
    }

    /** ButterKnife takes one click per main-looper turn. */
    private static void submit(View dialog) {
        advance(10);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Adds a review row for the job with every answer null; the app fills in rating, review and
     * feedback_list when feedback is posted.
     */
    private static Map<String, Object> review(Map<String, Object> job) {
        return backend.jobs.reviews.add(Http.map("job_id", job.get("id"), "customer_id", job.get("customer_id"), "rating", null,
                "review", null, "feedback_list", null, "created_at", "2026-01-01 10:00:00"));
    }

    /**
     * The dialog is a child of the fragment in the container, under the FEEDBACK_DIALOG tag, and
     * is looked up again on each call so it finds whichever dialog is showing now.
     */
    private static DialogFragment feedback(DashboardActivity d) {
        Fragment dashboard = d.getSupportFragmentManager().findFragmentById(R.id.container);
        return (DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag("FEEDBACK_DIALOG");
    }

    /**
     * The backend's user map is turned into the app's User model through JSON, the same way signIn
     * stores it, but with a chosen token.
     */
    private static User userWithToken(Accounts.Account a, String token) {
        return Http.GSON.fromJson(Http.GSON.toJson(backend.accounts.user(a, token)), User.class);
    }
}
