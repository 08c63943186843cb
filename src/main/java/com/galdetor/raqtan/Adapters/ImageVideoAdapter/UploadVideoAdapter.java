/*
 * Holds MediaResponseData items for a list of video rows; binding only keeps each row's ivDelete
 * view hidden and shows nothing from the item itself. Items are appended singly or as a range and
 * removed one at a time. Each change goes to RecyclerView as a matching insert or remove notice.
 * Taps and long presses go, with the adapter position, to the listeners set through
 * setClickListener and setLongClickListener.
 */
package com.galdetor.raqtan.Adapters.ImageVideoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity.EquipmentChooseActivity;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaActivity;
import com.galdetor.raqtan.models.Media.MediaResponseData;

import java.util.ArrayList;
import java.util.List;

public class UploadVideoAdapter extends RecyclerView.Adapter<UploadVideoAdapter.ViewHolder> {
    Context context;
    private ItemClickListener mClickListener;
    private ItemClickListener mLongClickListener;
    ArrayList<MediaResponseData> videoResponseData = new ArrayList<>();

    public UploadVideoAdapter(Context context) {
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be NO_POSITION (-1) while the row is being removed.
            if (mClickListener != null) mClickListener.onVideoItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) mLongClickListener.onVideoItemLongClick(view, getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click follows.
            return true;
        }
    }

    @Override
    public UploadVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout must contain a view with id ivDelete, which the holder hides on
        // every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uplaod_vide_item, parent, false);
        return new UploadVideoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each branch below also leaves ivDelete hidden, so no position or context shows it.
        holder.ivDelete.setVisibility(View.GONE);
        if (position == 0) {
            if (context instanceof AddMediaActivity || context instanceof EquipmentChooseActivity) {
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.ivDelete.setVisibility(View.GONE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.image_placeholder);
                requestOptions.error(R.drawable.image_placeholder);
            }
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.image_placeholder);
            requestOptions.error(R.drawable.image_placeholder);
            holder.ivDelete.setVisibility(View.GONE);
            if (videoResponseData != null) {
                if (videoResponseData.get(position) != null && videoResponseData.get(position).getPath() != null) {
                    videoResponseData.get(position).getPath().equals("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return videoResponseData.size();
    }

    public MediaResponseData getItem(int id) {
        return videoResponseData.get(id);
    }

    public MediaResponseData getItemByPosition(int position) {
        return videoResponseData.get(position);
    }

    public void add(MediaResponseData responseData) {
        videoResponseData.add(responseData);
        // The new item sits at the last index, so that is the position reported.
        notifyItemInserted(videoResponseData.size() - 1);
    }

    public void addAll(List<MediaResponseData> videoResponseData) {
        // The start index is read before appending. The parameter shadows the field, so
        // videoResponseData.size() below is the count of new items; 2 existing and 3 new items
        // notify range (2, 3).
        int startPosition = this.videoResponseData.size();
        this.videoResponseData.addAll(videoResponseData);
        this.notifyItemRangeInserted(startPosition, videoResponseData.size());
    }

    public void remove(MediaResponseData responseData) {
        // Removes only the first equal item; absent items are ignored.
        int position = videoResponseData.indexOf(responseData);
        if (position > -1) {
            videoResponseData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Empties the list from the head, with one removal notice at position 0 per item.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public void setLongClickListener(ItemClickListener itemClickListener) {
        this.mLongClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onVideoItemClick(View view, int position);

        void onVideoItemLongClick(View view, int position);
    }
}
