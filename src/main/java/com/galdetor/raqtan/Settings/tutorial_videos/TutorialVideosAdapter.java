/*
 * Binds tutorial video items to rows that show a title and a YouTube thumbnail loaded through
 * Glide. The adapter keeps its own list, which addAll replaces as a whole before redrawing every
 * row. Row clicks are forwarded to one optional ItemClickListener, together with the item, its
 * position and the row's icon view.
 */
package com.galdetor.raqtan.Settings.tutorial_videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.tutorial_videos.model.TutorialVideoItem;
import com.galdetor.raqtan.utils.GlideImageLoader;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

public class TutorialVideosAdapter extends RecyclerView.Adapter<TutorialVideosAdapter.ViewHolder> {

    private final Context context;
    /**
     * The list is created in the constructor and is only refilled by addAll, so items from the
     * caller's list are copied into it rather than the caller's list being kept.
     */
    private final List<TutorialVideoItem> list;
    /**
     * This may stay null, in which case a tap on a row does nothing.
     */
    private ItemClickListener itemClickListener;

    public TutorialVideosAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return (null == list) ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attach set to false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tutorial_video, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        final TutorialVideoItem item = list.get(pos);

        holder.tvTitle.setText(item.getTitle());

        // The thumbnail host comes from the system property raqtan.video_thumb_host, with
        // i3.ytimg.com as the default, followed by /vi/, the extracted id and /maxresdefault.jpg;
        // for an id abc, the path is /vi/abc/maxresdefault.jpg.
        String ytImage = System.getProperty("raqtan.video_thumb_host", "https://i3.ytimg.com") + "/vi/" + HelperUtils.extractYTId(item.getUrl(), false) + "/maxresdefault.jpg";

        // The same no_image_available drawable is shown while the image loads and if the load
        // fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.no_image_available)
                .error(R.drawable.no_image_available)
                .priority(Priority.HIGH);


        // A new loader is built on each bind and given this holder's image view and progress bar.
        GlideImageLoader glideImageLoader = new GlideImageLoader(holder.ivThumb, holder.pbLoader);
        glideImageLoader.load(ytImage, options);

        // The listener field is read at click time, so it can be set after rows are bound; pos is
        // the position the row had when it was bound.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClickListener(item, pos,holder.ivThumbIco);
            }
        });
    }

    /**
     * Clearing first makes this a full replacement rather than an append, and notifyDataSetChanged
     * then rebinds every visible row.
     */
    public void addAll(List<TutorialVideoItem> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(TutorialVideoItem item, int pos, ImageView thumb);
    }

    /**
     * Each row's child views are looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivThumb;
        private ImageView ivThumbIco;
        private TextView tvTitle;
        private ProgressBar pbLoader;
        private RelativeLayout rlVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            ivThumbIco = itemView.findViewById(R.id.ivThumbIco);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            pbLoader = itemView.findViewById(R.id.pbLoader);
            rlVideo = itemView.findViewById(R.id.rlVideo);
        }

    }
}
