/*
 * Walks the general request flow through its activities: choosing restaurant, branch and asset,
 * routing by service type, the date slot and review that submit a job, the question pages, links
 * that change one earlier choice, the branch chooser, and closing the flow. The screens share a
 * draft in RequestIssueSharedPref, and most assertions read that draft back rather than activity
 * fields. Screens opened for a result are built with the intent the caller started, and their
 * results are handed back with receiveResult, because Robolectric does not deliver them itself.
 */
package com.galdetor.raqtan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.RequestIssue.SelectDateActivity.DateSlotActivity;
import com.galdetor.raqtan.RequestIssueNew.Question.QuestionActivity;
import com.galdetor.raqtan.RequestIssueNew.Review.ReviewActivity;
import com.galdetor.raqtan.RequestIssueNew.SDDetail.SDDetailActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeActivity;
import com.galdetor.raqtan.RequestIssueNew.ServiceTypeDetail.ServiceTypeDetailActivity;

import org.junit.Test;
import com.galdetor.raqtan.models.Question.Question;
import androidx.fragment.app.Fragment;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaActivity;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import com.galdetor.raqtan.Adapters.Asset.SelectAssetAdapter;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectEquipment.SelectEquipmentActivity;
import com.galdetor.raqtan.Restaurant.AddBranch.AddBranchActivity;
import com.galdetor.raqtan.Restaurant.EditBranch.EditBranchActivity;

public class RequestServiceTest extends RequestTestBase {

    @Test
    public void pickRestaurantBranchAndAssetKeptOnReopening() {
        SelectServiceTypeActivity types = pickAsset();
        assertTrue(shown(types).containsAll(List.of((String) restaurant.get("title"), "Olaya")));
        // A fresh SelectItemActivity with an empty intent fills its fields from the draft that
        // pickAsset left behind.
        SelectItemActivity again = start(SelectItemActivity.class, new Intent()).get();
        assertEquals(restaurant.get("title"), ((EditText) again.findViewById(R.id.restaurant_name)).getText().toString());
        assertEquals("Olaya", ((EditText) again.findViewById(R.id.branch_name)).getText().toString());
        // The asset list of the stored branch loads asynchronously, after the names are already
        // filled.
        waitUntil("the asset of the stored branch", () -> shown(again).contains("FrostLine"));
    }

