/*
 * Shows tutorial videos as rows with a title and a thumbnail image. The thumbnail URL is built
 * from a video id pulled out of the item URL, and a tap passes the item, its position and the
 * thumbnail view to the listener.
 */
package com.galdetor.raqtan.ui.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.tutorial_videos.model.TutorialVideoItem;
import com.galdetor.raqtan.utils.HelperUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class DashboardVideosAdapter extends RecyclerView.Adapter<DashboardVideosAdapter.ViewHolder> {
    Context context;
    private List<TutorialVideoItem> list;
    private ItemClickListener itemClickListener;

    public DashboardVideosAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    @NonNull
    @NotNull
    @Override
    public DashboardVideosAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashboad_videos, parent, false);
        return new DashboardVideosAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull DashboardVideosAdapter.ViewHolder holder, int position) {
        TutorialVideoItem tutorialVideoItem = list.get(position);

        // The id comes from HelperUtils.extractYTId applied to the item URL, and the thumbnail
        // address is built from it below.
        String videoId = HelperUtils.extractYTId(tutorialVideoItem.getUrl(), false);

        holder.tvTitle.setText(tutorialVideoItem.getTitle());

        // The host comes from the system property raqtan.video_thumb_host, with a fallback; the
        // URL is host + "/vi/" + id + "/1.jpg", so for id "abc" the path ends in "/vi/abc/1.jpg".
        String Url = System.getProperty("raqtan.video_thumb_host", "https://i3.ytimg.com") + "/vi/" + videoId + "/1.jpg";

        // The same drawable serves while loading and on failure, and HIGH priority asks Glide to
        // serve these thumbnails ahead of normal-priority loads.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.no_image_available)
                .error(R.drawable.no_image_available)
                .priority(Priority.HIGH);

        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(Url)
                .into(holder.ivThumb);

        holder
                .itemView
                .setOnClickListener(view -> {
                    // The thumbnail view is handed to the listener along with the item, so the
                    // receiver gets the exact view that was bound for this row.
                    if (itemClickListener != null)
                        itemClickListener.onItemClickListener(tutorialVideoItem, position, holder.ivThumb);
                });
    }

    /**
     * Replaces every item and redraws the whole list.
     */
    public void addAll(List<TutorialVideoItem> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(TutorialVideoItem tutorialVideoItem, int position, ImageView ivThumb);
    }

    //region VIEWHOLDER CLASS
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivThumb;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivThumb = itemView.findViewById(R.id.ivThumb);
        }
    }
    //endregion
}
