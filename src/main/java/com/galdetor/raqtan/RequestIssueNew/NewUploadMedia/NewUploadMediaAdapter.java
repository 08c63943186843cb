/*
 * Shows a list of uploaded media items in a RecyclerView, drawing image entries as a Glide-loaded
 * thumbnail and every other entry with a video layout. getItemViewType decides each row's type
 * from the item's media type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder loads the picture and wires taps on the row and on its delete icon to one
 * shared ItemClickListener. The adapter owns the list and changes it only through addAll, add and
 * the two remove methods, each of which sends the matching RecyclerView change notice.
 */
package com.galdetor.raqtan.RequestIssueNew.NewUploadMedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Media.MediaResponseData;

import java.util.ArrayList;
import java.util.List;

public class NewUploadMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    private static final int ITEM_IMAGE = 0;
    private static final int ITEM_VIDEO = 1;

    /**
     * Every callback receives the item, the row's thumbnail view and the holder's adapter position
     * read at the moment of the tap.
     */
    public interface ItemClickListener {
        public void onVideoItemClick(MediaResponseData mediaResponseData, View view, int position);
        public void onImageItemClick(MediaResponseData mediaResponseData, View view, int position);
        public void onVideoItemLongClick(MediaResponseData mediaResponseData, View view, int position);
        public void onImageItemLongClick(MediaResponseData mediaResponseData, View view, int position);
    }

    /**
     * Backing list, created empty in the constructor, so getItemCount is 0 until items are added.
     */
    private List<MediaResponseData> list;
    private Context context;
    private ItemClickListener itemClickListener;

    public NewUploadMediaAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * An unknown view type falls back to the image layout, so a holder is always returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_IMAGE:
                View v1 = inflater.inflate(R.layout.item_image, parent, false);
                viewHolder = new ImageViewHolder(v1);
                break;
            case ITEM_VIDEO:
                View v2 = inflater.inflate(R.layout.item_video_new_media, parent, false);
                viewHolder = new VideoViewHolder(v2);
                break;
            default:
                View v = inflater.inflate(R.layout.item_image, parent, false);
                viewHolder = new ImageViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MediaResponseData mediaResponseData = list.get(position);
        switch (getItemViewType(position)) {
            case ITEM_IMAGE:
                final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // A null item or an empty path skips the Glide load, leaving the thumbnail view as
                // it already is.
                if (mediaResponseData != null && !mediaResponseData.getPath().equals("")) {
                    Glide
                            .with(context)
                            .load(mediaResponseData.getPath())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageViewHolder.ivImage);
                }

                // The delete icon reports through onImageItemLongClick rather than a click method,
                // so listeners handle deletion there.
                imageViewHolder.ivDelete.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read when the tap happens, so the position
                        // reflects any inserts or removals made after this row was bound.
                        itemClickListener.onImageItemLongClick(mediaResponseData, imageViewHolder.ivImage, holder.getAdapterPosition());
                    }
                });

                imageViewHolder.itemView.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onImageItemClick(mediaResponseData, imageViewHolder.ivImage, holder.getAdapterPosition());
                    }
                });

                break;
            case ITEM_VIDEO:
                final VideoViewHolder videoViewHolder = (VideoViewHolder)holder;
                // Video rows load no thumbnail in this method; only the two tap handlers are set.
                videoViewHolder.itemView.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onVideoItemClick(mediaResponseData, videoViewHolder.ivImage, holder.getAdapterPosition());
                    }
                });
                videoViewHolder.ivDelete.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onImageItemLongClick(mediaResponseData, videoViewHolder.ivImage, holder.getAdapterPosition());
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item, or any media type other than "image", becomes a video row; case is ignored,
        // so "IMAGE" also gives ITEM_IMAGE.
        if(list.get(position) != null && list.get(position).getMedia_type().equalsIgnoreCase("image"))
            return ITEM_IMAGE;
        else
            return ITEM_VIDEO;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the whole contents instead of appending and redraws every row; passing an empty
     * list clears the adapter.
     */
    public void addAll(List<MediaResponseData> itemList) {
        list.clear();
        list.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end: with 3 items already present the size becomes 4, and only index 3 is
     * announced as inserted.
     */
    public void add(MediaResponseData item) {
        list.add(item);
        notifyItemInserted(list.size()-1);
    }

    /**
     * All four setters write the same single field, so whichever is called last serves every image
     * and video callback.
     */
    public void setImageClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setImageLongClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setVideoClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setVideoLongClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Finds the item through equals and removes only the first equal entry; an item not in the
     * list gives -1 and nothing changes.
     */
    public void remove(MediaResponseData mediaResponseData) {
        int removedPosition = list.indexOf(mediaResponseData);
        if (removedPosition > -1) {
            list.remove(removedPosition);
            notifyItemRemoved(removedPosition);
        }
    }

    /**
     * pos must lie between 0 and size minus 1, otherwise List.remove throws
     * IndexOutOfBoundsException before any notice is sent.
     */
    public void remove(int pos) {
        list.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * Holds the thumbnail and delete icon, looked up once from the item_image layout so binding
     * does not search the view tree again.
     */
    protected static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final ImageView ivDelete;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ivImage =  itemView.findViewById(R.id.ivImage);
            ivDelete =  itemView.findViewById(R.id.ivDelete);
        }
    }

    /**
     * Looks up the same two ids, ivImage and ivDelete, inside the item_video_new_media layout.
     */
    protected static class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivImage;
        private final ImageView ivDelete;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ivImage =  itemView.findViewById(R.id.ivImage);
            ivDelete =  itemView.findViewById(R.id.ivDelete);
        }

    }
}
