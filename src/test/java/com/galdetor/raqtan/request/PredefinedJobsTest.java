/*
 * Starts SelectPDMServiceTypeActivity with the preventive maintenance type id in the JOB_PPM
 * extra, picks one of two equipment rows, and checks that the shared draft then holds the
 * restaurant, branch, equipment and service type for the details screen.
 */
package com.galdetor.raqtan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.PredefinedServiceList.SelectPDMServiceTypeActivity;
import com.galdetor.raqtan.RequestIssueNew.ServiceTypeDetail.ServiceTypeDetailActivity;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class PredefinedJobsTest extends RequestTestBase {

    @Test
    public void aPickedPredefinedJobFillsRestaurantBranchAndEquipmentAndOpensTheDetails() {
        // A second asset on the same branch gives the list two rows.
        Map<String, Object> second = backend.assets.addAsset(branch, backend.assets.products.where("reference", "FL-UR2").get(0), "Bar fridge");
        // The id is turned into a string because the extra and the draft ids are compared as
        // strings.
        String ppm = String.valueOf(backend.requests.serviceTypes.where("title", "Preventive Maintenance").get(0).get("id"));
        SelectPDMServiceTypeActivity a = start(SelectPDMServiceTypeActivity.class, new Intent().putExtra(SelectPDMServiceTypeActivity.JOB_PPM, ppm)).get();
        RecyclerView list = a.findViewById(R.id.recyclerViewServiceType);
        waitUntil("both equipment", () -> list.getAdapter().getItemCount() == 2);
        // Which asset sits in row 1 depends on the list order, so the equipment assertion below
        // accepts either asset id.
        clickRow(list, 1);
        waitUntil("the details", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(ServiceTypeDetailActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The draft is read back through the same instance accessor that the activities use.
        RequestIssueSharedPref draft = RequestIssueSharedPref.getINSTANCE(a);
        assertEquals(String.valueOf(restaurant.get("id")), draft.getRestaurantData().getId());
        assertEquals(String.valueOf(branch.get("id")), draft.getBranchData().getId());
        assertTrue(List.of(String.valueOf(asset.get("id")), String.valueOf(second.get("id"))).contains(draft.getEquipmentData().getId()));
        assertEquals(ppm, draft.getServiceType().getId());
    }
}
