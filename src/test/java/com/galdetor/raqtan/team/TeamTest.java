/*
 * Tests the team and permission screens of ManageTeamActivity, whose fragments swap in and out of
 * R.id.authContainer. Each test begins with a newly signed-in owner who has one restaurant, Grill
 * House, with one branch. member() creates team accounts, and grant() writes permission rows
 * straight into the backend. openTeam and teamScreen open the screens, and openPermissionUsers and
 * tickToAddToCreateJobs go further along the same path, so most tests share one route. Views are
 * driven directly: the main looper is idled after each click, and lists are laid out at a large
 * fixed size so every row has a view holder. The last test calls PermissionUtils directly to check
 * that its answers follow the grants.
 */
package com.galdetor.raqtan.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.JobTest;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.team_permissions.ManageTeamActivity;
import com.galdetor.raqtan.team_permissions.add_member_fragment.AddMemberFragment;
import com.galdetor.raqtan.team_permissions.add_users_permissions.AddUsersPermissionsFragment;
import com.galdetor.raqtan.team_permissions.permission_users.PermissionUsersFragment;
import com.galdetor.raqtan.team_permissions.team_list.TeamListFragment;
import com.galdetor.raqtan.ui.dashboard.AddRestaurantPermissionActivity;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.Http;

/** The team and its permissions, from settings to ManageTeamActivity, against the stand-in. */
public class TeamTest extends JobTest {
    /**
     * Static, so values keep climbing across tests in the run and every email and phone made from
     * them is used once.
     */
    private static final AtomicInteger N = new AtomicInteger();
    private Accounts.Account owner;
    private Map<String, Object> rest, branch;

    @Before
    public void signedInOwner() throws Exception {
        // Sets ButterKnife's static click flag back to true, as StoreImportTest does; a click
        // would otherwise be ignored if an earlier test left the flag off.
        Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        // PermissionUtils keeps its instance in a static field; clearing it drops the instance an
        // earlier test left, along with that test's account.
        f = PermissionUtils.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        f.set(null, null);
        owner = backend.accounts.add("Omar", "Owner", "owner" + N.incrementAndGet() + "@team.example", "secret1", phone());
        signIn(owner);
        rest = backend.places.addRestaurant(owner.id, "Grill House");
        branch = backend.places.addBranch(rest, "Olaya", "Olaya St 1", backend.places.cities.all().get(0), 24.7, 46.7);
    }

    private static String phone() {
        // For a counter of 12 this gives "+96658" followed by "0000012".
        return "+96658" + String.format("%07d", N.incrementAndGet());
    }

    private static void signIn(Accounts.Account a) {
        // The GSON round trip gives the app's User model, which is stored as the signed-in user;
        // "en" makes the screens match the English texts the tests look for.
        User user = Http.GSON.fromJson(Http.GSON.toJson(backend.accounts.user(a, backend.accounts.issueToken(a))), User.class);
        SharedPrefManager.getINSTANCE(RuntimeEnvironment.getApplication()).StoreUser(user);
        LanguagePref.getInstance(RuntimeEnvironment.getApplication()).storeLanguage("en");
    }

    private Accounts.Account member(String first) {
        Accounts.Account m = backend.accounts.add(first, "Member", first.toLowerCase() + N.incrementAndGet() + "@team.example", "secret1", phone());
        // A member is an account with customer false whose customerId is the owner's id; a test
        // below changes customerId to detach a member.
        m.customer = false;
        m.customerId = owner.id;
        m.designation = "Chef";
        return m;
    }

    /** A grant of the group's permission with the slug to the member at the branch (null: the whole restaurant). */
    private void grant(Accounts.Account m, String groupName, String slug, Object branchId) {
        grant(m, rest, groupName, slug, branchId);
    }

