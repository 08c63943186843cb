/*
 * Exercises the app's Firebase messaging service: each RemoteMessage is handed to
 * onMessageReceived on a service Robolectric creates, then the test reads the shown system
 * notification and sends its content PendingIntent to see which screen the payload leads to.
 * Routing is read from a view and view_id pair, either as top-level data keys or inside a JSON
 * string under "custom", and is_silent decides whether a notification is shown at all. A tap opens
 * DashboardActivity, whose next started intent names the final screen. The tests also check the
 * RxBus post, the unread badge rising after a push, and a new token reaching the backend.
 */
package com.galdetor.raqtan.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.PredefinedServiceList.SelectPDMServiceTypeActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.firebase.SphereFirebaseMessagingService;
import com.galdetor.raqtan.issues_detail.IssueDetailActivity;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import standin.Accounts;
import standin.Jobs;

public class PushTest extends DashboardFlow {

    @Test
    public void pushMessageRefreshesTheCountsNotifiesAndOpensTheJob() {
        Accounts.Account a = owner("BUSINESS");
        Map<String, Object> job = job(a, Jobs.OPEN);
        signIn(a);
        DashboardActivity d = launchToDashboard();
        // One open job gives one unread notification, so the badge starts at 1.
        waitUntil("the unread count", () -> badge(d).equals("1"));
        List<Object> events = new ArrayList<>();
        // Subscribed before the message so events posted while onMessageReceived runs are
        // collected, and disposed right after.
        Disposable bus = RxBus.getInstance().toObservable().subscribe(events::add);

        // Completing the job first gives the backend a second notification for the refreshed badge
        // to count.
        backend.jobs.complete((String) job.get("id"));                    // the stand-in's notification of the change
        // A data-only message: with no notification part, the title, body and routing all come
        // from top-level data keys.
        service().onMessageReceived(message(Map.of("view", "1006", "view_id", (String) job.get("id"), "title", "Work completed",
                "body", "Please review job " + job.get("job_number"), "is_silent", "false"), null, null));
        bus.dispose();
        // The service has to post a PostRx of post type 5 to the bus.
        assertTrue(events.stream().anyMatch(e -> e instanceof PostRx && ((PostRx) e).getPostType() == 5));
        // The badge rises from 1 to 2 once the dashboard reloads its count.
        waitUntil("the new unread count", () -> badge(d).equals("2"));

        Intent tap = tapIntent("Work completed");
        // The tap goes to the dashboard, not straight to the job; starting it with the same intent
        // makes it forward to IssueDetailActivity with the job id.
        assertEquals(DashboardActivity.class.getName(), tap.getComponent().getClassName());
        start(DashboardActivity.class, tap);
        Intent detail = next();
        assertEquals(IssueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(job.get("id"), detail.getStringExtra(IssueDetailActivity.KEY_ISSUE_ID));

        service().onNewToken("fcm-token-" + a.id);
        // The token reaches the account record asynchronously, so the test polls for it.
        waitUntil("the token at the stand-in", () -> ("fcm-token-" + a.id).equals(a.deviceToken));
    }

    @Test
    public void aJobPushTappedWhileTheAppIsClosedOpensTheJobFromTheLauncher() {
        Accounts.Account a = owner("BUSINESS");
        Map<String, Object> job = job(a, Jobs.OPEN);
        signIn(a);
        // The launcher gets the routing only as a "custom" JSON extra, the same form the
        // notification payload uses.
        Intent tap = new Intent().putExtra("custom", "{\"view\":\"1006\",\"view_id\":\"" + job.get("id") + "\"}");
        ContainerActivity launcher = start(ContainerActivity.class, tap).get();
        // The launcher starts the dashboard after a delay, so the clock is advanced until
        // something is started.
        waitAdvancing("the dashboard", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        // follow() starts the dashboard from the launcher's intent, and the dashboard then opens
        // the job.
        follow(launcher);
        Intent detail = next();
        assertEquals(IssueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(job.get("id"), detail.getStringExtra(IssueDetailActivity.KEY_ISSUE_ID));
    }

    @Test
    public void payloadsRouteByViewAndSilentOnesShowNothing() {
        Accounts.Account a = owner("BUSINESS");
        signIn(a);
        Map<String, Object> freezer = asset(a, "Walk-in freezer");
        String id = (String) freezer.get("id");

        // A notification message carries the routing in its "custom" JSON; it replaces the asset one, not tapped.
        service().onMessageReceived(message(Map.of("custom", "{\"view\":\"1012\",\"view_id\":\"77\",\"is_silent\":\"false\"}"),
                "PPM visit due", "Book your visit"));
        // This view 1011 message replaces the one above, so the notification read next is this
        // one.
        service().onMessageReceived(message(Map.of("view", "1011", "view_id", id, "title", "Freezer alert", "body", "Too warm"), null, null));
        start(DashboardActivity.class, tapIntent("Freezer alert"));
        Intent asset = next();
        assertEquals(AssetDetailActivity.class.getName(), asset.getComponent().getClassName());
        assertEquals(id, asset.getStringExtra("asset_equipment_id"));
        // View 1011 is expected to open the asset detail with open_stats set.
        assertTrue(asset.getBooleanExtra("open_stats", false));

        service().onMessageReceived(message(Map.of("custom", "{\"view\":\"1012\",\"view_id\":\"78\",\"is_silent\":\"false\"}"),
                "PPM visit due", "Book your next visit"));
        start(DashboardActivity.class, tapIntent("PPM visit due"));
        Intent ppm = next();
        assertEquals(SelectPDMServiceTypeActivity.class.getName(), ppm.getComponent().getClassName());
        // View 1012 passes its view_id as the PPM id under this fully qualified extra key.
        assertEquals("78", ppm.getStringExtra("com.galdetor.customer.job_detail.ppm_id"));

        // An IoT alert loads the asset it names and starts a service request for it; a 1007 opens the dashboard.
        Map<String, Object> olaya = backend.places.addRestaurant(a.id, "Grill House Olaya");
        Map<String, Object> branch = backend.places.addBranch(olaya, "Olaya", "King Fahd Road", backend.places.cities.all().get(0), 24.7, 46.7);
        freezer.put("restaurant_id", olaya.get("id"));
        freezer.put("customer_location_id", branch.get("id"));
        service().onMessageReceived(message(Map.of("view", "1013", "view_id", id, "title", "Freezer needs service", "body", "Book a visit"), null, null));
        start(DashboardActivity.class, tapIntent("Freezer needs service"));
        // The request screen starts only after the asset has loaded, so the test polls the
        // application's started-activity queue.
        waitUntil("the service request", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent request = next();
        assertEquals(SelectItemActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(1, request.getIntExtra("flag", 0));
        // The asset is stored as JSON in RequestIssueSharedPref, and its id must appear there.
        assertTrue(RequestIssueSharedPref.getINSTANCE(app()).getEquipment().contains("\"id\":\"" + id + "\""));
        service().onMessageReceived(message(Map.of("view", "1007", "view_id", "12", "title", "Team updated", "body", "t"), null, null));
        start(DashboardActivity.class, tapIntent("Team updated"));
        assertEquals(DashboardActivity.class.getName(), next().getComponent().getClassName());

        // Silent data shows nothing; a custom JSON without is_silent is shown, as a data message without it is; an
        // unknown view is shown, but opens nothing.
        service().onMessageReceived(message(Map.of("view", "1006", "view_id", "5", "title", "Quiet", "body", "q", "is_silent", "TRUE"), null, null));
        assertEquals(0, notifications().getActiveNotifications().length);
        // Earlier notifications were cleared by tapIntent, so exactly one active notification is
        // expected after this one.
        service().onMessageReceived(message(Map.of("custom", "{\"view\":\"1006\",\"view_id\":\"5\"}"), "Unflagged", "u"));
        assertEquals(1, notifications().getActiveNotifications().length);
        service().onMessageReceived(message(Map.of("view", "9999", "view_id", "5", "title", "Newsletter", "body", "n"), null, null));
        // Still one, because the unknown view replaces the previous notification instead of adding
        // another.
        assertEquals(1, notifications().getActiveNotifications().length);
        // With no content intent, tapping the unknown-view notification opens nothing.
        assertNull(shown("Newsletter").contentIntent);
    }

    private static SphereFirebaseMessagingService service() {
        // Robolectric creates and sets up a new service instance on each call.
        return Robolectric.setupService(SphereFirebaseMessagingService.class);
    }

    /** A push message as the host hands it over: a data map, and a notification when a title is given. */
    private static RemoteMessage message(Map<String, String> data, String title, String body) {
        // A null title leaves out the notification part, giving a data-only message.
        return new RemoteMessage(data, title == null ? null : new RemoteMessage.Notification(title, body));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Reads notification id 0 only, so the service is expected to post every notification under
     * that id; fails when none is shown or the title differs.
     */
    private static Notification shown(String title) {
        Notification n = shadowOf(notifications()).getNotification(0);
        assertNotNull("no notification shown", n);
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        return n;
    }

    /** Taps the shown notification: the intent it opens, the notification then cleared. */
    private static Intent tapIntent(String title) {
        try {
            // Sending the content intent starts its target activity as a real tap would; a
            // cancelled intent fails the test.
            shown(title).contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        // Cleared so the next message is checked against an empty notification tray.
        notifications().cancelAll();
        return next();
    }

    private static String badge(DashboardActivity d) {
        // The dashboard's unread count as its text view shows it.
        return ((TextView) d.findViewById(R.id.txtNotificationCount)).getText().toString();
    }
}