    @Test
    public void eachServiceTypeRoutesAsTheCodeRoutesIt() {
        SelectServiceTypeActivity types = pickAsset();
        RecyclerView list = types.findViewById(R.id.recyclerViewServiceType);
        clickRow(list, 1);
        assertEquals(ServiceTypeDetailActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        // Rows 1 and 2 start their screens right away, so getNextStartedActivity can read them
        // with no wait.
        clickRow(list, 2);
        assertEquals(SDDetailActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        clickRow(list, 0);
        // Row 0 starts the questions only after a backend call, hence the wait.
        waitUntil("the questions", () -> QuestionActivity.class.getName().equals(shadowOf(types).peekNextStartedActivity().getComponent().getClassName()));
    }

    @Test
    public void detailsThenDateSlotThenReviewSubmitsTheJob() {
        SelectServiceTypeActivity types = pickAsset();
        clickRow(types.findViewById(R.id.recyclerViewServiceType), 1);
        ServiceTypeDetailActivity detail = (ServiceTypeDetailActivity) follow(types);
        // The texts are joined so "Air filter" can match inside a longer line.
        waitUntil("the details", () -> String.join(" ", shown(detail)).contains("Air filter"));
        System.out.println("DETAIL " + shown(detail));
        detail.findViewById(R.id.btnSelectDate).performClick();
        assertEquals(DateSlotActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // a type that is not predefined: the date slot goes to the review
        clickRow(types.findViewById(R.id.recyclerViewServiceType), 0);
        // The started questions screen is consumed here, so later reads see only new starts.
        waitUntil("the questions", () -> shadowOf(types).getNextStartedActivity() != null);
        // The slot screen takes its service type from the draft, so with row 0 last picked its
        // continue button leads to the review.
        DateSlotActivity slots = start(DateSlotActivity.class, new Intent()).get();
        // Either a known slot text or more than eight texts shows that the slots have loaded.
        waitUntil("the slots", () -> shown(slots).contains("09:00 AM") || shown(slots).size() > 8);
        System.out.println("SLOTS " + shown(slots));
        slots.findViewById(R.id.paymentMethodBtn).performClick();
        advance(100);
        // Continuing before a day and slot are picked is refused with selection_valid_text.
        assertTrue(shown(slots).contains(slots.getString(R.string.selection_valid_text)));
        // the second listed day: the first one's earliest slot may begin while the test runs, and is then refused
        RecyclerView dates = slots.findViewById(R.id.date_recycler_view);
        clickRow(dates, 1);
        RecyclerView daySlots = dates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.slot_recycler_view);
        clickRow(daySlots, 0);
        // The first text of the tapped slot is kept so the review can be checked for the same
        // time.
        String picked = texts(daySlots.findViewHolderForAdapterPosition(0).itemView).get(0);
        slots.findViewById(R.id.paymentMethodBtn).performClick();
        ReviewActivity review = (ReviewActivity) follow(slots);
        assertTrue(shown(review).containsAll(List.of("Olaya", picked)));
        // The count is taken before submitting, so only the job added by this submission is
        // awaited.
        int before = backend.jobs.jobs.where("customer_id", account.customerId).size();
        review.findViewById(R.id.request_issue).performClick();
        Dialog agree = ShadowDialog.getLatestDialog();
        // The agreement dialog is tapped only when one is showing.
        if (agree != null && agree.isShowing()) agree.findViewById(R.id.rlAgree).performClick();
        waitUntil("the job", () -> backend.jobs.jobs.where("customer_id", account.customerId).size() == before + 1);
        waitUntil("the dashboard", () -> shadowOf(review).peekNextStartedActivity() != null);
        follow(review);
        // no_of_open_issues is a static field on the dashboard fragment; it should reach 1 for the
        // one job submitted.
        waitUntil("the open count", () -> com.galdetor.raqtan.Dashboard.MainDashboardFragment.MainFragmentDashboard.no_of_open_issues == 1);
    }

    private QuestionActivity questions() {
        SelectServiceTypeActivity types = pickAsset();
        // Row 0 opens QuestionActivity for a result once the questions are fetched.
        clickRow(types.findViewById(R.id.recyclerViewServiceType), 0);
        waitUntil("the questions", () -> shadowOf(types).peekNextStartedActivityForResult() != null);
        QuestionActivity q = (QuestionActivity) follow(types);
        waitUntil("the first question", () -> shown(q).contains("Is the equipment powered on?"));
        return q;
    }

    /** Taps an option on the page showing the question. */
    private static void answer(QuestionActivity q, String question, int option) {
        View d = q.getWindow().getDecorView();
        waitUntil("the page of " + question, () -> {
            // The decor view is measured and laid out on each poll so the page fragments create
            // and lay out their views.
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            return q.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null && texts(f.getView()).contains(question));
        });
        // The page is chosen by the question it shows, since several page fragments can be
        // attached at once.
        Fragment page = q.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null && texts(f.getView()).contains(question)).findFirst().get();
        clickRow(page.getView().findViewById(R.id.optionRecyclerView), option);
    }