    /** A grant of the group's permission with the slug to the member at the branch of the restaurant (null: the whole restaurant). */
    private void grant(Accounts.Account m, Map<String, Object> restaurant, String groupName, String slug, Object branchId) {
        // Finds the group by name, then the permission with the slug inside that group; get(0)
        // throws if either is missing.
        Map<String, Object> g = backend.team.groups.where("name", groupName).get(0);
        Map<String, Object> p = backend.team.permissions.where(r -> r.get("group_id").equals(g.get("id")) && slug.equals(r.get("slug"))).get(0);
        backend.team.grants.add(Http.map("user_id", m.id, "restaurant_id", restaurant.get("id"), "customer_location_id", branchId,
                "permission_group_id", g.get("id"), "permission_id", p.get("id")));
    }

    static void click(View v) {
        v.performClick();
        // Runs the work the click posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 8000, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the list's rows, laid out all at once. */
    static List<String> laid(RecyclerView rv) {
        // Laying out row 0 at 8000 pixels lays out every row at once; an empty list is skipped,
        // since row would find no holder there and throw.
        if (rv.getAdapter().getItemCount() > 0) row(rv, 0);
        return texts(rv);
    }

    private static Fragment top(ManageTeamActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.authContainer);
    }

    private static View view(ManageTeamActivity a, int id) {
        return top(a).requireView().findViewById(id);
    }

    /** The texts of the screen on top, laid out tall enough to hold every row; the top banner (the app's messages) included. */
    private static List<String> shown(ManageTeamActivity a) {
        View v = top(a).requireView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
        // Texts are read from the whole window, so the banner messages outside the fragment are
        // included.
        return texts(a.getWindow().getDecorView());
    }

    /** Drawer → settings → "Permissions": the team screen, once its list has loaded. */
    private static ManageTeamActivity openTeam() {
        return teamScreen().get();
    }

    /** The team screen as openTeam opens it, with its controller, so a test can leave it. */
    private static ActivityController<ManageTeamActivity> teamScreen() {
        DashboardActivity dash = launchToDashboard();
        click(dash.findViewById(R.id.llSettings));
        // Gives the settings screen time to open before its permission button is pressed.
        advance(1000);
        click(dash.findViewById(R.id.rlPermissionButton));
        // The dashboard's recorded intent is started under a controller, which callers can use to
        // pause, destroy or recreate the screen.
        ActivityController<ManageTeamActivity> screen = start(ManageTeamActivity.class, shadowOf(dash).getNextStartedActivity());
        ManageTeamActivity team = screen.get();
        // Any item count passes, an empty team included; the wait really ends once the loading
        // dialog has closed.
        waitUntil("the team list", () -> ((RecyclerView) view(team, R.id.user_list)).getAdapter().getItemCount() >= 0 && !DialogShowing());
        return screen;
    }

