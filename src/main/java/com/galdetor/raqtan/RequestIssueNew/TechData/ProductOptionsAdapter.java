/*
 * RecyclerView adapter for one level of product options, with two row kinds. Normal rows report
 * taps to the listener, flagged with whether the item has children (to drill down) or is a
 * selected leaf. "Other" rows, used when isOther is 1, hold a free-text field, and typing in it
 * selects or deselects the item. Selection and typed text are stored on the OptionsChildItem
 * objects themselves, so recycled rows are restored from the model on every bind. Titles come from
 * the Arabic field when lang is "ar" and from the English field otherwise.
 */
package com.galdetor.raqtan.RequestIssueNew.TechData;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.TechData.data.OptionsChildItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ProductOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM_OTHER = 0;
    private static final int ITEM_NORMAL = 1;
    private ProductOptionsListener productOptionsListener;
    private Context context;
    private List<OptionsChildItem> list;
    /**
     * Compared to "ar" ignoring case; any other value, such as "en" or "fr", gives English titles.
     */
    private String lang;
    private Timer timer = new Timer();
    private final long DELAY = 1000;
    private Handler handler;

    public ProductOptionsAdapter(Context context, String lang) {
        this.context = context;
        this.lang = lang;
        this.list = new ArrayList<>();
        this.handler = new Handler();
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry falls through to the normal row type.
        if (list.get(position) != null) {
            if (list.get(position).getIsOther() == 1)
                return ITEM_OTHER;
        }
        return ITEM_NORMAL;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == ITEM_OTHER) {
            View itemView = inflater.inflate(R.layout.item_options_other, parent, false);
            viewHolder = new OtherViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_options_item, parent, false);
            viewHolder = new ItemViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        OptionsChildItem model = list.get(position);
        if (getItemViewType(position) == ITEM_OTHER) {
            OtherViewHolder holder = (OtherViewHolder) viewholder;
            // Recycled holders may carry an open panel from a previous item, so it starts hidden
            // and otherSelectedRow reopens it for selected items.
            holder.rlOther.setVisibility(View.GONE);
            // The previous item's watcher is removed before setText so that filling the field does
            // not write into that other model.
            if (holder.otherWatcher != null)
                holder.etOther.removeTextChangedListener(holder.otherWatcher);

            if (lang.equalsIgnoreCase("ar")) {
                holder.tvTitle.setText(model.getTitleAr());
            } else {
                holder.tvTitle.setText(model.getTitleEn());
            }
            holder.etOther.setText(model.getOtherText());
            if (model.isSelected())
                otherSelectedRow(holder, model);
            else
                otherUnSelectedRow(holder, model);

            // The panel toggles only while the item is unselected; once text has selected it, the
            // panel stays open.
            holder.itemView.setOnClickListener(view -> {
                if (!model.isSelected()) {
                    if (holder.rlOther.getVisibility() == View.VISIBLE)
                        holder.rlOther.setVisibility(View.GONE);
                    else holder.rlOther.setVisibility(View.VISIBLE);
                }
            });

            // A fresh watcher is bound to this position's model and kept on the holder so the next
            // bind can detach it.
            holder.otherWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Only react to edits made by the user, not to programmatic setText calls
                    if (holder.etOther.hasFocus()) {
                        model.setOtherText(holder.etOther.getText().toString());
                        // Every change reports to the listener. Typing "ab" into an empty field
                        // gives two calls with true; deleting both letters gives true, then false
                        // once the length reaches 0.
                        if (editable.length() == 0) {
                            holder.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_problem_options));
                            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_gradient_color_1));
                            holder.ivChecked.setVisibility(View.GONE);
                            model.setSelected(false);
                            if (productOptionsListener != null)
                                productOptionsListener.onProductOptionsOtherListener(false, model);
                        } else {
                            holder.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_options));
                            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                            holder.ivChecked.setVisibility(View.VISIBLE);
                            model.setSelected(true);
                            if (productOptionsListener != null)
                                productOptionsListener.onProductOptionsOtherListener(true, model);
                        }
                    }


                }
            };
            holder.etOther.addTextChangedListener(holder.otherWatcher);

        } else {
            ItemViewHolder holder = (ItemViewHolder) viewholder;


            OptionsChildItem item = list.get(position);
            if (lang.equalsIgnoreCase("ar")) {
                holder.tvTitle.setText(item.getTitleAr());
            } else {
                holder.tvTitle.setText(item.getTitleEn());
            }
            if (item.isSelected())
                selectedRow(holder, item);
            else
                unSelectedRow(holder, item);


            // Defaults to an empty list so the click listener never passes null, even for leaf
            // items.
            List<OptionsChildItem> childList = new ArrayList<>();
            boolean hasChildren = false;
            if (item.getChild() != null && item.getChild().size() > 0) {

                holder.ivClose.setVisibility(View.VISIBLE);

                // The arrow takes the same tint as the title: white on a selected row, dark on an
                // unselected one.
                if (item.isSelected())
                    holder.ivClose.setColorFilter(ContextCompat.getColor(context, R.color.white_color), PorterDuff.Mode.SRC_IN);
                else
                    holder.ivClose.setColorFilter(ContextCompat.getColor(context, R.color.dark_gradient_color_1), PorterDuff.Mode.SRC_IN);

                childList = item.getChild();
                hasChildren = true;
            } else {
                holder.ivClose.setVisibility(View.INVISIBLE);
            }


            // Copies into effectively-final locals so the click lambda can capture them.
            List<OptionsChildItem> finalChildList = childList;
            boolean finalHasChildren = hasChildren;
            // Arguments are (hasChildren, isSelectedLeaf): an item with children gives (true,
            // false), a selected leaf gives (false, true), and an unselected leaf gives (false,
            // false). Taps are ignored until a listener is set.
            holder.itemView.setOnClickListener(view -> {
                if (productOptionsListener != null) {

                    if (finalHasChildren) {
                        productOptionsListener.onProductOptionsListener(true, false, item, finalChildList);

                    } else {
                        if (item.isSelected()) {
                            productOptionsListener.onProductOptionsListener(false, true, item, finalChildList);
                        } else {
                            productOptionsListener.onProductOptionsListener(false, false, item, finalChildList);
                        }
                    }
                }

            });
        }

    }

    /**
     * Rows with children get a ripple background, while leaves get the plain option background.
     */
    private void unSelectedRow(ItemViewHolder holder, OptionsChildItem item) {
        if (item.getChild() != null && item.getChild().size() > 0) {
            holder.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.problem_ripple));
        } else {
            holder.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_problem_options));
        }
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_gradient_color_1));
        holder.ivChecked.setVisibility(View.GONE);
    }

    private void otherUnSelectedRow(OtherViewHolder holder, OptionsChildItem item) {
        holder.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_problem_options));
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_gradient_color_1));
        holder.ivChecked.setVisibility(View.GONE);
    }

    /**
     * Parent rows use a drop-shadow background when selected, leaf rows the selected-option
     * background; both get a white title and a visible check mark.
     */
    private void selectedRow(ItemViewHolder holder, OptionsChildItem item) {
        boolean hasChild = false;
        if (item.getChild() != null && item.getChild().size() > 0) {
            hasChild = true;
        }
        if (hasChild) {
            holder.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.drop_shadow_selected));
        } else {
            holder.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_options));
        }
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        holder.ivChecked.setVisibility(View.VISIBLE);
    }

    /**
     * Also refills the text, and the panel is shown only when the item is selected.
     */
    private void otherSelectedRow(OtherViewHolder holder, OptionsChildItem item) {
        holder.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selected_options));
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        holder.etOther.setText(item.getOtherText());
        holder.ivChecked.setVisibility(View.VISIBLE);
        if (item.isSelected()) {
            holder.rlOther.setVisibility(View.VISIBLE);
        } else holder.rlOther.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Deselects the first selected item whose id differs from idEncode, refreshes just that row
     * and stops. With [A selected, B] and idEncode B, A is cleared. If only the matching item is
     * selected, nothing changes.
     */
    public void setSelectedFalse(String idEncode) {
        for (int i = 0; i < list.size(); i++) {
            OptionsChildItem item = list.get(i);
            if (!item.getIdEncoded().equals(idEncode)) {
                if (item.isSelected()) {
                    item.setSelected(false);
                    notifyItemChanged(i);
                    break;
                }

            }
        }

    }

    /**
     * The adapter keeps its own list, filled with the items in data, and redraws every row.
     */
    public void addAll(List<OptionsChildItem> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * May be null; row taps and text edits then change only local state and notify no one.
     */
    public void setProductOptionsListener(ProductOptionsListener itemClickListener) {
        this.productOptionsListener = itemClickListener;
    }


    /**
     * Caches the child views of a normal row so binding does not repeat the lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rlContainer;
        TextView tvTitle;
        ImageView ivClose, ivChecked;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rlContainer = itemView.findViewById(R.id.rlContainer);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivClose = itemView.findViewById(R.id.ivClose);
            ivChecked = itemView.findViewById(R.id.ivChecked);
        }
    }

    public class OtherViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rlContainer, rlOther;
        TextView tvTitle;
        EditText etOther;
        ImageView ivClose, ivChecked;
        /**
         * The watcher attached at the last bind, or null before the first bind.
         */
        TextWatcher otherWatcher;

        public OtherViewHolder(View itemView) {
            super(itemView);
            rlContainer = itemView.findViewById(R.id.rlContainer);
            rlOther = itemView.findViewById(R.id.rlOther);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            etOther = itemView.findViewById(R.id.etOther);
            ivClose = itemView.findViewById(R.id.ivClose);
            ivChecked = itemView.findViewById(R.id.ivChecked);
        }
    }

    /**
     * Callbacks to the host screen; hasData means "has children" for normal rows and "text is
     * non-empty" for other rows.
     */
    public interface ProductOptionsListener {
        void onProductOptionsListener(boolean hasData, boolean isSelectedRemoved, OptionsChildItem item, List<OptionsChildItem> list);

        void onProductOptionsOtherListener(boolean hasData, OptionsChildItem item);
    }
}
