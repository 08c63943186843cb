package com.galdetor.raqtan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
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

public class RequestServiceTest extends RequestTestBase {

    @Test
    public void pickRestaurantBranchAndAssetKeptOnReopening() {
        SelectServiceTypeActivity types = pickAsset();
        assertTrue(shown(types).containsAll(List.of((String) restaurant.get("title"), "Olaya")));
        SelectItemActivity again = start(SelectItemActivity.class, new Intent()).get();
        assertEquals(restaurant.get("title"), ((EditText) again.findViewById(R.id.restaurant_name)).getText().toString());
        assertEquals("Olaya", ((EditText) again.findViewById(R.id.branch_name)).getText().toString());
        waitUntil("the asset of the stored branch", () -> shown(again).contains("FrostLine"));
    }

    @Test
    public void eachServiceTypeRoutesAsTheCodeRoutesIt() {
        SelectServiceTypeActivity types = pickAsset();
        RecyclerView list = types.findViewById(R.id.recyclerViewServiceType);
        clickRow(list, 1);
        assertEquals(ServiceTypeDetailActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        clickRow(list, 2);
        assertEquals(SDDetailActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        clickRow(list, 0);
        waitUntil("the questions", () -> QuestionActivity.class.getName().equals(shadowOf(types).peekNextStartedActivity().getComponent().getClassName()));
    }

    @Test
    public void detailsThenDateSlotThenReviewSubmitsTheJob() {
        SelectServiceTypeActivity types = pickAsset();
        clickRow(types.findViewById(R.id.recyclerViewServiceType), 1);
        ServiceTypeDetailActivity detail = (ServiceTypeDetailActivity) follow(types);
        waitUntil("the details", () -> String.join(" ", shown(detail)).contains("Air filter"));
        System.out.println("DETAIL " + shown(detail));
        detail.findViewById(R.id.btnSelectDate).performClick();
        assertEquals(DateSlotActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // a type that is not predefined: the date slot goes to the review
        clickRow(types.findViewById(R.id.recyclerViewServiceType), 0);
        waitUntil("the questions", () -> shadowOf(types).getNextStartedActivity() != null);
        DateSlotActivity slots = start(DateSlotActivity.class, new Intent()).get();
        waitUntil("the slots", () -> shown(slots).contains("09:00 AM") || shown(slots).size() > 8);
        System.out.println("SLOTS " + shown(slots));
        slots.findViewById(R.id.paymentMethodBtn).performClick();
        advance(100);
        assertTrue(shown(slots).contains(slots.getString(R.string.selection_valid_text)));
        RecyclerView dates = slots.findViewById(R.id.date_recycler_view);
        clickRow(dates, 0);
        clickRow((RecyclerView) dates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.slot_recycler_view), 0);
        slots.findViewById(R.id.paymentMethodBtn).performClick();
        ReviewActivity review = (ReviewActivity) follow(slots);
        assertTrue(shown(review).containsAll(List.of("Olaya", "9:00 AM-11:00 AM")));
        int before = backend.jobs.jobs.where("customer_id", account.customerId).size();
        review.findViewById(R.id.request_issue).performClick();
        Dialog agree = ShadowDialog.getLatestDialog();
        if (agree != null && agree.isShowing()) agree.findViewById(R.id.rlAgree).performClick();
        waitUntil("the job", () -> backend.jobs.jobs.where("customer_id", account.customerId).size() == before + 1);
        waitUntil("the dashboard", () -> shadowOf(review).peekNextStartedActivity() != null);
        follow(review);
        waitUntil("the open count", () -> com.galdetor.raqtan.Dashboard.MainDashboardFragment.MainFragmentDashboard.no_of_open_issues == 1);
    }

    private QuestionActivity questions() {
        SelectServiceTypeActivity types = pickAsset();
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
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            return q.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null && texts(f.getView()).contains(question));
        });
        Fragment page = q.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null && texts(f.getView()).contains(question)).findFirst().get();
        clickRow(page.getView().findViewById(R.id.optionRecyclerView), option);
    }

    @Test
    public void questionsOpenTheNextQuestionEndTheTreeOrRunTheirAction() {
        QuestionActivity q = questions();
        answer(q, "Is the equipment powered on?", 1);
        answer(q, "What is the problem?", 0);
        assertTrue(q.isFinishing());
        assertEquals(AddMediaActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        List<Question> answers = RequestIssueSharedPref.getINSTANCE(q).getQuestionList(Question.class);
        assertEquals(2, answers.size());

        QuestionActivity resolved = questions();
        answer(resolved, "Is the equipment powered on?", 0);
        waitUntil("the resolution", () -> !backend.requests.resolutions.where("customer_id", account.customerId).isEmpty());
    }
}