    private static boolean DialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null means no dialog has been shown yet.
        return d != null && d.isShowing();
    }

    /** View permissions → the restaurant's first branch → the permission with the title in the group with the name. */
    private static PermissionUsersFragment openPermissionUsers(ManageTeamActivity team, String groupName, String permissionTitle) {
        click(view(team, R.id.viewPermission));
        RecyclerView rests = (RecyclerView) view(team, R.id.my_asset_list);
        waitUntil("the restaurants", () -> laid(rests).contains("Grill House"));
        // In the first restaurant's nested branch list, the button on row 0 opens the permission
        // groups for that branch.
        click(row(row(rests, 0).findViewById(R.id.recycler_view_list), 0).findViewById(R.id.add_new_asset_btn));
        advance(500);
        RecyclerView groups = (RecyclerView) view(team, R.id.rvPermissionList);
        waitUntil("the permission groups", () -> laid(groups).contains(groupName));
        int g = 0;
        while (!texts(row(groups, g)).contains(groupName)) g++;
        // Tapping the group expands its nested list of permissions.
        click(row(groups, g));
        RecyclerView perms = row(groups, g).findViewById(R.id.recycler_view_list);
        int p = 0;
        while (!texts(row(perms, p)).contains(permissionTitle)) p++;
        // The permission's row opens its users screen, which replaces the top fragment.
        click(row(perms, p).findViewById(R.id.childContainer));
        advance(500);
        return (PermissionUsersFragment) top(team);
    }

    @Test
    public void teamListShowsOwnerAndMembersAndAPermissionsUsers() {
        Accounts.Account mona = member("Mona");
        // Mona holds view-equipments at the branch and Nadia holds nothing, so only Mona belongs
        // on that permission's users list.
        grant(mona, "Assets", "view-equipments", branch.get("id"));
        member("Nadia");
        ManageTeamActivity team = openTeam();
        waitUntil("the members", () -> shown(team).contains("Mona Member") && shown(team).contains("Nadia Member"));
        // The owner is listed too, with name, email and phone.
        assertTrue(shown(team).containsAll(List.of("Omar Owner", owner.email, owner.phone)));

        PermissionUsersFragment users = openPermissionUsers(team, "Assets", "View equipments");
        RecyclerView list = users.requireView().findViewById(R.id.user_list);
        waitUntil("the permission's users", () -> laid(list).contains("Mona Member"));
        assertFalse(laid(list).contains("Nadia Member"));
        // The users screen's header names the restaurant, the branch and the permission.
        assertTrue(texts(users.requireView()).containsAll(List.of("Grill House", "Olaya", "View equipments")));
    }

    @Test
    public void aMemberIsAddedWithAllPermissionsAndShowsInTheTeamList() {
        ManageTeamActivity team = openTeam();
        click(view(team, R.id.addNewUser));
        // The invite button starts AddRestaurantPermissionActivity, and the test only checks that
        // intent; the add-member form is then opened in this activity by hand.
        waitUntil("the invite screen", () -> shadowOf(team).peekNextStartedActivity() != null);
        assertEquals(AddRestaurantPermissionActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
        // The loader shown while the permission groups load is gone once they have answered.
        assertFalse(DialogHelper.checkIsShowing());

        // Added to the back stack, the way the app's own screens pile up in the container.
        team.getSupportFragmentManager().beginTransaction().replace(R.id.authContainer, new AddMemberFragment()).addToBackStack(null).commit();
        advance(500);
        ((TextView) view(team, R.id.name)).setText("Laila");
        ((TextView) view(team, R.id.lastName)).setText("Hassan");
        ((TextView) view(team, R.id.designation)).setText("Manager");
        ((TextView) view(team, R.id.phone)).setText("5" + String.format("%08d", N.incrementAndGet()));
        click(view(team, R.id.rlNext));
        // Without an email the form shows "required" and goes no further.
        assertEquals(team.getString(R.string.required), ((TextView) view(team, R.id.err_msg_email)).getText().toString());
        ((TextView) view(team, R.id.email)).setText(owner.email);
        click(view(team, R.id.rlNext));
        waitUntil("the taken email's message", () -> shown(team).contains("The email has already been taken."));
        String email = "laila" + N.incrementAndGet() + "@team.example";
        ((TextView) view(team, R.id.email)).setText(email);
        click(view(team, R.id.rlNext));
        // The permissions step has been reached once its "all permissions" option exists.
        waitUntil("the permissions screen", () -> view(team, R.id.llAllPermission) != null);

        click(view(team, R.id.llAllPermission));
        click(view(team, R.id.llAgree));
        // Ticks "all permissions", agrees, and submits from the bottom bar; the team list should
        // then show the new member.
        click(view(team, R.id.bottomBar));
        waitUntil("the team list again", () -> top(team) instanceof TeamListFragment && shown(team).contains("Laila Hassan"));
        Accounts.Account laila = backend.accounts.byEmail(email);
        assertEquals(owner.id, laila.customerId);
        assertEquals("Manager", laila.designation);
        // is_all_permission 1 is how the backend records the "all permissions" choice.
        assertEquals(1, ((Number) backend.team.members.where("account_id", laila.id).get(0).get("is_all_permission")).intValue());
    }

    @Test
    public void assetPermissionsArePagedAndGrantedToTheTickedUsers() {
        // Ten more restaurants plus Grill House make 11, more than the first page holds, so the
        // last one needs a second page.
        for (int i = 0; i < 10; i++) backend.places.addRestaurant(owner.id, "Zaatar " + i);
        Accounts.Account mona = member("Mona"), sara = member("Sara"), huda = member("Huda");
        grant(mona, "Jobs", "create-jobs", branch.get("id"));
        ManageTeamActivity team = openTeam();
        click(view(team, R.id.viewPermission));
        RecyclerView rests = (RecyclerView) view(team, R.id.my_asset_list);
        waitUntil("the first page", () -> rests.getAdapter().getItemCount() >= 10);
        rests.scrollToPosition(rests.getAdapter().getItemCount() - 1);
        // Laying out again inside the wait lets the scroll reach the end and load the next page.
        waitUntil("the second page", () -> { row(rests, 0); return rests.getAdapter().getItemCount() == 11; });
        // Goes back to the team list so the next path starts from there.
        team.onBackPressed();
        advance(500);

        AddUsersPermissionsFragment add = tickToAddToCreateJobs(team, "Sara Member", "Huda Member");
        // Mona already holds create-jobs, so she is not offered as someone to add.
        assertFalse(laid(add.requireView().findViewById(R.id.user_list)).contains("Mona Member"));
        click(add.requireView().findViewById(R.id.rlAddUser));
        waitUntil("the success message", () -> shown(team).contains(team.getString(R.string.user_added_successfully)));
        assertTrue(backend.team.hasPermission(sara, null, (String) branch.get("id"), "create-jobs"));
        assertTrue(backend.team.hasPermission(huda, null, (String) branch.get("id"), "create-jobs"));
        // Only the ticked permission is granted; create-ppm stays off.
        assertFalse(backend.team.hasPermission(huda, null, (String) branch.get("id"), "create-ppm"));
    }

    /** From Jobs → "Create jobs" (which Mona holds), the add-users screen with these users ticked. */
    private static AddUsersPermissionsFragment tickToAddToCreateJobs(ManageTeamActivity team, String... names) {
        PermissionUsersFragment users = openPermissionUsers(team, "Jobs", "Create jobs");
        waitUntil("the permission's users", () -> laid(users.requireView().findViewById(R.id.user_list)).contains("Mona Member"));
        click(users.requireView().findViewById(R.id.rlAddUser));
        advance(500);
        AddUsersPermissionsFragment add = (AddUsersPermissionsFragment) top(team);
        RecyclerView candidates = add.requireView().findViewById(R.id.user_list);
        // The candidates are the users who do not yet hold the permission.
        waitUntil("the users without it", () -> laid(candidates).containsAll(List.of(names)));
        for (int i = 0; i < candidates.getAdapter().getItemCount(); i++) {
            View r = row(candidates, i);
            // Ticks every row that shows one of the names.
            if (texts(r).stream().anyMatch(List.of(names)::contains)) click(r.findViewById(R.id.cbCheck));
        }
        return add;
    }

    /** Users added to a permission whose answer comes after the team screen has been left: the answer is dropped. */
    @Test
    public void usersAddedToAPermissionAnsweringAfterTheTeamScreenIsLeft() throws Exception {
        Accounts.Account mona = member("Mona"), sara = member("Sara");
        grant(mona, "Jobs", "create-jobs", branch.get("id"));
        ActivityController<ManageTeamActivity> screen = teamScreen();
        ManageTeamActivity team = screen.get();
        AddUsersPermissionsFragment add = tickToAddToCreateJobs(team, "Sara Member");
        // Clicks without idling, so the request is still in flight when the screen is destroyed;
        // finishCallsInFlight then delivers its answer, and the grant still lands in the backend.
        add.requireView().findViewById(R.id.rlAddUser).performClick();
        screen.pause().stop().destroy();
        finishCallsInFlight();
        assertTrue(backend.team.hasPermission(sara, null, (String) branch.get("id"), "create-jobs"));
    }

    /** Users added to a permission that the server refuses: its message is shown. */
    @Test
    public void aRefusedAddOfUsersToAPermissionShowsTheServersMessage() {
        Accounts.Account mona = member("Mona"), sara = member("Sara");
        grant(mona, "Jobs", "create-jobs", branch.get("id"));
        ManageTeamActivity team = openTeam();
        AddUsersPermissionsFragment add = tickToAddToCreateJobs(team, "Sara Member");
        // With Sara gone from the backend's accounts, the server refuses the add; its message
        // shows and the add-users screen stays on top.
        backend.accounts.all.remove(sara);
        click(add.requireView().findViewById(R.id.rlAddUser));
        waitUntil("the server's message", () -> shown(team).contains("The selected user is invalid."));
        assertTrue(top(team) instanceof AddUsersPermissionsFragment);
    }

    @Test
    public void aMemberIsDeactivatedAndActivatedAgain() {
        Accounts.Account mona = member("Mona");
        ManageTeamActivity team = openTeam();
        RecyclerView list = (RecyclerView) view(team, R.id.user_list);
        waitUntil("the member", () -> laid(list).contains("Mona Member"));
        for (String status : new String[]{"DEACTIVATED", "ACTIVE"}) {
            // Each pass opens the member's sheet and toggles the state: first to DEACTIVATED, then
            // back to ACTIVE.
            click(row(list, 0).findViewById(R.id.imageEdit));
            Dialog sheet = ShadowDialog.getLatestDialog();
            click(sheet.findViewById(R.id.llMarkActive));
            // The wait also requires the deactivated marker to be visible only in the DEACTIVATED
            // pass, so the row has to match the backend.
            waitUntil("the status " + status, () -> status.equals(backend.team.status(mona)) && !DialogShowing()
                    && (row(list, 0).findViewById(R.id.llDeactivated).getVisibility() == View.VISIBLE) == status.equals("DEACTIVATED"));
        }
    }

    /** "View jobs", which goes with any jobs permission of a branch, shows ticked in a restaurant card first shown after scrolling. */
    @Test
    public void viewJobsShowsTickedInAMembersRestaurantCardReachedByScrolling() {
        Accounts.Account mona = member("Mona");
        grant(mona, "Jobs", "create-jobs", branch.get("id"));
        // Eleven more restaurants, each with a branch where Mona holds create-jobs, make 12 cards
        // with Grill House.
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> r = backend.places.addRestaurant(owner.id, "Zaatar " + i);
            grant(mona, r, "Jobs", "create-jobs", backend.places.addBranch(r, "Malqa " + i, "Malqa St " + i, backend.places.cities.all().get(0), 24.8, 46.6).get("id"));
        }
        ManageTeamActivity team = openTeam();
        RecyclerView list = (RecyclerView) view(team, R.id.user_list);
        waitUntil("the member", () -> laid(list).contains("Mona Member"));
        click(row(list, 0).findViewById(R.id.imageEdit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llViewPermission));
        // One card for each of the 12 restaurants where Mona holds a permission.
        waitUntil("the member's restaurants", () -> ((RecyclerView) view(team, R.id.rvRestaurants)).getAdapter().getItemCount() == 12 && !DialogShowing());
        RecyclerView rests = (RecyclerView) view(team, R.id.rvRestaurants);
        // Scrolled down a little at a time, as a finger does: the last card is first bound in a card view the list recycles.
        while (rests.canScrollVertically(1)) {
            rests.scrollBy(0, 40);
            advance(100);
        }
        // Expands the twelfth card, which exists only after the scrolling above.
        click(rests.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.restCollapseContainer));
        advance(1000);
        View card = rests.findViewHolderForAdapterPosition(11).itemView;
        assertTrue(texts(card).contains("Zaatar 11"));
        // The permission groups of the first branch shown in that card.
        RecyclerView groups = ((RecyclerView) card.findViewById(R.id.rvBranchList)).getChildAt(0).findViewById(R.id.rvBranchPermissions);
        View viewJobs = titled(titled(groups, "Jobs").findViewById(R.id.rvChildPermissions), "View jobs");
        // Only create-jobs was granted, yet View jobs shows ticked.
        assertTrue(((CheckBox) viewJobs.findViewById(R.id.cbCheck)).isChecked());
    }

    /** A member's permissions update refused after the team screen has turned is dropped, its loader gone. */
    @Test
    public void aRefusedPermissionsUpdateAnsweredAfterTheTeamScreenTurnsIsDropped() throws Exception {
        Accounts.Account mona = member("Mona");
        grant(mona, "Jobs", "create-jobs", branch.get("id"));
        ActivityController<ManageTeamActivity> screen = teamScreen();
        ManageTeamActivity team = screen.get();
        RecyclerView list = (RecyclerView) view(team, R.id.user_list);
        waitUntil("the member", () -> laid(list).contains("Mona Member"));
        click(row(list, 0).findViewById(R.id.imageEdit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llViewPermission));
        waitUntil("the member's permissions", () -> ((RecyclerView) view(team, R.id.rvRestaurants)).getAdapter().getItemCount() == 1 && !DialogShowing());

        // Ties Mona to another customer, so the server refuses the update of her permissions.
        mona.customerId = "elsewhere";
        // The click's request stays in flight while the activity is recreated; its late refusal
        // must not leave the loader showing.
        view(team, R.id.bottomBar).performClick();
        screen.recreate();
        finishCallsInFlight();
        assertFalse(DialogHelper.checkIsShowing());
    }

    /** The laid-out row of the list whose title (its first R.id.tvTitle) is the text. */
    private static View titled(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only laid-out children are searched, so the row must be on screen.
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString().equals(title)) return rv.getChildAt(i);
        }
        // The failure lists the rows' texts so the missing title can be traced.
        throw new AssertionError("no row " + title + " in " + texts(rv));
    }

    @Test
    public void aMembersPermissionFollowsWhatTheOwnerGranted() {
        Accounts.Account mona = member("Mona");
        grant(mona, "Jobs", "create-jobs", branch.get("id"));
        Map<String, Object> other = backend.places.addBranch(rest, "Malqa", "Malqa St 2", backend.places.cities.all().get(0), 24.8, 46.6);
        // The checks below run with Mona's token.
        signIn(mona);
        // A branch grant covers only that branch and that permission: create-jobs at the other
        // branch and create-ppm are both refused.
        assertEquals(List.of(true, false, false), checks(List.of(new String[]{(String) branch.get("id"), "create-jobs"},
                new String[]{(String) other.get("id"), "create-jobs"}, new String[]{(String) branch.get("id"), "create-ppm"})));
        // A null branch grants create-ppm at every branch of the restaurant.
        grant(mona, "Preventive maintenance", "create-ppm", null);
        assertEquals(List.of(true, true), checks(List.of(new String[]{(String) branch.get("id"), "create-ppm"}, new String[]{(String) other.get("id"), "create-ppm"})));
        // A deactivated member is refused even a permission she holds.
        backend.team.members.where("account_id", mona.id).get(0).put("status", "DEACTIVATED");
        assertEquals(List.of(false), checks(List.<String[]>of(new String[]{(String) branch.get("id"), "create-jobs"})));
        // The owner is allowed without any grant row.
        signIn(owner);
        assertEquals(List.of(true), checks(List.<String[]>of(new String[]{(String) other.get("id"), "create-ppm"})));
    }

    /** PermissionUtils' answer for each (branch, permission slug) at the test's restaurant, for the signed-in account. */
    private List<Boolean> checks(List<String[]> asks) {
        List<Boolean> out = new ArrayList<>();
        PermissionUtils utils = PermissionUtils.getINSTANCE(RuntimeEnvironment.getApplication());
        String token = SharedPrefManager.getINSTANCE(RuntimeEnvironment.getApplication()).getToken();
        for (String[] ask : asks) {
            List<String> message = new ArrayList<>();
            // Each answer is appended in the order asked, and the per-ask message list tells the
            // wait when this answer has come.
            utils.checkPermission(token, (String) rest.get("id"), ask[0], ask[1], (ok, msg) -> { out.add(ok); message.add(msg); });
            waitUntil("the permission answer", () -> !message.isEmpty());
            // Every refusal must carry the app's standard "no permission" message.
            if (!out.get(out.size() - 1)) assertEquals(RuntimeEnvironment.getApplication().getString(R.string.you_do_not_have_permission_to_perform_this_action), message.get(0));
        }
        return out;
    }
}
