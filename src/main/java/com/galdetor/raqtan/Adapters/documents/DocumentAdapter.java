/*
 * Lists GuideData entries as grid cells showing each entry's original file name, and reports taps
 * to an ImageAdapter.ItemClickListener tagged "doc". Entries are only appended, through add or
 * addAll, and each of these redraws the whole list.
 */
package com.galdetor.raqtan.Adapters.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdetor.raqtan.Adapters.ImageVideoAdapter.ImageAdapter;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.guide.GuideData;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {

    private Context context;
    private ArrayList<GuideData> guideDataArrayList;
    private ImageAdapter.ItemClickListener itemClickListener;

    public DocumentAdapter(Context context) {
        this.context = context;
        guideDataArrayList = new ArrayList<>();
    }

    @Override
    public DocumentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document_item, viewGroup, false);
        // Each cell is set to half the parent's width, for example 540 pixels in a 1080-pixel-wide
        // list, which gives two columns. The cast requires the inflated layout's params to be
        // margin params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        //set width for grid items
        layoutParams.width = viewGroup.getWidth() / 2;
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // The entry and index i are captured at bind time, so a tap reports the position the row
        // had when it was last bound. setClickListener must be called before any tap, since the
        // listener is used without a null check.
        final GuideData guideData = guideDataArrayList.get(i);
        viewHolder.txtDocumentType.setText(guideDataArrayList.get(i).getOrignal_filename());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(guideData, "doc", i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return guideDataArrayList.size();
    }

    /**
     * Appends the given entries to the adapter's own list and redraws every row.
     */
    public void addAll(ArrayList<GuideData> guideDataArrayList) {
        this.guideDataArrayList.addAll(guideDataArrayList);
        notifyDataSetChanged();
    }

    public void setClickListener(ImageAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void add(GuideData guideData) {
        this.guideDataArrayList.add(guideData);
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills txtDocumentType from the row view when the holder is created.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.txtDocumentType)
      TextView txtDocumentType;

      public ViewHolder(View itemView) {
          super(itemView);
          ButterKnife.bind(this, itemView);
      }
    }
}
