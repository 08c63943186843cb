package com.galdetor.raqtan.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;

/**
 * A paged picker whose rows show a name, an image and a check icon, with single selection held in
 * row_index (-1 means none). A tap moves the check to the row and is handed to
 * {@link #onItemChosen}.
 */
public abstract class SingleChoicePagingAdapter<T> extends PagingFooterAdapter<T> {

    private int row_index = -1;

    protected SingleChoicePagingAdapter(Context context, @Nullable PaginationAdapterCallback callback) {
        super(context, callback);
    }

    /**
     * Reports the chosen row to the listener of the subclass.
     */
    protected abstract void onItemChosen(int position);

    protected void bindChoice(ChoiceVH vh, int position, String title, String image) {
        vh.name.setText(title);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);
        if (image != null && !image.equals("")) {
            Glide.with(context).setDefaultRequestOptions(requestOptions)
                    .load(image).into(vh.image);
        } else {
            vh.image.setImageResource(R.drawable.restaurant_placeholder);
        }
        // Set on every bind because recycled holders keep the previous row's state.
        vh.check_icon.setVisibility(row_index == position ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A newly created entry goes to the top; the selected index shifts with it.
     */
    protected void addOnTop(T item) {
        itemList.add(0, item);
        if (row_index > -1) row_index++;
        notifyItemInserted(0);
    }

    @Override
    public void clear() {
        row_index = -1;
        super.clear();
    }

    protected class ChoiceVH extends RecyclerView.ViewHolder {
        private final TextView name;
        private final ImageView image, check_icon;

        public ChoiceVH(View itemView, int nameId, int imageId) {
            super(itemView);
            name = itemView.findViewById(nameId);
            image = itemView.findViewById(imageId);
            check_icon = itemView.findViewById(R.id.check_icon);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                int previous = row_index;
                row_index = position;
                if (previous > -1) notifyItemChanged(previous);
                notifyItemChanged(position);
                onItemChosen(position);
            });
        }
    }
}
