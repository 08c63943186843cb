package com.galdetor.raqtan.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.galdetor.raqtan.issues_list.IssuesListActivity;

import org.junit.Test;

import java.util.Map;

import standin.Accounts;
import standin.Jobs;

public class DashboardTest extends DashboardFlow {

    @Test
    public void dashboardShowsTheAccountAndEachTileOpensItsScreen() {
        Accounts.Account a = owner("BUSINESS");
        member(a);
        backend.places.addRestaurant(a.id, "Grill House Olaya");
        job(a, Jobs.OPEN);
        job(a, Jobs.AWAITING_QUOTATION);
        job(a, Jobs.CANCELLED);
        Map<String, Object> freezer = asset(a, "Walk-in freezer");
        signIn(a);

        DashboardActivity d = start(DashboardActivity.class, new Intent()).get();
        waitUntil("the dashboard", () -> shows(d, "Sara Ali") && shows(d, "Grill House") && shows(d, str(R.string.open_jobs))
                && shows(d, str(R.string.closed_jobs)) && shows(d, "Getting started with Raqtan") && shows(d, "Grill House Olaya")
                && list(d, R.id.rlEquipment).getAdapter().getItemCount() == 1 && list(d, R.id.rlTeam).getAdapter().getItemCount() == 1
                && d.findViewById(R.id.btnNotificationCount).getVisibility() == View.VISIBLE);
        // Two open jobs (one awaiting its quotation), one closed, and one unread notification per job.
        assertEquals("3", ((TextView) d.findViewById(R.id.txtNotificationCount)).getText().toString());
        assertTrue(shows(d, str(R.string.jobs_awaiting_quotation_approval)));
        assertEquals(View.GONE, d.findViewById(R.id.bannerContainer).getVisibility());

        d.findViewById(R.id.cvParent2).performClick();   // boxes: quotation, open, closed
        Intent jobs = next();
        assertEquals(IssuesListActivity.class.getName(), jobs.getComponent().getClassName());
        assertEquals("open", jobs.getStringExtra("com.galdetor.customer.issues_list.ISSUE_TYPE"));

        tapRow(list(d, R.id.rlEquipment), 0);
        Intent assetDetail = next();
        assertEquals(AssetDetailActivity.class.getName(), assetDetail.getComponent().getClassName());
        assertEquals(freezer.get("id"), assetDetail.getStringExtra("asset_equipment_id"));

        tapRow(list(d, R.id.rlRestBranch), 0);
        Intent restaurant = next();
        assertEquals(RestaurantDetailActivity.class.getName(), restaurant.getComponent().getClassName());
        assertTrue(restaurant.getStringExtra(str(R.string.restaurant_data)).contains("Grill House Olaya"));

        d.findViewById(R.id.llRequestIssue).performClick();
        assertEquals(SelectItemActivity.class.getName(), next().getComponent().getClassName());
    }
}
