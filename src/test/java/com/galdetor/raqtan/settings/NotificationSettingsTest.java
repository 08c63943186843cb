/*
 * A member opens the notification settings from the dashboard. The member switches Job updates off
 * and turns off the Olaya branch under Quotations. A fresh settings activity then shows both
 * choices read back from the backend. The owner's choice for the same branch stays on, so a
 * member's branch choice is kept per user.
 */
package com.galdetor.raqtan.settings;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.notifications.NotificationSettingsActivity;
import com.galdetor.raqtan.ui.settings.MemberBranchNotificationFragment;

import org.junit.Test;

import java.util.Map;

import standin.Accounts;

/** The group notification settings and a member's per-branch choice, kept on the stand-in. */
public class NotificationSettingsTest extends SettingsFlow {

    @Test
    public void memberSwitchesASettingOffAndABranchOffAndBothShowAgain() {
        Accounts.Account owner = owner(), m = member(owner);
        Map<String, Object> city = backend.places.cities.where("title", "Riyadh").get(0);
        Map<String, Object> branch = backend.places.addBranch(backend.places.addRestaurant(owner.id, "Dates House"),
                "Olaya", "Olaya Street", city, 24.69, 46.68);
        // The id of the Quotations setting, used to ask the backend whether the member still gets
        // its notifications for the branch.
        String quotations = (String) backend.content.notificationSettings.where("title", "Quotations").get(0).get("id");
        DashboardActivity d = dashboard(m);
        click(settings(d).requireView(), R.id.notification_btn);
        NotificationSettingsActivity s = (NotificationSettingsActivity) follow(d);
        ViewGroup list = s.findViewById(R.id.rvNotificationList);
        // Both settings start checked.
        waitUntil("the settings", () -> switchOf(list, "Job updates").isChecked() && switchOf(list, "Quotations").isChecked());

        switchOf(list, "Job updates").performClick();
        waitUntil("the setting switched off", () -> !switchOf(list, "Job updates").isChecked());

        row(list, "Quotations").findViewById(R.id.tvSelectBranches).performClick();
        waitUntil("the branches", () -> s.getSupportFragmentManager().findFragmentById(R.id.rlContainer)
                instanceof MemberBranchNotificationFragment && texts(s.findViewById(R.id.rlBranch)).contains("Olaya"));
        row(s.findViewById(R.id.rlBranch), "Olaya").performClick();
        // Ends only when both the backend flag for this member, branch and setting and the
        // checkbox are off.
        waitAdvancing("the branch switched off", () -> !backend.content.viewsNotifications(m.id, (String) branch.get("id"), quotations)
                && !branchBox(s, "Olaya").isChecked());

        // A fresh activity, so the states it shows come from the backend and not from the first
        // screen.
        NotificationSettingsActivity again = start(NotificationSettingsActivity.class, new Intent()).get();
        ViewGroup list2 = again.findViewById(R.id.rvNotificationList);
        waitUntil("the settings again", () -> !switchOf(list2, "Job updates").isChecked() && switchOf(list2, "Quotations").isChecked());
        row(list2, "Quotations").findViewById(R.id.tvSelectBranches).performClick();
        waitAdvancing("the branch again", () -> !branchBox(again, "Olaya").isChecked());
        // The owner's choice for the branch is unchanged.
        assertTrue(backend.content.viewsNotifications(owner.id, (String) branch.get("id"), quotations));
    }

    private static CompoundButton switchOf(ViewGroup list, String title) {
        // Finds the row by its title and returns that row's switch.
        return row(list, title).findViewById(R.id.switchNotification);
    }

    private static CheckBox branchBox(NotificationSettingsActivity s, String title) {
        View list = s.findViewById(R.id.rlBranch);
        return row((ViewGroup) list, title).findViewById(R.id.cbCheck);
    }
}
