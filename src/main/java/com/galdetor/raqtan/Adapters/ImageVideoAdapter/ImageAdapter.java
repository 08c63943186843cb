/*
 * Lists GuideData entries as image tiles. Each tile loads the entry's file path with Glide, and
 * shows a restaurant placeholder while loading, on error or when the path is empty. Entries are
 * appended through add or addAll, and each call redraws the whole list. A tap on a row goes to the
 * listener from setClickListener with that entry, the type string "image" and its position.
 */
package com.galdetor.raqtan.Adapters.ImageVideoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.guide.GuideData;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private Context context;
    RequestOptions requestOptions;
    private ArrayList<GuideData> guideDataArrayList;
    private ItemClickListener itemClickListener;

    public ImageAdapter(Context context) {
        this.context = context;
        guideDataArrayList = new ArrayList<>();
    }

    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uplaod_media_item, parent, false);
        return new ImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GuideData guideData = guideDataArrayList.get(position);
        // A new RequestOptions is built on every bind and stored in the shared field, replacing
        // the last one.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);
        // The path must not be null, since equals is called on it.
        if (!guideData.getFile_path().equals("")) {
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(guideData.getFile_path())
                    .into(holder.imageView);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so it cannot
            // later overwrite the placeholder.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.restaurant_placeholder);
        }

        // The handler keeps the position from bind time, and setClickListener must have been
        // called before any tap reaches it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(guideDataArrayList.get(position), "image", position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return guideDataArrayList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.media)
        ImageView imageView;
        @BindView(R.id.video_icon)
        ImageView icVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two annotated ImageView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(GuideData guideData, String Type, int position);
    }

    public void addAll(ArrayList<GuideData> guideDataList) {
        guideDataArrayList.addAll(guideDataList);
        // Redraws every row, not only the appended ones.
        notifyDataSetChanged();
    }

    public void add(GuideData guideData) {
        guideDataArrayList.add(guideData);
        notifyDataSetChanged();
    }
}
