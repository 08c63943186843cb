/*
 * Keeps its own list of media entries, grown by addAll and emptied by clearData, and draws each as
 * one image tile through Glide. Binding picks one of three cases in order: a local drawable for
 * upload placeholders, a remote load of the path, or the fixed placeholder image when the path is
 * null or empty.
 */
package com.galdetor.raqtan.Adapters.ImageVideoAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Media.MediaResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Media tiles of a job, for the customer's or the technician's uploads. An entry with no file name
 * and a drawable id is an upload placeholder and shows that drawable; other entries load their
 * path, and videos also show the play icon. A tap reports the position, item and tile image.
 */
public class CustomerTechnicianMediaAdapter extends RecyclerView.Adapter<CustomerTechnicianMediaAdapter.ViewHolder> {

    private final List<MediaResponseData> mediaList = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public CustomerTechnicianMediaAdapter() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uplaod_media_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaResponseData media = mediaList.get(position);
        // Reset on every bind because holders are recycled between rows.
        holder.video_icon.setVisibility(View.GONE);
        // Both conditions are needed: an entry with a file name is loaded from its path even if it
        // carries a drawable. Because such placeholders return early here, they never show the
        // video icon.
        if (media.getFile_name() == null && media.getDrawable() != 0) {
            // Cancels any Glide load still bound to this recycled view, so a late image from the
            // row it showed before cannot replace the drawable.
            Glide.with(holder.imageView).clear(holder.imageView);
            holder.imageView.setImageResource(media.getDrawable());
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // The same placeholder shows while the image loads and when the load fails.
        requestOptions.placeholder(R.drawable.image_placeholder);
        requestOptions.error(R.drawable.image_placeholder);
        if (media.getPath() != null && !media.getPath().equals("")) {
            Glide.with(holder.imageView.getContext()).setDefaultRequestOptions(requestOptions)
                    .load(media.getPath()).into(holder.imageView);
        } else {
            Glide.with(holder.imageView).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.image_placeholder);
        }
        // Compared without case, so Video and VIDEO also count; a null type shows no icon.
        if (media.getMedia_type() != null && media.getMedia_type().equalsIgnoreCase("video")) {
            holder.video_icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    /**
     * Appends, one insert notification per item. A null list adds nothing.
     */
    public void addAll(List<MediaResponseData> data) {
        if (data == null) return;
        for (MediaResponseData media : data) {
            mediaList.add(media);
            // Each item is announced at its own index; adding three to a list of two announces
            // positions 2, 3 and 4.
            notifyItemInserted(mediaList.size() - 1);
        }
    }

    public void clearData() {
        mediaList.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, MediaResponseData response, ImageView view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView, video_icon;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.media);
            video_icon = itemView.findViewById(R.id.video_icon);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A tap is dropped when the row's position is not yet known or no listener is set.
                if (position != RecyclerView.NO_POSITION && itemClickListener != null)
                    itemClickListener.onItemClick(position, mediaList.get(position), imageView);
            });
        }
    }
}
