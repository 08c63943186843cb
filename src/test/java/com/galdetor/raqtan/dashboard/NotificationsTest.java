/*
 * Drives the notifications screen against the in-process backend: it seeds notifications for a
 * signed-in business owner, starts NotificationActivity and follows its RecyclerView's item count
 * through paging, pull-to-refresh, swipe-to-delete and row taps. The tests expect pages of ten
 * rows, plus a loading footer row while a further page exists, so a count of 11 means ten rows and
 * the footer. Two private helpers use reflection to get the listeners the screen registered on
 * SwipeRefreshLayout and ItemTouchHelper, then call them directly instead of performing real
 * gestures. Account setup, starting activities, waiting and reading the next started intent come
 * from DashboardFlow.
 */
package com.galdetor.raqtan.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Notification.NotificationActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.issues_detail.IssueDetailActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

import standin.Accounts;
import standin.Jobs;

public class NotificationsTest extends DashboardFlow {

    @Test
    public void notificationsPageRefreshDeleteAndOpenWhatTheyName() throws Exception {
        Accounts.Account a = owner("BUSINESS");
        // The job adds one notification before any other, so the account holds twelve: ten
        // quotations on page one, then the freezer alert and this one on page two.
        Map<String, Object> job = job(a, Jobs.OPEN);                      // "Service requested", the oldest
        Map<String, Object> freezer = asset(a, "Walk-in freezer");
        backend.content.notify(a.id, "iot", (String) freezer.get("id"), "Freezer too warm", "The freezer reads -2 C.");
        for (int i = 1; i <= 10; i++) backend.content.notify(a.id, "quotation", "q" + i, "Quotation " + i, "A new quotation.");
        signIn(a);
        NotificationActivity n = start(NotificationActivity.class, new Intent()).get();
        RecyclerView rv = list(n, R.id.recyclerViewNotification);
        // Two notifications remain after the first ten, so the adapter holds ten rows and the
        // footer.
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() == 11);   // ten and the loading footer
        assertTrue(shows(n, "Quotation 10"));

        // Scrolling far past the end triggers the next page; 12 is all twelve rows with no footer,
        // since no third page exists.
        rv.scrollBy(0, 100_000);
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 12);
        // Position 11 is the last row; scrolling there binds the two oldest rows so shows() can
        // find their text.
        rv.scrollToPosition(11);
        waitUntil("the oldest row", () -> shows(n, "Service requested") && shows(n, "Freezer too warm"));

        // Thirteen notifications now exist, so the refreshed first page is again ten rows plus the
        // footer.
        backend.content.notify(a.id, "quotation", "q11", "Quotation 11", "Another quotation.");
        refresh(n);
        waitUntil("the refreshed first page", () -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(0);
        waitUntil("the newest row", () -> shows(n, "Quotation 11"));

        // Swipe the newest row open and tap its delete button.
        swipeAndTapDelete(rv, 0);
        waitUntil("the delete answer", () -> shows(n, "Notification deleted successfully"));
        assertFalse(shows(n, "Quotation 11"));
        // The backend store must lose the row whose data.module_id is q11, so the delete has to
        // reach the server and not only the adapter.
        assertTrue(backend.content.notifications.where(r -> "q11".equals(((Map<?, ?>) r.get("data")).get("module_id"))).isEmpty());

        // The next page is counted after the deletion, so the rows move up by one: Quotation 1 is skipped.
        rv.scrollBy(0, 100_000);
        // Twelve remain: rows 0 to 8 are Quotation 10 down to Quotation 2, and page two (offset
        // ten) brings the freezer alert at 9 and the job at 10, giving 11.
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 11);
        tapRow(rv, 9);
        // next() returns the intent the tap started, which names the target screen.
        Intent asset = next();
        assertEquals(AssetDetailActivity.class.getName(), asset.getComponent().getClassName());
        assertEquals(freezer.get("id"), asset.getStringExtra("asset_equipment_id"));
        tapRow(rv, 10);
        Intent detail = next();
        assertEquals(IssueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(job.get("id"), detail.getStringExtra(IssueDetailActivity.KEY_ISSUE_ID));
    }

    @Test
    public void pagingStopsAtTheLastPageAndAnEmptyListShowsTheEmptyBox() {
        Accounts.Account none = owner("BUSINESS");
        signIn(none);
        NotificationActivity empty = start(NotificationActivity.class, new Intent()).get();
        // An account with no notifications has to end with the empty box visible.
        waitUntil("the empty box", () -> empty.findViewById(R.id.no_notification_box).getVisibility() == View.VISIBLE);

        Accounts.Account ten = owner("BUSINESS");
        for (int i = 1; i <= 10; i++) backend.content.notify(ten.id, "quotation", "q" + i, "Quotation " + i, "A new quotation.");
        signIn(ten);
        NotificationActivity n = start(NotificationActivity.class, new Intent()).get();
        RecyclerView rv = list(n, R.id.recyclerViewNotification);
        // Exactly ten exist, so the first page is full; the spinner must also be off, so the load
        // has finished before scrolling.
        waitUntil("one full page", () -> rv.getAdapter().getItemCount() == 10 && !((SwipeRefreshLayout) n.findViewById(R.id.smoothRefreshLayout)).isRefreshing());
        rv.scrollBy(0, 100_000);
        // Gives a second page request 500 ms to appear before the count is checked.
        advance(500);
        assertEquals(10, rv.getAdapter().getItemCount());   // no footer and no second request
    }

    /** The pull-down gesture hands over to the listener the screen registered. */
    private static void refresh(NotificationActivity n) throws Exception {
        // Reads the private mListener field and calls onRefresh on it directly, so the reload runs
        // without the pull gesture or spinner animation.
        SwipeRefreshLayout srl = n.findViewById(R.id.smoothRefreshLayout);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
    }

    /** Drives the screen's SwipeHelper as ItemTouchHelper does for a left swipe, then taps the revealed button. */
    private static void swipeAndTapDelete(RecyclerView rv, int position) throws Exception {
        // The list must have an ItemTouchHelper attached as a decoration; the last one found is
        // used, and with none, reading its field below fails.
        ItemTouchHelper helper = null;
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) rv.getItemDecorationAt(i);
        }
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        // The helper's private mCallback is the screen's swipe callback, the object that draws and
        // handles the swipe.
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) f.get(helper);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        View row = holder.itemView;
        // Queried first, as ItemTouchHelper does before a swipe starts.
        swipe.getMovementFlags(rv, holder);
        // dX of minus the row width draws the row fully swiped left; the bitmap is at least 1 by 1
        // because Bitmap.createBitmap rejects zero sizes, as an unlaid-out list would give.
        swipe.onChildDraw(new Canvas(Bitmap.createBitmap(Math.max(rv.getWidth(), 1), Math.max(rv.getHeight(), 1), Bitmap.Config.ARGB_8888)),
                rv, holder, -row.getWidth(), 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        swipe.onSwiped(holder, ItemTouchHelper.LEFT);
        // Ten pixels inside the row's right edge at its vertical middle, in the list's
        // coordinates, where the revealed button is expected.
        float x = row.getRight() - 10, y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap the list dispatches to its
        // touch listeners.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the delete request and its answer run before the caller checks the screen.
        advance(500);
    }
}