    @Test
    public void questionsOpenTheNextQuestionEndTheTreeOrRunTheirAction() {
        QuestionActivity q = questions();
        answer(q, "Is the equipment powered on?", 1);
        // Option 1 on the first question leads to the second; option 0 there ends the tree.
        answer(q, "What is the problem?", 0);
        assertTrue(q.isFinishing());
        assertEquals(AddMediaActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        List<Question> answers = RequestIssueSharedPref.getINSTANCE(q).getQuestionList(Question.class);
        // Each answered page stores one question in the draft, so two answers give two entries.
        assertEquals(2, answers.size());

        QuestionActivity resolved = questions();
        answer(resolved, "Is the equipment powered on?", 0);
        // Option 0 on the first question runs an action that records a resolution for the customer
        // instead of going on.
        waitUntil("the resolution", () -> !backend.requests.resolutions.where("customer_id", account.customerId).isEmpty());
    }

    /** A later step's links change one choice (equipment, branch, restaurant) and the flow resumes from there. */
    @Test
    public void laterStepsChangeOneChoice() {
        SelectServiceTypeActivity types = pickAsset();
        // A second asset on the current branch, a second branch and a second restaurant give each
        // link something else to choose.
        String bar = String.valueOf(backend.assets.addAsset(branch, backend.assets.products.where("reference", "FL-UR2").get(0), "Bar fridge").get("id"));
        backend.places.addBranch(restaurant, "Malaz", "Malaz St", backend.places.cities.where("title", "Riyadh").get(0), 24.6, 46.7);
        Map<String, Object> second = backend.places.addRestaurant(account.customerId, "Second Kitchen " + account.customerId);
        RequestIssueSharedPref draft = RequestIssueSharedPref.getINSTANCE(types);

        types.findViewById(R.id.btnAssetBox).performClick();
        Intent ask = shadowOf(types).getNextStartedActivityForResult().intent;
        // The screen is built from the intent the service type screen asked for, so its result can
        // be delivered back against that request.
        SelectEquipmentActivity equipment = (SelectEquipmentActivity) Robolectric.buildActivity(SelectEquipmentActivity.class, ask).setup().get();
        RecyclerView assets = equipment.findViewById(R.id.asset_list);
        waitUntil("both assets", () -> assets.getAdapter().getItemCount() >= 2);
        advance(100);
        // After settling, exactly two rows remain: one page of assets adds no loading row.
        assertEquals("one page: no loading row", 2, assets.getAdapter().getItemCount());
        // The tap targets whichever row holds the bar fridge.
        clickRow(assets, bar.equals(((SelectAssetAdapter) assets.getAdapter()).getItem(0).getId()) ? 0 : 1);
        assertEquals(bar, draft.getEquipmentData().getId());
        // The result carries flag set to true, and the service type screen reacts to that by
        // reloading.
        assertTrue(shadowOf(equipment).getResultIntent().getBooleanExtra("flag", false));
        shadowOf(types).receiveResult(ask, shadowOf(equipment).getResultCode(), shadowOf(equipment).getResultIntent());
        waitUntil("the new asset's types", () -> shown(types).contains("Filter Delivery"));

        advance(10);
        // The clock is moved forward before the next tap.
        types.findViewById(R.id.txtBranchName).performClick();
        BranchChooseActivity branches = (BranchChooseActivity) Robolectric.buildActivity(BranchChooseActivity.class, shadowOf(types).getNextStartedActivityForResult().intent).setup().get();
        waitUntil("both branches", () -> shown(branches).contains("Malaz"));
        // Reached from a later step, the chooser hides its bottom add-branch button.
        assertTrue(branches.findViewById(R.id.add_branch_bottom_button).getVisibility() != View.VISIBLE);
        // With two branches listed, Malaz is row 1 exactly when its text comes after Olaya's.
        clickRow(branches.findViewById(R.id.branch_list), shown(branches).indexOf("Malaz") > shown(branches).indexOf("Olaya") ? 1 : 0);
        branches.findViewById(R.id.save_branch_btn).performClick();
        assertEquals("Malaz", draft.getBranchData().getTitle());
        // Changing the branch clears the chosen equipment, since it belonged to the old branch.
        assertEquals(null, draft.getEquipment());
        // Saving a branch from here sends the flow back to the first step instead of returning a
        // result.
        SelectItemActivity items = (SelectItemActivity) follow(branches);
        assertEquals("Malaz", ((EditText) items.findViewById(R.id.branch_name)).getText().toString());

        advance(10);
        types.findViewById(R.id.txtRestaurantName).performClick();
        RestaurantChooseActivity restaurants = (RestaurantChooseActivity) Robolectric.buildActivity(RestaurantChooseActivity.class, shadowOf(types).getNextStartedActivityForResult().intent).setup().get();
        waitUntil("both restaurants", () -> shown(restaurants).contains(second.get("title")));
        clickRow(restaurants.findViewById(R.id.restaurant_list), shown(restaurants).indexOf(second.get("title")) > shown(restaurants).indexOf(restaurant.get("title")) ? 1 : 0);
        restaurants.findViewById(R.id.save_restaurant_btn).performClick();
        // Changing the restaurant clears the branch in the same way, so the reopened first step
        // shows an empty branch name.
        assertEquals(null, draft.getBranch());
        SelectItemActivity reopened = (SelectItemActivity) follow(restaurants);
        assertEquals(second.get("title"), ((EditText) reopened.findViewById(R.id.restaurant_name)).getText().toString());
        assertEquals("", ((EditText) reopened.findViewById(R.id.branch_name)).getText().toString());
    }

    /** After a branch whose assets fill two pages, a branch of two assets lists both, and the last one can be picked. */
    @Test
    public void afterChangingTheBranchTheLastAssetCanBePicked() {
        Map<String, Object> fridge = backend.assets.products.where("reference", "FL-UR2").get(0);
        // Olaya gets ten fridges here plus the eleventh below, on top of the seeded asset, enough
        // to fill more than one page.
        for (int i = 1; i < 11; i++) backend.assets.addAsset(branch, fridge, "Fridge " + i);
        String newest = String.valueOf(backend.assets.addAsset(branch, fridge, "Fridge 11").get("id"));
        Map<String, Object> malaz = backend.places.addBranch(restaurant, "Malaz", "Malaz St", backend.places.cities.where("title", "Riyadh").get(0), 24.6, 46.7);
        String espresso = String.valueOf(backend.assets.addAsset(malaz, fridge, "Kiosk espresso").get("id"));
        String grinder = String.valueOf(backend.assets.addAsset(malaz, fridge, "Kiosk grinder").get("id"));
        DashboardActivity d = launchToDashboard();
        d.findViewById(R.id.llRequestService).performClick();
        advance(300);
        SelectItemActivity items = (SelectItemActivity) follow(d);
        RecyclerView list = items.findViewById(R.id.recyclerViewAssetList);
        SelectAssetAdapter assets = (SelectAssetAdapter) list.getAdapter();
        waitUntil("the first page", () -> assets.getItemCount() == 11 && assets.getItem(0).getId().equals(grinder));
        chooseBranch(items, "Olaya");
        // Lists run newest first, so Fridge 11 heads Olaya's first page.
        waitUntil("Olaya's first page", () -> assets.getItemCount() == 11 && assets.getItem(0).getId().equals(newest));
        chooseBranch(items, "Malaz");
        // Malaz has only two assets, the grinder added last and then the espresso machine, so the
        // list shrinks to two rows.
        waitUntil("Malaz's two assets", () -> assets.getItemCount() == 2 && assets.getItem(0).getId().equals(grinder));
        // Row 1 is the last row, the espresso machine; picking it proves the shorter list replaced
        // the old pages.
        clickRow(list, 1);
        assertEquals(espresso, RequestIssueSharedPref.getINSTANCE(items).getEquipmentData().getId());
        assertEquals(SelectServiceTypeActivity.class.getName(), shadowOf(items).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the branch chooser from the first step, picks the named branch and saves it, then
     * hands the chooser's result back to the first step. The row index compares the position of
     * the named branch with that of the other one, so it assumes exactly Olaya and Malaz are
     * listed.
     */
    private static void chooseBranch(SelectItemActivity items, String name) {
        advance(10);
        items.findViewById(R.id.branch_name).performClick();
        Intent ask = shadowOf(items).getNextStartedActivityForResult().intent;
        BranchChooseActivity branches = (BranchChooseActivity) Robolectric.buildActivity(BranchChooseActivity.class, ask).setup().get();
        waitUntil("both branches", () -> shown(branches).containsAll(List.of("Olaya", "Malaz")));
        clickRow(branches.findViewById(R.id.branch_list), shown(branches).indexOf(name) > shown(branches).indexOf(name.equals("Olaya") ? "Malaz" : "Olaya") ? 1 : 0);
        branches.findViewById(R.id.save_branch_btn).performClick();
        shadowOf(items).receiveResult(ask, shadowOf(branches).getResultCode(), shadowOf(branches).getResultIntent());
    }

    /** From the first step the branch list offers adding a branch and editing a listed one. */
    @Test
    public void theBranchListLinksToAddingAndEditingABranch() {
        pickAsset();
        SelectItemActivity items = start(SelectItemActivity.class, new Intent()).get();
        waitUntil("the stored branch", () -> shown(items).contains("Olaya"));
        items.findViewById(R.id.branch_name).performClick();
        BranchChooseActivity branches = (BranchChooseActivity) Robolectric.buildActivity(BranchChooseActivity.class, shadowOf(items).getNextStartedActivityForResult().intent).setup().get();
        waitUntil("the branch", () -> shown(branches).contains("Olaya"));
        // The add button asks for AddBranchActivity for a result.
        branches.findViewById(R.id.add_branch_btn).performClick();
        assertEquals(AddBranchActivity.class.getName(), shadowOf(branches).getNextStartedActivityForResult().intent.getComponent().getClassName());
        RecyclerView list = branches.findViewById(R.id.branch_list);
        clickRow(list, 0);
        // The tap rebinds the list, so it is laid out again until row 0 has a view holder whose
        // edit button can be tapped.
        waitUntil("the row again", () -> { list.layout(0, 0, 1080, 6000); return list.findViewHolderForAdapterPosition(0) != null; });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(branches).getNextStartedActivityForResult().intent;
        assertEquals(EditBranchActivity.class.getName(), edit.getComponent().getClassName());
        // The branch travels to the edit screen as a string under the key from
        // R.string.branch_data.
        assertTrue(edit.getStringExtra(branches.getString(R.string.branch_data)).contains("Olaya"));
    }

    /** A search reloads the branch list; select then asks for a choice again instead of storing another row. */
    @Test
    public void aSearchAfterATapAsksForTheBranchAgain() {
        pickAsset();
        backend.places.addBranch(restaurant, "Malaz", "Malaz St", backend.places.cities.where("title", "Riyadh").get(0), 24.6, 46.7);
        SelectItemActivity items = start(SelectItemActivity.class, new Intent()).get();
        waitUntil("the stored branch", () -> shown(items).contains("Olaya"));
        items.findViewById(R.id.branch_name).performClick();
        BranchChooseActivity branches = (BranchChooseActivity) Robolectric.buildActivity(BranchChooseActivity.class, shadowOf(items).getNextStartedActivityForResult().intent).setup().get();
        waitUntil("both branches", () -> shown(branches).containsAll(List.of("Olaya", "Malaz")));
        RecyclerView list = branches.findViewById(R.id.branch_list);
        // Malaz is tapped first, and only then the search reloads the list.
        clickRow(list, shown(branches).indexOf("Malaz") > shown(branches).indexOf("Olaya") ? 1 : 0);
        EditText search = branches.findViewById(R.id.search);
        search.setText("Ola");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search answer is waited for while the clock keeps moving.
        waitAdvancing("the one result", () -> list.getAdapter().getItemCount() == 1 && shown(branches).contains("Olaya") && !shown(branches).contains("Malaz"));
        // The reload dropped the tapped row, so saving shows selection_valid_text instead of
        // storing Olaya from the new list.
        branches.findViewById(R.id.save_branch_btn).performClick();
        waitUntil("the selection error", () -> shown(branches).contains(branches.getString(R.string.selection_valid_text)));
        // The draft keeps the branch stored before the chooser opened, and the chooser stays open.
        assertEquals("Olaya", RequestIssueSharedPref.getINSTANCE(items).getBranchData().getTitle());
        assertFalse(branches.isFinishing());
    }

    /** The draft outlives each step; closing the flow clears it only once the user confirms. */
    @Test
    public void closingTheFlowClearsTheDraftOnlyWhenConfirmed() {
        pickAsset();
        SelectItemActivity items = start(SelectItemActivity.class, new Intent()).get();
        RequestIssueSharedPref draft = RequestIssueSharedPref.getINSTANCE(items);
        items.findViewById(R.id.bar_icon).performClick();
        // The left button of the close dialog cancels: the draft and the screen both remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        assertEquals("Olaya", draft.getBranchData().getTitle());
        assertTrue(!items.isFinishing());
        advance(10);
        items.findViewById(R.id.bar_icon).performClick();
        // The right button confirms: the screen finishes, and restaurant, branch and equipment are
        // all cleared from the draft.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertTrue(items.isFinishing());
        assertEquals(null, draft.getRestaurant());
        assertEquals(null, draft.getBranch());
        assertEquals(null, draft.getEquipment());
    }
}
