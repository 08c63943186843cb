/*
 * Shows a paged list of notifications with a footer row that displays a progress indicator, or an
 * error with retry, while the next page loads. The footer is a list entry, not a separate view:
 * addLoadingFooter appends an empty NotificationResponseData and sets isLoadingAdded,
 * getItemViewType reports the last position as LOADING only while that flag is set, and
 * removeLoadingFooter drops the last entry again. showRetry switches the footer to its error mode,
 * and tapping retry switches it back and asks the PaginationAdapterCallback to load again. Taps on
 * a row or on its action button go to the optional ItemClickListener.
 */
package com.galdetor.raqtan.Adapters.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Notification.NotificationResponseData;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View Types
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * True while the last list entry is the footer placeholder; getItemViewType depends on it.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows the error message and retry controls instead of the spinner.
     */
    private boolean retryPageLoad = false;
    /**
     * Last non-null message passed to showRetry; a later call with null keeps it.
     */
    private String errorMsg;

    Context context;
    // this is the array which gets initialized on the constructor
    List<NotificationResponseData> notificationResponseData;
    RequestOptions requestOptions;
    private PaginationAdapterCallback mCallback;
    // this is to set the listener from the activity
    ItemClickListener itemClickListener;


    public NotificationAdapter(Context context, PaginationAdapterCallback callback) {
        this.context = context;
        notificationResponseData = new ArrayList<>();
        mCallback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View viewItem = inflater.inflate(R.layout.item_notification, parent, false);
                viewHolder = new ViewHolder(viewItem);
                break;
            case LOADING:
                View viewLoading = inflater.inflate(R.layout.item_progress_1, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // the holder's concrete type depends on the view type chosen in onCreateViewHolder
        NotificationResponseData singleNotificationResponseData = notificationResponseData.get(position); // Recycler Data
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM:

                ViewHolder itemVH = (ViewHolder) holder;
                requestOptions = new RequestOptions();



                if (singleNotificationResponseData.getData() != null && singleNotificationResponseData.getData().getModule().equals("ppm")) {
                    requestOptions.placeholder(R.drawable.restaurant_placeholder);
                    requestOptions.error(R.drawable.restaurant_placeholder);
                }else{
                    requestOptions.placeholder(R.drawable.no_issue_placehoder);
                    requestOptions.error(R.drawable.no_issue_placehoder);
                }

                // A null read_at marks an unread notification, which gets the read_color
                // background; read ones get white. Both cases are set so recycled rows never keep
                // the other colour.
                if (singleNotificationResponseData.getRead_at() == null) {
                    itemVH.relative_box.setBackgroundColor(context.getResources().getColor(R.color.read_color));
                } else {
                    itemVH.relative_box.setBackgroundColor(context.getResources().getColor(R.color.white));
                }

                // Text, the action button and the click listeners are set only when the
                // notification carries a data payload.
                if (singleNotificationResponseData != null && singleNotificationResponseData.getData() != null) {

                    itemVH.txtNotificationTitle.setText(singleNotificationResponseData.getData().getTitle());
                    itemVH.txtNotificationDescription.setText(singleNotificationResponseData.getData().getDescription());
                    itemVH.txtNotificationTime.setText(singleNotificationResponseData.getNotification_time());

                    // An exact "AR" picks action_ar, anything else picks action. A non-empty label
                    // shows the button and hides the side icon. A null or empty label hides the
                    // button and lets showArrow decide on the icon.
                    if (LanguagePref.getInstance(context).getLanguage().equals("AR")) {
                        if (singleNotificationResponseData.getData().getAction_ar() != null) {
                            if (!singleNotificationResponseData.getData().getAction_ar().equals("")) {
                                itemVH.actionButton.setVisibility(View.VISIBLE);
                                itemVH.actionButton.setText(singleNotificationResponseData.getData().getAction_ar());
                                itemVH.imgSideIcon.setVisibility(View.GONE);
                            } else {
                                itemVH.actionButton.setVisibility(View.GONE);
                                showArrow(singleNotificationResponseData, itemVH);
                            }
                        } else {
                            itemVH.actionButton.setVisibility(View.GONE);
                            showArrow(singleNotificationResponseData, itemVH);
                        }
                    } else {
                        if (singleNotificationResponseData.getData().getAction() != null) {
                            if (!singleNotificationResponseData.getData().getAction().equals("")) {
                                itemVH.actionButton.setVisibility(View.VISIBLE);
                                itemVH.actionButton.setText(singleNotificationResponseData.getData().getAction());
                                itemVH.imgSideIcon.setVisibility(View.GONE);
                            } else {
                                itemVH.actionButton.setVisibility(View.GONE);
                                showArrow(singleNotificationResponseData, itemVH);
                            }
                        } else {
                            itemVH.actionButton.setVisibility(View.GONE);
                            showArrow(singleNotificationResponseData, itemVH);
                        }
                    }

                    // The button and the whole row both report the notification captured in this
                    // bind.
                    itemVH.actionButton.setOnClickListener(v -> {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(singleNotificationResponseData);
                        }
                    });


                    itemVH.itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           if (itemClickListener != null) {
                               itemClickListener.onItemClick(singleNotificationResponseData);
                           }
                       }
                   });




                }



                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                // Error mode hides the spinner and shows the stored message, or a generic one when
                // none has been given.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);

                    loadingVH.mErrorTxt.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    context.getString(R.string.error_msg_unknown));

                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Called only when getData() is non-null. The arrow shows for any module name containing
     * "job"; for example "job" and "job_issue" show it, while "ppm" hides it.
     */
    private void showArrow(NotificationResponseData singleNotificationResponseData, ViewHolder itemVH) {
        if (singleNotificationResponseData.getData().getModule().equals("job") ||
                singleNotificationResponseData.getData().getModule().contains("job")
        ){
            itemVH.imgSideIcon.setVisibility(View.VISIBLE);
        }else{
            itemVH.imgSideIcon.setVisibility(View.GONE);
        }
    }

    private void handleActionButton() {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemCount returns 0 instead of throwing.
        return notificationResponseData == null ? 0 : notificationResponseData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always reports ITEM. Any other position is LOADING only if it is the last one
        // and the flag is set; with 11 entries and the flag on, position 10 is the footer.
        return (position == 0) ? ITEM : (position == notificationResponseData.size() - 1 && isLoadingAdded) ? LOADING : ITEM;

    }

    public void add(NotificationResponseData r) {
        notificationResponseData.add(r);
        // The new entry is last, so its index is size - 1 after the add.
        notifyItemInserted(notificationResponseData.size() - 1);
    }

    public void addAll(List<NotificationResponseData> notifications) {
        notificationResponseData.addAll(notifications);
        // The inserted range starts at the old size; with 10 existing entries and 5 new ones it
        // covers positions 10 to 14.
        notifyItemRangeInserted(notificationResponseData.size() - notifications.size(), notifications.size());
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(NotificationResponseData data);
    }

    /**
     * Removes the first entry equal to r by equals(); if there is none, nothing changes and
     * nothing is notified.
     */
    public void remove(NotificationResponseData r) {
        int position = notificationResponseData.indexOf(r);
        if (position > -1) {
            notificationResponseData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Matches by id rather than by equals(), removes only the first match, then redraws the whole
     * list.
     */
    public void delete(NotificationResponseData r) {

        for (int i = 0; i < notificationResponseData.size(); i++) {
            if (notificationResponseData.get(i).getId().equals(r.getId())) {
                notificationResponseData.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The flag is cleared first. Entries are then removed one at a time from the front, each with
     * its own removal notice, until none remain.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The placeholder is appended last, which is the position getItemViewType reports as LOADING
     * while the flag is set.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new NotificationResponseData());
    }

    /**
     * Clears the flag and removes whatever entry is last, which is the placeholder if
     * addLoadingFooter added the most recent entry.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = notificationResponseData.size() - 1;
        NotificationResponseData result = getItem(position);

        if (result != null) {
            notificationResponseData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public NotificationResponseData getItem(int position) {
        return notificationResponseData.get(position);
    }

    /**
     * Displays pagination retry footer view along with appropriate errorMsg
     *
     * @param show whether the retry footer is shown
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Rebinding the last row redraws the footer in its new mode.
        notifyItemChanged(notificationResponseData.size() - 1);

        // A null message keeps the previous one rather than clearing it.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }


    /**
     * Package-private fields so that the binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtNotificationTitle)
        TextView txtNotificationTitle;
        @BindView((R.id.txtNotificationDescription))
        TextView txtNotificationDescription;
        @BindView(R.id.txtNotificationTime)
        TextView txtNotificationTime;
        @BindView(R.id.relative_box)
        RelativeLayout relative_box;

        @BindView(R.id.imgSideIcon)
        ImageView imgSideIcon;
        @BindView(R.id.actionButton)
        Button actionButton;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer holder. The retry button and the whole error layout both route taps to the same
     * onClick.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AVLoadingIndicatorView mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.loadmore_errorlayout || id == R.id.loadmore_retry) {

                // Puts the footer back into spinner mode before asking the callback for the page
                // again.
                showRetry(false, null);
                mCallback.retryPageLoad();

            }
        }
    }


}
