package com.galdetor.raqtan.Adapters.Equipment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Equipment.DataItem;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged equipment list with single selection held in row_index (-1 means none). The footer is a
 * DataItem with a null id; its retry asks the PaginationAdapterCallback for the page again.
 */
public class EquipmentChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private final Context context;
    private final PaginationAdapterCallback mCallback;
    private final List<DataItem> equipmentList;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    private String errorMsg;
    private int row_index = -1;
    private ItemClickListener mClickListener;

    public EquipmentChooseAdapter(Context context, PaginationAdapterCallback callback) {
        this.context = context;
        this.mCallback = callback;
        this.equipmentList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingVH(inflater.inflate(R.layout.item_progress_1, parent, false));
        }
        return new EquipmentVH(inflater.inflate(R.layout.item_choose_equipment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            EquipmentVH vh = (EquipmentVH) holder;
            DataItem item = equipmentList.get(position);
            vh.equipment_name.setText(item.getProductTitle());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.restaurant_placeholder);
            requestOptions.error(R.drawable.restaurant_placeholder);
            if (item.getImage() != null && !item.getImage().equals("")) {
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .load(item.getImage()).into(vh.equipment_image);
            } else {
                vh.equipment_image.setImageResource(R.drawable.restaurant_placeholder);
            }
            vh.check_icon.setVisibility(row_index == position ? View.VISIBLE : View.INVISIBLE);
        } else {
            LoadingVH loadingVH = (LoadingVH) holder;
            if (retryPageLoad) {
                loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                loadingVH.mProgressBar.setVisibility(View.GONE);
                loadingVH.mErrorTxt.setText(errorMsg != null ? errorMsg : context.getString(R.string.error_msg_unknown));
            } else {
                loadingVH.mErrorLayout.setVisibility(View.GONE);
                loadingVH.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (isLoadingAdded && position == equipmentList.size() - 1 && equipmentList.get(position).getId() == null) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return equipmentList.size();
    }

    /*
    Helpers
     _________________________________________________________________________________________________
     */

    public DataItem getItem(int position) {
        return equipmentList.get(position);
    }

    public void add(DataItem item) {
        equipmentList.add(item);
        notifyItemInserted(equipmentList.size() - 1);
    }

    public void addAll(List<DataItem> items) {
        for (DataItem item : items) {
            add(item);
        }
    }

    /**
     * A newly added equipment goes to the top; the selected index shifts with it.
     */
    public void addSingleEquipment(DataItem item) {
        equipmentList.add(0, item);
        if (row_index > -1) row_index++;
        notifyItemInserted(0);
    }

    public void remove(DataItem item) {
        int position = equipmentList.indexOf(item);
        if (position > -1) {
            equipmentList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        row_index = -1;
        equipmentList.clear();
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DataItem());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = equipmentList.size() - 1;
        if (position > -1 && equipmentList.get(position).getId() == null) {
            equipmentList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(equipmentList.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, DataItem equipment);
    }

    protected class EquipmentVH extends RecyclerView.ViewHolder {
        private final TextView equipment_name;
        private final ImageView equipment_image, check_icon;

        public EquipmentVH(View itemView) {
            super(itemView);
            equipment_name = itemView.findViewById(R.id.equipment_name);
            equipment_image = itemView.findViewById(R.id.equipment_image);
            check_icon = itemView.findViewById(R.id.check_icon);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                int previous = row_index;
                row_index = position;
                if (previous > -1) notifyItemChanged(previous);
                notifyItemChanged(position);
                if (mClickListener != null) mClickListener.onItemClick(position, equipmentList.get(position));
            });
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AVLoadingIndicatorView mProgressBar;
        private final TextView mErrorTxt;
        private final LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            ImageButton mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.loadmore_retry || id == R.id.loadmore_errorlayout) {
                showRetry(false, null);
                if (mCallback != null) mCallback.retryPageLoad();
            }
        }
    }
}
