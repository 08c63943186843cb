/*
 * Shows job issues page by page in a RecyclerView, with an optional footer row at the end that
 * shows either a progress spinner or a retry message. The footer lives in the same issues list as
 * an empty IssueResponse appended by addLoadingFooter. getItemViewType treats the last position as
 * the footer only while isLoadingAdded is set. Callers append pages with addAll, wrap each load in
 * addLoadingFooter and removeLoadingFooter, and switch the footer to its error state with
 * showRetry. updateIssueResponseInList swaps in a changed issue by id, and taps on an issue row go
 * to IIssuesAdapter together with the row's avatar view.
 */
package com.galdetor.raqtan.Adapters.issues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.RescheduledJobs;
import com.galdetor.raqtan.utils.HelperUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class IssuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used for string resources, drawables and Glide requests.
     */
    private Context adapterContext;
    private final IIssuesAdapter iIssuesAdapter;
    /**
     * View type for a normal issue row; LOADING below marks the footer.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True while the last list entry is the placeholder footer rather than a real issue.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows the error layout instead of the spinner.
     */
    private boolean retryPageLoad = false;
    /**
     * Selects the personal layout: brand row hidden and the branch label reading "location".
     */
    private boolean personalUser = false;
    /**
     * The last non-null message given to showRetry. It is kept across calls.
     */
    private String errorMsg;

    /**
     * List owned by the adapter. It also holds the footer placeholder while one is added.
     */
    private final List<IssueResponse> issues = new ArrayList<>();

    public IssuesAdapter(Context context, IIssuesAdapter iIssuesAdapter, boolean personalUser) {
        this.iIssuesAdapter = iIssuesAdapter;
        this.personalUser = personalUser;
        this.adapterContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM and LOADING are produced by getItemViewType, so another type would return
        // null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View item = inflater.inflate(R.layout.issues_item, parent, false);
                viewHolder = new IssuesViewHolder(item);
                break;

            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress_1, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    public void clear() {
        // The flag is reset together with the list, so the next page does not start believing a
        // footer exists.
        isLoadingAdded = false;
        issues.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Fetched before the switch; this works for both branches because the footer is also an
        // IssueResponse in the list.
        IssueResponse issue = issues.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                IssuesViewHolder vh = (IssuesViewHolder) holder;
                // The avatar uses the first technician's picture URL when there is one; an empty
                // string selects the placeholder path below.
                String imageUrl = "";
                if (issue.getTechnicians() != null && issue.getTechnicians().size() > 0) {
                    if (issue.getTechnicians().get(0).getProfilePicUrl() != null)
                        imageUrl = issue.getTechnicians().get(0).getProfilePicUrl();
                }
                // The placeholder defaults to the regular-service icon; only installation jobs
                // switch it.
                int placeHolder = R.drawable.regular_service_job_icon_issues;
                // The job type is compared case-insensitively by lower-casing both sides. The
                // title becomes the localized label, upper-cased, followed by " # " and the job
                // number. For example, job number 42 gives "<LABEL> # 42".
                if (issue.getJobType().toLowerCase().equals("Installation".toLowerCase())) {
                    String jobType = HelperUtils.getStringByResourceId(R.string.installation, adapterContext).toUpperCase();
                    String titleText = jobType + " # " + issue.getJobNumber();
                    vh.txtJobNumber.setText(titleText);
                    vh.txtDateAndTime.setBackground(adapterContext.getDrawable(R.drawable.bg_issue_install_date_time));
                    placeHolder = R.drawable.installations_job_icon_issues;
                } else if (issue.getJobType().toLowerCase().equals("Regular Service".toLowerCase())) {
                    String jobType = HelperUtils.getStringByResourceId(R.string.regular_service, adapterContext).toUpperCase();
                    String titleText = jobType + " # " + issue.getJobNumber();
                    vh.txtJobNumber.setText(titleText);
                    vh.txtDateAndTime.setBackground(adapterContext.getDrawable(R.drawable.bg_issue_maintain_date_time));
                } else {
                    // Other job types show their raw type, upper-cased, instead of a localized
                    // label.
                    String titleText = issue.getJobType().toUpperCase() + " # " + issue.getJobNumber();
                    vh.txtJobNumber.setText(titleText);
                    vh.txtDateAndTime.setBackground(adapterContext.getDrawable(R.drawable.bg_issue_maintain_date_time));
                }
                // With no URL, Glide loads the placeholder resource itself. Otherwise it loads the
                // URL, shows the placeholder while loading and on error, and crops both to a
                // circle.
                if (imageUrl.equals("")) {
                    RequestOptions options = new RequestOptions()
                            .error(placeHolder)
                            .placeholder(placeHolder);
                    Glide.with(adapterContext).setDefaultRequestOptions(options).load(placeHolder).apply(RequestOptions.circleCropTransform()).into(vh.imgAvatar);
                } else {
                    RequestOptions options = new RequestOptions()
                            .placeholder(placeHolder)
                            .error(placeHolder);
                    Glide.with(adapterContext)
                            .setDefaultRequestOptions(options)
                            .load(issue.getTechnicians().get(0).getProfilePicUrl()).apply(RequestOptions.circleCropTransform()).into(vh.imgAvatar);
                }

                // Times stay empty unless present, and are converted to the phone's time zone
                // before formatting.
                String startedAt = "";
                String endedAt = "";
                if (issue.getStartedAt() != null && !issue.getStartedAt().equals("")) {
                    startedAt = HelperUtils.convertTimeZonePlus(issue.getStartedAt(), HelperUtils.getPhoneTimeZone());
                }
                if (issue.getEndedAt() != null && !issue.getEndedAt().equals("")) {
                    endedAt = HelperUtils.convertTimeZonePlus(issue.getEndedAt(), HelperUtils.getPhoneTimeZone());
                }
                // The first rescheduled job's non-empty start and end override the original times,
                // each independently.
                if (issue.getRescheduledJobs() != null && issue.getRescheduledJobs().size() > 0) {
                    RescheduledJobs rescheduledJobs = issue.getRescheduledJobs().get(0);
                    if (rescheduledJobs.getStartedAt() != null && !rescheduledJobs.getStartedAt().equals("")) {
                        startedAt = HelperUtils.convertTimeZonePlus(rescheduledJobs.getStartedAt(), HelperUtils.getPhoneTimeZone());
                    }
                    if (rescheduledJobs.getEndedAt() != null && !rescheduledJobs.getEndedAt().equals("")) {
                        endedAt = HelperUtils.convertTimeZonePlus(rescheduledJobs.getEndedAt(), HelperUtils.getPhoneTimeZone());
                    }
                }
                // The date comes from the start time only, while the two "h:mma" times come from
                // start and end. For example, a start of 09:00:00 gives "9:00AM". The text reads
                // date, four spaces, from-time, " - ", to-time.
                String inputPattern = "yyyy-MM-dd HH:mm:ss";
                String outputPattern = "MMM d, yyyy";
                String outputPattern1 = "h:mma";
                String date = HelperUtils.getFormattedDate(startedAt, inputPattern, outputPattern);
                String fromTime = HelperUtils.getFormattedDate(startedAt, inputPattern, outputPattern1);
                String toTime = HelperUtils.getFormattedDate(endedAt, inputPattern, outputPattern1);
                String textToSet = date + "    " + fromTime + " - " + toTime;
                vh.txtDateAndTime.setText(textToSet);
                // Product title, model number and serial number are joined with spaces. The line
                // is skipped when there is no product equipment.
                if (issue.getProductEquipment() != null) {
                    String titleTxt = issue.getProductEquipment().getProduct().getTitle() + " "
                            + issue.getProductEquipment().getProductModel().getModelNo() + " "
                            + issue.getProductEquipment().getSerialNo();
                    vh.txtProductNameAndDesc.setText(titleTxt);
                }
                vh.txtRestaurantName.setText(issue.getRestaurantTitle());
                vh.txtRestaurantBranch.setText(HelperUtils.trimTextAndAddDotsInEnd(issue.getBranch(), 58));

                // Personal users get the brand row hidden and a "location" label. All other users
                // see the brand row with a "branch" label.
                if (personalUser) {
                    vh.llBrand.setVisibility(View.GONE);
                    vh.tvBranchLabel.setText(adapterContext.getString(R.string.location));
                } else {
                    vh.llBrand.setVisibility(View.VISIBLE);
                    vh.tvBranchLabel.setText(adapterContext.getString(R.string.branch));
                }
                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                // In retry mode the error layout replaces the spinner, and the message falls back
                // to the unknown-error string when none was ever supplied.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);

                    loadingVH.mErrorTxt.setText(errorMsg != null ? errorMsg : adapterContext.getString(R.string.error_msg_unknown));
                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return issues.size();
    }

    public void addAll(List<IssueResponse> issues) {
        this.issues.addAll(issues);
        // The start is computed after appending. For example, 20 existing plus 10 new gives an
        // insert at 30 - 10 = 20 with a count of 10.
        notifyItemRangeInserted(this.issues.size() - issues.size(), issues.size());
    }

    public List<IssueResponse> getIssues() {
        return issues;
    }


    /**
     * Callback for a tapped issue. It also receives the row's avatar ImageView.
     */
    public interface IIssuesAdapter {
        void onItemClick(IssueResponse issueResponse, ImageView imgAvatar);
    }

    /**
     * CRUD Function
     */

    public void updateIssueResponseInList(IssueResponse issueResponse, boolean calledFromClosedServices) {
        // Unless called from closed services, the first entry whose status is "invoiced (paid)",
        // ignoring case, is removed, and only that one because of the break.
        if (!calledFromClosedServices) {
            for (int i = 0; i < issues.size(); i++) {
                if (issues.get(i).getJobStatus().toLowerCase().equals("invoiced (paid)")) {
                    issues.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
        // Runs after any removal, so indices are already shifted. The first entry whose id matches
        // ignoring case is replaced and rebound. A null response or a null id replaces nothing.
        for (int index = 0; index < issues.size(); index++) {
            if (issueResponse != null && issueResponse.getId() != null) {
                if (issueResponse.getId().toLowerCase().equals(issues.get(index).getId().toLowerCase())) {
                    issues.set(index, issueResponse);
                    notifyItemChanged(index);
                    break;
                }
            }
        }
    }

    /**
     * helpers
     */

    public void addLoadingFooter() {
        // The flag is set before the add, so the new last position reports LOADING when it is
        // bound.
        isLoadingAdded = true;
        add(new IssueResponse());
    }

    /**
     * Only a non-null issue is appended. The insert notification names the current last index.
     */
    public void add(IssueResponse issue) {
        if (issue != null)
            issues.add(issue);
        notifyItemInserted(issues.size() - 1);
    }

    public void remove(IssueResponse issue) {
        // indexOf uses equals, so only the first matching entry is removed, and an absent issue
        // changes nothing.
        int position = issues.indexOf(issue);
        if (position > -1) {
            issues.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeLoadingFooter() {
        // Removes whatever entry is last, so it must be called only while the footer is in place.
        // On an empty list getItem(-1) throws.
        isLoadingAdded = false;
        int position = issues.size() - 1;
        IssueResponse issue = getItem(position);
        if (issue != null) {
            // remove() already notifies the removal
            remove(issue);
        }
    }

    /**
     * Throws for an out-of-range position.
     */
    private IssueResponse getItem(int position) {
        return issues.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM. Otherwise only the last position is LOADING, and only while
        // the flag is set. For example, 10 issues plus a footer give a size of 11, so position 10
        // is LOADING.
        int viewType = ITEM;
        if (position == 0)
            viewType = ITEM;
        else if (position == issues.size() - 1 && isLoadingAdded)
            viewType = LOADING;
        return viewType;
    }

    /**
     * Rebinds the last position so the footer picks up the new retry flag. A null errorMsg leaves
     * the previous message in place.
     */
    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(issues.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Issue row holder with ButterKnife-bound views. The whole row view receives clicks.
     */
    public class IssuesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imgAvatar)
        protected ImageView imgAvatar;
        @BindView(R.id.txtDateAndTime)
        protected TextView txtDateAndTime;
        @BindView(R.id.txtJobNumber)
        protected TextView txtJobNumber;
        @BindView(R.id.txtProductNameAndDesc)
        protected TextView txtProductNameAndDesc;
        @BindView(R.id.txtRestaurantName)
        protected TextView txtRestaurantName;
        @BindView(R.id.txtRestaurantBranch)
        protected TextView txtRestaurantBranch;
        @BindView(R.id.llBrand)
        protected LinearLayout llBrand;
        @BindView(R.id.tvBranchLabel)
        protected TextView tvBranchLabel;

        public IssuesViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Walks a fixed hierarchy: a LinearLayout root, its first child LinearLayout, that
            // child's first RelativeLayout, then its first ImageView. Reordering issues_item
            // breaks these casts with a ClassCastException.
            LinearLayout cardView = (LinearLayout) v;
            LinearLayout mainContainer = (LinearLayout) cardView.getChildAt(0);
            RelativeLayout mainContainer1 = (RelativeLayout) mainContainer.getChildAt(0);
            ImageView imgAvatar = (ImageView) mainContainer1.getChildAt(0);

            // getLayoutPosition maps the tap back to the entry in issues.
            iIssuesAdapter.onItemClick(issues.get(getLayoutPosition()), imgAvatar);
        }
    }


    /**
     * Footer holder. Its views are found by id, and both the retry button and the error layout
     * handle clicks.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AVLoadingIndicatorView mProgressBar;
        private final ImageButton mRetryBtn;
        private final TextView mErrorTxt;
        private final LinearLayout mErrorLayout;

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
            // Both targets call showRetry(false, null), which switches the footer back to the
            // spinner and keeps the old message. Only the footer's look changes here; no listener
            // is told.
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    showRetry(false, null);
                    break;
            }
        }
    }

}
