/*
 * Shows MediaResponseData items as image tiles with the video icon hidden, loading each item's
 * path with Glide behind an image placeholder. The first position is special: when the context is
 * AddMediaActivity or EquipmentChooseActivity, it shows the item's drawable resource instead of a
 * loaded path. Items change through add, addAll, remove and clear, and each change sends per-item
 * insert or remove notices. Taps and long presses go, with the adapter position, to separately set
 * listeners.
 */
package com.galdetor.raqtan.Adapters.ImageVideoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.EquipmentChooseActivity.EquipmentChooseActivity;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaActivity;
import com.galdetor.raqtan.models.Media.MediaResponseData;

import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ViewHolder> {
    Context context;
    private ImageItemClickListener mClickListener;
    private ImageItemClickListener mLongClickListener;
    ArrayList<MediaResponseData> imageResponseData = new ArrayList<>();

    public UploadImageAdapter(Context context) {
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView imageView, video_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.media);
            video_icon = itemView.findViewById(R.id.video_icon);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return NO_POSITION (-1) while the row is being removed, so
            // the listener must cope with -1.
            if (mClickListener != null) mClickListener.onImageItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) mLongClickListener.onImageItemLongClick(view, getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    @Override
    public UploadImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uplaod_media_item, parent, false);
        return new UploadImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.video_icon.setVisibility(View.GONE);
        if (position == 0) {
            // Here the first item is shown from its drawable resource id, not from a path.
            if (context instanceof AddMediaActivity || context instanceof EquipmentChooseActivity) {
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(imageResponseData.get(position).getDrawable());
            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.image_placeholder);
                requestOptions.error(R.drawable.image_placeholder);
                // Unlike other positions, this branch does not clear the view first. A null item
                // or a null or empty path therefore leaves whatever image the view already holds.
                if (imageResponseData.get(position) != null && imageResponseData.get(position).getPath() != null) {
                    if (!imageResponseData.get(position).getPath().equals(""))
                        Glide.with(context).setDefaultRequestOptions(requestOptions).load(imageResponseData.get(position).getPath()).into(holder.imageView);
                }
                // adjustViewBounds stays set on the view, so a holder later recycled to another
                // position keeps it.
                holder.imageView.setAdjustViewBounds(true);
            }
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.image_placeholder);
            requestOptions.error(R.drawable.image_placeholder);
            Glide.with(context).clear(holder.imageView);
            // Blanking the view after clearing means a recycled holder shows nothing from a
            // previous item until the new load starts.
            holder.imageView.setImageDrawable(null);
            if (imageResponseData.get(position) != null && imageResponseData.get(position).getPath() != null) {
                if (!imageResponseData.get(position).getPath().equals(""))
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(imageResponseData.get(position).getPath()).into(holder.imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return imageResponseData.size();
    }

    public MediaResponseData getItem(int id) {
        return imageResponseData.get(id);
    }

    /**
     * Same lookup as getItem; an index outside 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    public MediaResponseData getItemByPosition(int position) {
        return imageResponseData.get(position);
    }

    public void add(MediaResponseData responseData) {
        imageResponseData.add(responseData);
        notifyItemInserted(imageResponseData.size() - 1);
    }

    /**
     * Adds one item at a time, so each gets its own insert notice; appending 3 items to 2 notifies
     * positions 2, 3 and 4.
     */
    public void addAll(List<MediaResponseData> imageResponseData) {
        for (MediaResponseData responseData : imageResponseData) {
            add(responseData);
        }
    }

    public void remove(MediaResponseData responseData) {
        // indexOf matches by equals and finds only the first match; an absent item gives -1 and
        // nothing changes.
        int position = imageResponseData.indexOf(responseData);
        if (position > -1) {
            imageResponseData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removes the head item until the list is empty, sending notifyItemRemoved(0) once per
        // item; 3 items give three removals at position 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void setClickListener(ImageItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public void setLongClickListener(ImageItemClickListener itemClickListener) {
        this.mLongClickListener = itemClickListener;
    }

    public interface ImageItemClickListener {
        void onImageItemClick(View view, int position);

        void onImageItemLongClick(View view, int position);
    }
}
