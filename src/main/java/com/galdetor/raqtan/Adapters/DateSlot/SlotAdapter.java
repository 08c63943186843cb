/*
 * Renders the time slots of one date as tappable cells labelled start-end and marks the selected
 * ones. Selection comes from two sources: row_index, set through updateIndex by DateAdapter, and a
 * date and slot read back as JSON from RequestIssueSharedPref when the adapter is built. Taps are
 * not handled here; each one forwards the slot position, this adapter's date, the slot and the
 * parent row position to ButtonCallBackInterface.
 */
package com.galdetor.raqtan.Adapters.DateSlot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.skydoves.elasticviews.ElasticAnimation;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.DateSlot.DateData;
import com.galdetor.raqtan.models.DateSlot.SlotData;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

import java.util.ArrayList;

public class SlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SlotData> slotArrayList;
    private DateData date;
    private Context context;
    /**
     * Position of the cell selected through updateIndex, or -1 for none.
     */
    private int row_index = -1;
    private ButtonCallBackInterface buttonCallBackInterface;
    /**
     * Position of the owning date row in DateAdapter, passed back with every tap.
     */
    private int dateItemPosition;
    private Gson gson;
    private String dateObject, slotObject;
    private DateData dateData;
    private SlotData slotData;

    public SlotAdapter(Context context, DateData date, ArrayList<SlotData> slotDataArrayList, ButtonCallBackInterface buttonCallBackInterface, int dateItemPosition) {
        this.slotArrayList = slotDataArrayList;
        this.date = date;
        this.context = context;
        this.buttonCallBackInterface = buttonCallBackInterface;
        this.dateItemPosition = dateItemPosition;
        row_index = -1;
        gson = new Gson();
        // The saved values are read once per adapter; DateAdapter builds a new SlotAdapter on each
        // bind, so a rebind picks up a newly saved selection.
        dateObject = RequestIssueSharedPref.getINSTANCE(context).getDate();
        slotObject = RequestIssueSharedPref.getINSTANCE(context).getSlot();

        // A null stored string gives null here, and the bind step skips the saved highlight when
        // dateData is null.
        dateData = gson.fromJson(dateObject, DateData.class);
        slotData = gson.fromJson(slotObject, SlotData.class);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.date_slot_item, viewGroup, false);

        return new SlotVH(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This local slotData hides the field; the saved slot is reached below as this.slotData.
        final SlotData slotData = slotArrayList.get(position);
        final SlotVH slotVH = (SlotVH) holder;

        // The label joins the two formatTime results with a hyphen.
        slotVH.slot.setText(HelperUtils.formatTime(slotData.getStart_time()) + "-" + HelperUtils.formatTime(slotData.getEnd_time()));

        // Marked non-recyclable, so RecyclerView does not reuse this holder for another slot.
        slotVH.setIsRecyclable(false);
        slotVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured at bind time, not a live adapter position.
                buttonCallBackInterface.onSelect(position, date, slotData, dateItemPosition);
            }
        });
        // Each time the selected cell is bound, it plays a 150 ms shrink to 90% scale and then
        // takes the selected background and white text.
        if (row_index == position) {

            new ElasticAnimation.Builder()
                    .setView(slotVH.itemView)
                    .setScaleX(0.90f)
                    .setScaleY(0.90f)
                    .setDuration(150)
                    .doAction();

            slotVH.slotBox.setBackgroundResource(R.drawable.slot_selected_background);
            slotVH.slot.setTextColor(context.getResources().getColor(R.color.white_color));

        } else {
            slotVH.slotBox.setBackgroundResource(R.drawable.white_background);
            slotVH.slot.setTextColor(context.getResources().getColor(R.color.dark_gradient_color_1));
        }

        // Highlight the slot that was previously saved as the selection
        if (dateData!=null) {
            if (date.getDate().equals(dateData.getDate())) {
                if (slotData.getStart_time().equals(this.slotData.getStart_time()) && slotData.getEnd_time().equals(this.slotData.getEnd_time())) {
                    slotVH.slotBox.setBackgroundResource(R.drawable.slot_selected_background);
                    slotVH.slot.setTextColor(context.getResources().getColor(R.color.white_color));
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return slotArrayList != null ? slotArrayList.size() : 0;
    }

    public SlotData getItem(int position) {
        return slotArrayList.get(position);
    }


    /**
     * Does not notify; DateAdapter calls it right after setAdapter during its own bind, so the
     * first layout of the grid already uses it.
     */
    public void updateIndex(int selected_index) {
        this.row_index = selected_index;
    }


    protected class SlotVH extends RecyclerView.ViewHolder {

        protected TextView slot;
        protected RelativeLayout slotBox;

        public SlotVH(View itemView) {
            super(itemView);
            slot = itemView.findViewById(R.id.slot);
            slotBox = itemView.findViewById(R.id.slotBox);
        }

    }

    public interface ButtonCallBackInterface {
        void onSelect(int position, DateData dateData, SlotData slotData, int dateItemPosition);
    }
}
