/*
 * Keeps an append-only list of URL strings and shows each as its text plus a thumbnail. The
 * thumbnail address is built from the id that HelperUtils.extractYTId takes from the URL; a tap
 * opens the player screen with that URL.
 */
package com.galdetor.raqtan.Adapters.ImageVideoAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.tutorial_videos.DisplayVideoActivity;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists related YouTube video links with their thumbnail. A tap plays the video in
 * DisplayVideoActivity and then reports the URL to the listener, if one is set.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private final Context context;
    private final List<String> videoList = new ArrayList<>();
    private ItemClickListener mClickListener;

    /**
     * The context inflates rows, loads thumbnails and starts the player activity.
     */
    public VideoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_link, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String url = videoList.get(position);
        holder.tvUrl.setText(url);
        // When no id comes back, null or empty, the row falls back to the no_image_available
        // drawable instead of a thumbnail.
        String videoId = HelperUtils.extractYTId(url, false);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.no_image_available)
                .error(R.drawable.no_image_available);
        if (videoId != null && !videoId.equals("")) {
            // The host is read from the raqtan.video_thumb_host system property, with the built-in
            // default when it is unset; for the id abc, the address becomes the host followed by
            // /vi/abc/hqdefault.jpg.
            Glide.with(context).setDefaultRequestOptions(options)
                    .load(System.getProperty("raqtan.video_thumb_host", "https://i3.ytimg.com") + "/vi/" + videoId + "/hqdefault.jpg")
                    .into(holder.ivThumb);
        } else {
            // Clears any thumbnail request still tied to this recycled view, so it cannot
            // overwrite the fallback drawable.
            Glide.with(context).clear(holder.ivThumb);
            holder.ivThumb.setImageResource(R.drawable.no_image_available);
        }
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Appends the links and redraws the list. A null list adds nothing.
     */
    public void addAll(List<String> urls) {
        if (urls == null) return;
        // One full redraw covers the whole batch, unlike per-item insert notifications.
        videoList.addAll(urls);
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(String url);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivThumb;
        private final TextView tvUrl;

        ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            tvUrl = itemView.findViewById(R.id.tvUrl);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A row in the middle of a change has no adapter position; a tap on it does
                // nothing.
                if (position == RecyclerView.NO_POSITION) return;
                String url = videoList.get(position);
                Intent intent = new Intent(context, DisplayVideoActivity.class);
                intent.putExtra("video_url", url);
                context.startActivity(intent);
                // Playback starts whether or not a listener is set; the listener hears about the
                // URL only after the launch is requested.
                if (mClickListener != null) mClickListener.onItemClick(url);
            });
        }
    }
}
