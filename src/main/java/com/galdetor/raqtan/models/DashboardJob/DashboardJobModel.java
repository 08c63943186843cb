/*
 * Gson model of job counts for the dashboard, one field per job state. getTotalBox turns the
 * nonzero counts into display boxes, each with localized text, a color and a filter keyword. It
 * stores them in boxesList and returns how many it made. boxesList stays empty or stale until
 * getTotalBox runs, so callers must call it before reading getBoxesList.
 */
package com.galdetor.raqtan.models.DashboardJob;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardJobModel {
    /**
     * Has no Expose or SerializedName annotation and is not filled by getTotalBox.
     */
    private HashMap<String, DashboardJobBoxes> boxesMapList;
    /**
     * Expose matters only when Gson is built to exclude fields without it; the six counts are then
     * the only fields read.
     */
    @Expose
    @SerializedName("total_job_open")
    private int total_job_open;
    @Expose
    @SerializedName("total_job_closed")
    private int total_job_closed;
    @Expose
    @SerializedName("delivery_order_count")
    private int delivery_order_count;
    @Expose
    @SerializedName("total_job_awaiting_payment")
    private int total_job_awaiting_payment;
    @Expose
    @SerializedName("total_job_awaiting_approval_work_done")
    private int total_job_awaiting_approval_work_done;
    @Expose
    @SerializedName("total_job_awaiting_quotation_approval")
    private int total_job_awaiting_quotation_approval;
    /**
     * Built by getTotalBox and not read from JSON.
     */
    private List<DashboardJobBoxes> boxesList;

    public HashMap<String, DashboardJobBoxes> getBoxesMapList() {
        return boxesMapList;
    }

    public void setBoxesMapList(HashMap<String, DashboardJobBoxes> boxesMapList) {
        this.boxesMapList = boxesMapList;
    }

    public int getTotal_job_open() {
        return total_job_open;
    }

    public void setTotal_job_open(int total_job_open) {
        this.total_job_open = total_job_open;
    }

    public int getTotal_job_closed() {
        return total_job_closed;
    }

    public void setTotal_job_closed(int total_job_closed) {
        this.total_job_closed = total_job_closed;
    }

    public int getDelivery_order_count() {
        return delivery_order_count;
    }

    public void setDelivery_order_count(int delivery_order_count) {
        this.delivery_order_count = delivery_order_count;
    }

    public int getTotal_job_awaiting_payment() {
        return total_job_awaiting_payment;
    }

    public void setTotal_job_awaiting_payment(int total_job_awaiting_payment) {
        this.total_job_awaiting_payment = total_job_awaiting_payment;
    }

    public int getTotal_job_awaiting_approval_work_done() {
        return total_job_awaiting_approval_work_done;
    }

    public void setTotal_job_awaiting_approval_work_done(int total_job_awaiting_approval_work_done) {
        this.total_job_awaiting_approval_work_done = total_job_awaiting_approval_work_done;
    }

    public int getTotal_job_awaiting_quotation_approval() {
        return total_job_awaiting_quotation_approval;
    }

    public void setTotal_job_awaiting_quotation_approval(int total_job_awaiting_quotation_approval) {
        this.total_job_awaiting_quotation_approval = total_job_awaiting_quotation_approval;
    }

    public List<DashboardJobBoxes> getBoxesList() {
        return boxesList;
    }

    public void setBoxesList(List<DashboardJobBoxes> boxesList) {
        this.boxesList = boxesList;
    }

    /**
     * Needs a Context to resolve string resources. Example: awaiting payment is 2, open is 5 and
     * the rest are 0, so the list holds a payment box then an open box, and the method returns 2.
     */
    public int getTotalBox(Context context) {
        int totalRec = 0;
        // An existing list is cleared rather than replaced, so anyone holding the old reference
        // sees it emptied and refilled.
        if (boxesList == null)
            this.boxesList = new ArrayList<>();
        else
            this.boxesList.clear();;
        // The order of these checks fixes the order of the boxes; a count of zero or less adds no
        // box.
        if (getTotal_job_awaiting_payment()>0){
            DashboardJobBoxes box = new DashboardJobBoxes();
            box.setText(context.getString(R.string.jobs_awaiting_payment));
            box.setTitle(context.getString(R.string.awaiting_payment));
            box.setCount(getTotal_job_awaiting_payment());
            box.setCountColor("#fd74b8");
            box.setFilterKeyword("awaiting_payment");
            boxesList.add(box);
            totalRec++;
        }
        if (getTotal_job_awaiting_quotation_approval()>0){
            DashboardJobBoxes box = new DashboardJobBoxes();
            box.setText(context.getString(R.string.jobs_awaiting_quotation_approval));
            box.setTitle(context.getString(R.string.awaiting_quotation));
            box.setCount(getTotal_job_awaiting_quotation_approval());
            box.setCountColor("#fd8b8a");
            box.setFilterKeyword("awaiting_quotation_approval");
            boxesList.add(box);
            totalRec++;
        }
        if (getTotal_job_awaiting_approval_work_done()>0){
            DashboardJobBoxes box = new DashboardJobBoxes();
            box.setText(context.getString(R.string.jobs_awaiting_approval_of_work_done));
            box.setTitle(context.getString(R.string.review_work));
            box.setCount(getTotal_job_awaiting_approval_work_done());
            box.setCountColor("#00d289");
            box.setFilterKeyword("awaiting_job_approval");
            boxesList.add(box);
            totalRec++;
        }
        if (getTotal_job_open()>0){
            DashboardJobBoxes box = new DashboardJobBoxes();
            box.setText(context.getString(R.string.open_jobs));
            box.setTitle(context.getString(R.string.open_jobs));
            box.setCount(getTotal_job_open());
            // Open and closed boxes share this color string, unlike the three awaiting states.
            box.setCountColor("#7900D289");
            box.setFilterKeyword("open");
            boxesList.add(box);
            totalRec++;
        }
        if (getTotal_job_closed()>0){
            DashboardJobBoxes box = new DashboardJobBoxes();
            box.setText(context.getString(R.string.closed_jobs));
            box.setTitle(context.getString(R.string.closed_jobs));
            box.setCount(getTotal_job_closed());
            box.setCountColor("#7900D289");
            box.setFilterKeyword("closed");
            boxesList.add(box);
            totalRec++;
        }

        setBoxesList(boxesList);
        // Always equals the number of boxes just added, from 0 to 5.
        return totalRec;
    }
}
