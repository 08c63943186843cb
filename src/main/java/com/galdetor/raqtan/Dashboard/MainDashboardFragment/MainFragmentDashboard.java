/*
 * Builds the customer home dashboard. When the view is created it sets up four lists, then loads
 * restaurants, tutorial videos, assets and, for personal users, a banner; each load is a separate
 * network call whose callback fills an adapter or hides a section. Job totals come back through
 * the dashboard presenter into getData, which redraws a strip of zero to five count boxes, and
 * each box opens the issue list filtered for it. onResume refreshes those totals and the
 * unread-notification badge and, when no feedback sequence is running, fetches feedback items that
 * are shown one dialog at a time through nextFeedBack. A notification job found in the host
 * activity's intent is routed once to a detail screen, and an RxBus subscription lets other
 * screens trigger reloads.
 */
package com.galdetor.raqtan.Dashboard.MainDashboardFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Dashboard.feedback.FeedBackDialog;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.MyAsset.MyAssetList.MyAssetListFragment;
import com.galdetor.raqtan.Notification.NotificationActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaActivity;
import com.galdetor.raqtan.RequestIssueNew.PredefinedServiceList.SelectPDMServiceTypeActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeContract;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypeIntractor;
import com.galdetor.raqtan.RequestIssueNew.SelectServiceType.SelectServiceTypePresenter;
import com.galdetor.raqtan.Restaurant.RestaurantDetail.RestaurantDetailActivity;
import com.galdetor.raqtan.Settings.tutorial_videos.DisplayVideoActivity;
import com.galdetor.raqtan.Settings.tutorial_videos.model.TutorialVideoItem;
import com.galdetor.raqtan.Settings.tutorial_videos.model.TutorialVideosResponse;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.NotificationService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentMainDashboardBinding;
import com.galdetor.raqtan.issues_detail.IssueDetailActivity;
import com.galdetor.raqtan.issues_list.IssuesListActivity;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.asset_detail.AssetDetailResponse;
import com.galdetor.raqtan.models.Branch.CountryListItemResponse;
import com.galdetor.raqtan.models.DashboardJob.DashboardJobBoxes;
import com.galdetor.raqtan.models.DashboardJob.DashboardJobModel;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.models.Notification.NotificationCountEnt;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.models.feedback.FeedbackEntData;
import com.galdetor.raqtan.models.feedback.FeedbackQuestionData;
import com.galdetor.raqtan.models.feedback.FeedbackResponseEnt;
import com.galdetor.raqtan.models.serviceType.ServiceTypeModel;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.ui.dashboard.adapters.DashboardEquipmentsAdapter;
import com.galdetor.raqtan.ui.dashboard.adapters.DashboardVideosAdapter;
import com.galdetor.raqtan.ui.dashboard.adapters.InviteTeamMemberAdapter;
import com.galdetor.raqtan.ui.dashboard.adapters.RestaurantBranchVerticalAdapter;
import com.galdetor.raqtan.ui.dashboard.model.DashAssetData;
import com.galdetor.raqtan.ui.dashboard.model.settings.SettingsResponse;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.Constants;
import com.galdetor.raqtan.utils.GridSpacingItemDecoration;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.PermissionUtils;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.RxBus;
import com.galdetor.raqtan.utils.SharedPrefManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for two presenters and as the click listener for its four adapters and for the
 * feedback dialog, so most of its entry points are callbacks invoked from outside. The host
 * activity must implement MainFragmentDashboardListener, because onAttach casts to it without a
 * check.
 */
public class MainFragmentDashboard extends BaseFragment implements MainDashboardFragmentContract.DashboardView, DashboardVideosAdapter.ItemClickListener,
        RestaurantBranchVerticalAdapter.RestItemClickListener, DashboardEquipmentsAdapter.AssetItemClickListener,
        InviteTeamMemberAdapter.ImageItemClickListener, FeedBackDialog.onNextFeedBack, SelectServiceTypeContract.SelectServiceTypeView {
    /**
     * Request code used by every job-count box click in handleJobCounts when it opens the filtered
     * issue list.
     */
    private static final int REQUEST_CODE_SERVICES_LIST_COUNT = 583;
    /**
     * Action code sent to the host listener when the add-restaurant entry in the restaurant grid
     * is tapped.
     */
    public static final int ADD_REST = 103;
    /**
     * Host activity, cast in onAttach. It receives the OPEN_REST_FRAGMENT, CALL_PERMISSION and
     * ADD_REST action codes through its single callback.
     */
    private MainFragmentDashboardListener mListener;
    /**
     * Holds the RxBus subscription. onDestroyView clears it for each view, and onDestroy disposes
     * of it for good.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Action code sent to the host when the restaurant view-all link is tapped.
     */
    public static final int OPEN_REST_FRAGMENT = 102;
    private static final int ADD_RESTAURANT = 101;
    MainDashboardFragmentPresenter mainDashboardFragmentPresenter;
    SelectServiceTypePresenter selectServiceTypePresenter;
    private FragmentMainDashboardBinding binding;
    /**
     * Action code sent to the host from the llButton click; it shares the int channel with the
     * other action codes.
     */
    public static final int CALL_PERMISSION = 1;
    RestaurantBranchVerticalAdapter restaurantBranchAdapter;
    DashboardVideosAdapter dashboardVideosAdapter;
    DashboardEquipmentsAdapter dashboardEquipmentsAdapter;
    InviteTeamMemberAdapter inviteTeamMemberAdapter;
    int flag = 0;

    LinearLayout.LayoutParams params;
    LinearLayout.LayoutParams paramsNormal;
    /**
     * Unread count from the latest 200 response in getNotificationCount. Because it is static, the
     * value outlives this fragment instance.
     */
    public static int NOTIFICATION_COUNT;


    /**
     * Position of the feedback dialog now on screen. -1 means no feedback sequence is running, and
     * only in that state does onResume fetch the feedback questions again.
     */
    private int index = -1;
    /**
     * True until callAssets has sent its first request; only that first load shows the blocking
     * progress loader.
     */
    private boolean firstTime = true;

    /**
     * Feedback items from the latest fetch, shown in order by nextFeedBack. Each successful
     * response replaces the whole list.
     */
    private List<FeedbackEntData> list = new ArrayList<>();
    /**
     * Question set that is passed, as JSON, to every feedback dialog in the chain.
     */
    private List<FeedbackQuestionData> questionDataList = new ArrayList<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // initializeViews must run before the load calls that follow, because their callbacks
        // write into the adapters it creates.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_dashboard, container, false);
        countryList = new ArrayList<>();
        // Both presenters call back into this fragment through the DashboardView and
        // SelectServiceTypeView methods it implements.
        mainDashboardFragmentPresenter = new MainDashboardFragmentPresenter(this, new DashboardFragmentIntractorImpl());
        selectServiceTypePresenter = new SelectServiceTypePresenter(this, new SelectServiceTypeIntractor());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsNormal = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initializeViews();
        setUserData();
        setClicks();
        callRests();
        callVideos();
        callAssets();
        // Only personal users get the banner; for everyone else the section is hidden before any
        // request.
        if (personalUser)
            callBanner();
        else
            binding.rlBanner.setVisibility(View.GONE);
        // Notification routing runs after the dashboard's own loads have been started, so it can
        // open another screen on top of a dashboard that is already loading.
        initNotification();
        // This runs after callRests, so for personal users it replaces the llButton visibility
        // that callRests set.
        if (PermissionUtils.getINSTANCE(context).isAll()) {
            binding.llButton.setVisibility(View.VISIBLE);
        } else {
            binding.llButton.setVisibility(View.GONE);
        }
        // Applied after setUserData, which may have shown the team section; for personal users it
        // always ends hidden.
        if (personalUser) {
            binding.llMyTeam.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    /**
     * Job id and type taken from a notification intent. Both are set to null once routed, and
     * getFeedBackQuestions starts feedback only while jobID is null or empty.
     */
    public String jobID = "";
    public String jobType = "";

    /**
     * Reads notification extras from the host activity's intent and opens the matching screen
     * once. The extras are removed as soon as they are read, so recreating the view does not route
     * again. analyticsView defaults to -1 when the extra is absent and is forwarded only to issue
     * detail.
     */
    private void initNotification() {
        int analyticsView = -1;
        //check intent data
        Intent intent = context.getIntent();
        if (intent.hasExtra("NOTIFICATION_JOB_ID")) {
            jobID = intent.getStringExtra("NOTIFICATION_JOB_ID");
            jobType = intent.getStringExtra("NOTIFICATION_VIEW_TYPE");
            intent.removeExtra("NOTIFICATION_JOB_ID");
            intent.removeExtra("NOTIFICATION_VIEW_TYPE");
        }
        if (intent.hasExtra("ANALYTICS_VIEW")) {
            analyticsView = intent.getIntExtra("ANALYTICS_VIEW", -1);
        }
        // Routing needs both a non-empty id and a non-empty type; an id with no type is kept in
        // jobID but not acted on.
        if (jobID != null && !jobID.equals("") && jobType != null && !jobType.equals("")) {
            switch (jobType) {
                // Issue notification: opens issue detail with location value 1 and the job id as
                // the issue id.
                case "1006": {
                    Intent intent1 = new Intent(context, IssueDetailActivity.class);
                    intent1.putExtra("com.galdetor.customer.issues_detail.KEY_ISSUE_LOCATION", 1);
                    intent1.putExtra("com.galdetor.customer.issues_detail.KEY_ISSUE_ID", jobID);
                    intent1.putExtra("ANALYTICS_VIEW", analyticsView);
                    jobID = null;
                    jobType = null;
                    startActivity(intent1);

                    break;
                }
                // Asset notification: opens asset detail for the id and asks it to show its stats.
                case "1011": {

                    Intent intent1 = new Intent(context, AssetDetailActivity.class);
                    intent1.putExtra("asset_equipment_id", jobID);
                    intent1.putExtra("open_stats", true);
                    jobID = null;
                    jobType = null;

                    startActivity(intent1);

                    break;
                }
                // Opens the PDM service-type screen, passing the id under the ppm_id key.
                case "1012":
                    Intent intent1 = new Intent(context, SelectPDMServiceTypeActivity.class);
                    intent1.putExtra("com.galdetor.customer.job_detail.ppm_id", jobID);
                    jobID = null;
                    jobType = null;
                    startActivity(intent1);
                    break;
                // The asset is looked up first in getAssetDetail; the next screen is chosen only
                // when the service types arrive in setDataToRecyclerView.
                case "1013":
                    handleIotJob(jobID);
                    jobID = null;
                    jobType = null;
                    break;
                // Any other type starts DashboardActivity again, with no extras.
                default:
                    Intent intent2 = new Intent(context, DashboardActivity.class);
                    jobID = null;
                    jobType = null;
                    startActivity(intent2);
                    break;
            }
        }
    }

    /**
     * Binds the click targets. btnNotificationCount, btnNotification and txtNotificationCount all
     * open NotificationActivity, and the restaurant view-all link and llButton only forward action
     * codes to the host.
     */
    private void setClicks() {
        binding.tvViewAll.setOnClickListener(view -> {
            openAssetList();
        });
        binding.tvViewAll.setOnClickListener(view -> {
            openAssetList();
        });
        binding.tvRestViewAll.setOnClickListener(new ClickRateLimitedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMainFragmentDashboardListener(OPEN_REST_FRAGMENT, null);
            }
        }));
        binding.llRequestIssue.setOnClickListener(view -> {
            // Both counters are static and set in getData. Until the first job data arrives they
            // are 0, so the tap opens the tutorial instead of the item selection screen.
            if (no_of_open_issues == 0 && no_of_closes_issues == 0) {
                ((DashboardActivity) context).openTutorial();

            } else {
                startActivity(new Intent(context, SelectItemActivity.class));
            }
        });
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(view -> {
            mListener.onMainFragmentDashboardListener(CALL_PERMISSION, null);
        }));
        // The banner that replaces an empty asset list leads to the same place as the view-all
        // link.
        binding.bannerContainer.setOnClickListener(view -> {
            openAssetList();
        });
        binding.menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DashboardActivity) context).openDrawer();
            }
        });
        binding.refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refetches only the job totals; the lists, the banner and the badge are not
                // reloaded.
                setUpDashbaordData();
            }
        });
        binding.btnNotificationCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNotificationActivity();
            }
        });
        binding.btnNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNotificationActivity();
            }
        });
        binding.txtNotificationCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNotificationActivity();
            }
        });
    }

    /**
     * Personal users go straight to restaurant detail with no extras. Other users get the asset
     * list pushed onto the back stack under ASSET_TAG, and the shared Constants.FRAGMENT_POSITION
     * is set to 4 before that.
     */
    private void openAssetList() {
        if (personalUser) {
            startActivity(new Intent(context, RestaurantDetailActivity.class));
        } else {

            MyAssetListFragment myAssetListFragment = new MyAssetListFragment();
            Constants.FRAGMENT_POSITION = 4;
            ((DashboardActivity) context).addFragmentWithBack(myAssetListFragment, "ASSET_TAG");
        }
    }

    /**
     * Public entry point that the RxBus handler uses for post types 2 and 4.
     */
    public void getTeamList() {
        getUserTeam();
    }

    /**
     * Creates the four adapters with this fragment as their click listener, gives each list its
     * layout manager, and subscribes to RxBus. It runs once per view from onCreateView, so every
     * view gets a new subscription, which onDestroyView clears.
     */
    private void initializeViews() {
        gson = new Gson();
        inviteTeamMemberAdapter = new InviteTeamMemberAdapter(context);
        restaurantBranchAdapter = new RestaurantBranchVerticalAdapter(context);
        dashboardVideosAdapter = new DashboardVideosAdapter(context);
        dashboardEquipmentsAdapter = new DashboardEquipmentsAdapter(context);
        inviteTeamMemberAdapter.setImageItemClickListener(this);
        dashboardVideosAdapter.setClickListener(this);
        dashboardEquipmentsAdapter.setAssetClickListener(this);
        restaurantBranchAdapter.setClickListener(this);
        binding.rlVideos.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rlTeam.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rlTeam.setNestedScrollingEnabled(false);
        binding.rlRestBranch.setLayoutManager(
                new GridLayoutManager(context, 2));
        // The decoration's first argument of 2 matches the two-column span of the
        // GridLayoutManager set above.
        binding.rlRestBranch.addItemDecoration(new GridSpacingItemDecoration(2, 30, true));
        binding.rlEquipment.setLayoutManager(
                new LinearLayoutManager(context));
        binding.rlRestBranch.setAdapter(restaurantBranchAdapter);
        binding.rlVideos.setAdapter(dashboardVideosAdapter);
        binding.rlEquipment.setAdapter(dashboardEquipmentsAdapter);
        binding.rlTeam.setAdapter(inviteTeamMemberAdapter);

        // post types: 1 restaurants, 2 team, 3 assets, 4 avatar, 5 push message (counts)
        disposables.add(RxBus.getInstance().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Events that are not PostRx and post types outside 1 to 5 are ignored. Types
                    // 2 and 4 both reload the team list.
                    if (o instanceof PostRx) {
                        switch (((PostRx) o).getPostType()) {
                            case 1:
                                callRests();
                                break;
                            case 2:
                                getTeamList();
                                break;
                            case 3:
                                callAssets();
                                break;
                            case 4:
                                getTeamList();
                                break;
                            // A push message refreshes the job totals and the unread badge but
                            // none of the lists.
                            case 5:
                                setUpDashbaordData();
                                getNotificationCount();
                                break;
                        }
                    }
                }));

    }

    /**
     * Delivery order count from the latest job data; it is static, like the issue totals.
     */
    public static int no_of_orders;
    /**
     * Created in initializeViews; nextFeedBack uses it to hand the feedback item and the questions
     * to the dialog as JSON.
     */
    private Gson gson;


    /**
     * The presenter's progress callbacks only write to the log; no loader is shown while job data
     * loads.
     */
    @Override
    public void showProgress() {
        Log.e("TAG", "showProgress");
    }

    @Override
    public void hideProgress() {
        Log.e("TAG", "hideProgress");
    }

    /**
     * Totals from the latest job data. They are static and are read by the request-issue click to
     * choose between the tutorial and the item selection screen.
     */
    public static int no_of_open_issues, no_of_closes_issues;

    /**
     * Receives job data from the dashboard presenter, stores the totals in the static counters and
     * then redraws the count boxes from the same model.
     */
    @Override
    public void getData(DashboardJobModel dashboardJobModel) {
        no_of_closes_issues = dashboardJobModel.getTotal_job_closed();
        no_of_open_issues = dashboardJobModel.getTotal_job_open();
        no_of_orders = dashboardJobModel.getDelivery_order_count();
        handleJobCounts(dashboardJobModel);
    }

    /**
     * Loads the cached owner image, with the profile placeholder given for both RequestOptions
     * arguments. When the user has no image nothing is loaded, so ivOwner keeps whatever image it
     * already has.
     */
    private void updateProfileImage() {
        if (SharedPrefManager.getINSTANCE(context).getUser().getOwner_image() != null) {
            RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.profile_placeholder, R.drawable.profile_placeholder);
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(SharedPrefManager.getINSTANCE(context).getUser().getOwner_image()).into(binding.ivOwner);

            // Clipping to the outline gives the loaded photo the shape of the view's background.
            binding.ivOwner.setClipToOutline(true);


        }

    }

    /**
     * Fills the header from the cached user. The team section is shown and its list requested only
     * when the permission check reports full access, and it is hidden afterwards for personal
     * users; for a personal user with full access the team request still runs.
     */
    public void setUserData() {
        User user = SharedPrefManager.getINSTANCE(context).getUser();
        String ownerName = user.getOwner_name();
        binding.tvOwnerName.setText(HelperUtils.trimTextWithDots(ownerName, 9));

        // Only a null title shows '-'; an empty title is set as it is.
        if (user.getCustomer_title() == null)
            binding.tvCompanyName.setText("-");
        else
            binding.tvCompanyName.setText(user.getCustomer_title());
        updateProfileImage();
        if (PermissionUtils.getINSTANCE(context).isAll()) {
            binding.llMyTeam.setVisibility(View.VISIBLE);
            getUserTeam();
        } else {
            binding.llMyTeam.setVisibility(View.GONE);
        }
        if (personalUser) {
            binding.llMyTeam.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorDialog(String message) {
        // Skips the dialog when there is no context or the fragment is detached, because a
        // presenter response can arrive after the view is gone.
        if (context != null && isAdded()) {
            DialogHelper.invalidDialog(context, getString(R.string.error), message);
        }
    }

    @Override
    public void showRefreshBtn() {
        binding.refreshBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRefreshBtn() {
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        binding.refreshBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Asks the presenter for fresh job totals with the stored token; the result comes back through
     * the DashboardView callbacks.
     */
    private void setUpDashbaordData() {
        mainDashboardFragmentPresenter.getJobData(SharedPrefManager.getINSTANCE(context).getToken());
    }

    private void startNotificationActivity() {
        Intent intent = new Intent(context, NotificationActivity.class);
        startActivity(intent);
    }

    /**
     * Fetches the unread count and drives the badge. It is hidden for zero, for a non-200 code and
     * on failure; otherwise it is shown with the pop_in animation. Counts below 10 use 10sp,
     * counts above 99 show '99+' at 8sp, and counts from 10 to 99 keep the text size they already
     * have. For example, 5 shows '5' at 10sp and 150 shows '99+' at 8sp.
     */
    public void getNotificationCount() {
        RetrofitApiClient.getClient().create(NotificationService.class).getNotificationCount(SharedPrefManager.getINSTANCE(getContext()).getToken()).enqueue(new Callback<NotificationCountEnt>() {
            @Override
            public void onResponse(Call<NotificationCountEnt> call, Response<NotificationCountEnt> response) {
                try {
                    if (response.code() == 200) {

                        // Stored before the zero check, so a count of 0 also resets the static
                        // value.
                        NOTIFICATION_COUNT = response.body().getUnread_notifications();
                        if (response.body().getUnread_notifications() > 0) {
                            Animation myAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_in);
                            binding.btnNotificationCount.setAnimation(myAnimation);
                            binding.btnNotificationCount.setVisibility(View.VISIBLE);
                            int count = response.body().getUnread_notifications();
                            String toShow = String.valueOf(count);
                            if (count < 10) {
                                binding.txtNotificationCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                            }
                            if (count > 99) {
                                toShow = "99+";
                                binding.txtNotificationCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
                            }
                            binding.txtNotificationCount.setText(toShow);

                        } else {
                            binding.btnNotificationCount.setVisibility(View.GONE);
                        }

                    } else {
                        binding.btnNotificationCount.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any exception, such as a null body, hides the badge rather than leave an old
                    // count on screen.
                    if (binding.btnNotificationCount != null)
                        binding.btnNotificationCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<NotificationCountEnt> call, Throwable t) {
                // A network failure hides the badge too, without any error message.
                binding.btnNotificationCount.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Runs every time the fragment comes back to the foreground, so the job totals and the badge
     * refresh after any screen opened from here is closed. Feedback is fetched only while index is
     * -1, so a dialog sequence already on screen is not restarted.
     */
    @Override
    public void onResume() {
        super.onResume();

        mainDashboardFragmentPresenter.getJobData(SharedPrefManager.getINSTANCE(context).getToken());

        getNotificationCount();
        if (index == -1) {
            getFeedBackQuestions();
        }
    }

    /**
     * Loads pending feedback items and the shared question set. If at least one item comes back
     * and jobID is null or empty, the dialog chain starts at position 0. onFailure does nothing
     * and index stays -1, so the next onResume tries again.
     */
    private void getFeedBackQuestions() {
        RetrofitApiClient.getClient().create(NotificationService.class).getFeedback(SharedPrefManager.getINSTANCE(context).getToken()).enqueue(new Callback<FeedbackResponseEnt>() {
            @Override
            public void onResponse(Call<FeedbackResponseEnt> call, Response<FeedbackResponseEnt> response) {
                try {

                    if (response.code() == 200) {
                        if (jobID == null || jobID.equals("")) {
                            if (response.body() != null) {
                                list = response.body().getResponse().getData();
                                questionDataList = response.body().getResponse().getFeedbackQuestionDataList();
                                if (list.size() > 0) {
                                    nextFeedBack(0);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // A body that throws while being read resets index to -1, so a later onResume
                    // fetches again.
                    index = -1;
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponseEnt> call, Throwable t) {

            }
        });
    }

    /**
     * Called with 0 to start the chain, then by each dialog with the next position. With three
     * items, positions 0, 1 and 2 each show a dialog; 3 equals the list size, so index goes back
     * to -1 and the list is emptied, which ends the chain. A position above the size does nothing
     * and leaves index set, and that stops onResume from fetching again.
     */
    @Override
    public void nextFeedBack(int index) {
        this.index = index;
        if (index <= list.size() - 1) {
            // Shown through the child fragment manager, so the dialog belongs to this fragment
            // rather than to the activity.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            FeedBackDialog feedBack = FeedBackDialog.newInstance(gson.toJson(list.get(index)), index, gson.toJson(questionDataList));
            // The dialog cannot be cancelled, so the chain moves on only through the dialog's own
            // callback.
            feedBack.setCancelable(false);
            feedBack.setNextFeedBackClick(MainFragmentDashboard.this);
            feedBack.show(ft, "FEEDBACK_DIALOG");
        } else if (index == list.size()) {
            this.index = -1;
            list.clear();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The RxBus subscription is made again in onCreateView, so the one for this view is
        // cleared here.
        disposables.clear();
    }

    /**
     * Unlike clear, dispose makes the container dispose of anything added later, so it runs only
     * when the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }


    /**
     * Requests tutorial videos of type 'both' and appends them to the videos adapter; an empty
     * list hides the heading and the row. Both callbacks hide the progress loader.
     */
    private void callVideos() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "both");
        RequestHandler.callGetRequest("tutorial/list", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String result) {
                DialogHelper.hideProgressLoader();
                TutorialVideosResponse tutorialVideosResponse = new Gson().fromJson(result, TutorialVideosResponse.class);
                List<TutorialVideoItem> videos = tutorialVideosResponse.getData();
                if (videos.size() > 0) {
                    dashboardVideosAdapter.addAll(videos);
                } else {
                    binding.tvGetStart.setVisibility(View.GONE);
                    binding.rlVideos.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                // getString fails once the fragment is detached, so the dialog is wrapped to keep
                // a late callback from crashing.
                try {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.error), error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Entry that has only a title, appended after short restaurant lists as the add-restaurant
     * tile.
     */
    private RestaurantData getEmptyRest() {
        RestaurantData data = new RestaurantData();
        data.setTitle(getString(R.string.add_restaurant));
        return data;
    }

    /**
     * Shows the spinner and requests every restaurant of the stored customer with an empty
     * keyword. It then passes the parsed list, or an empty list on error, to populateRestData.
     * restList is new for each call and is shared by both callbacks.
     */
    private void setRestData() {
        binding.avloadingIndicatorView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", "");
        params.put("customer_id", SharedPrefManager.getINSTANCE(context).getCustomerId());
        List<RestaurantData> restList = new ArrayList<>();
        RequestHandler.callGetRequest("restaurant/list", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String result) {
                binding.avloadingIndicatorView.setVisibility(View.GONE);
                Restaurant restaurants = null;
                try {
                    restaurants = new Gson().fromJson(result, Restaurant.class);
                    if (restaurants != null && restaurants.getData() != null) {
                        restList.addAll(restaurants.getData());
                        // The view-all link appears at four or more restaurants, the same count at
                        // which populateRestData stops adding the placeholder. It is never hidden
                        // again here when fewer come back.
                        if (restaurants.getData().size() >= 4) {
                            binding.tvRestViewAll.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing fails, so the adapter always gets at least the
                // placeholder tile.
                restaurantBranchAdapter.addAll(populateRestData(restList));
            }

            @Override
            public void onError(String error) {
                binding.avloadingIndicatorView.setVisibility(View.GONE);
                restaurantBranchAdapter.addAll(populateRestData(restList));
            }
        });
    }

    /**
     * Personal users have no restaurant section. It is hidden together with llButton and the
     * spinner, and no request is sent.
     */
    private void callRests() {
        if (personalUser) {
            binding.llButton.setVisibility(View.GONE);
            binding.avloadingIndicatorView.setVisibility(View.GONE);
            binding.rlBrandHeading.setVisibility(View.GONE);
            binding.rlBrands.setVisibility(View.GONE);
        } else {
            setRestData();
        }
    }

    /**
     * The argument is not used; the whole list is reloaded from the server.
     */
    public void addNewRestaurant(RestaurantData restaurantData) {
        callRests();
    }

    /**
     * Limits the grid to four tiles. Zero to three restaurants are kept and followed by the add
     * placeholder, so two restaurants give three tiles. Four or more give only their first four
     * and no placeholder, so six restaurants show entries 0 to 3.
     */
    private List<RestaurantData> populateRestData(List<RestaurantData> allRest) {
        List<RestaurantData> displayList = new ArrayList<>();
        if (allRest.size() == 0) {
            displayList.add(getEmptyRest());
        } else if (allRest.size() == 1) {
            displayList.addAll(allRest);
            displayList.add(getEmptyRest());
        } else if (allRest.size() == 2) {
            displayList.addAll(allRest);
            displayList.add(getEmptyRest());
        } else if (allRest.size() == 3) {
            displayList.addAll(allRest);
            displayList.add(getEmptyRest());
        } else if (allRest.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                displayList.add(allRest.get(i));
            }
        }
        return displayList;
    }

    /**
     * Puts the banner in place of the asset list and its view-all link; used whenever assets are
     * missing, empty or fail to load.
     */
    private void showBanner() {
        binding.rlEquipment.setVisibility(View.GONE);
        binding.tvViewAll.setVisibility(View.GONE);
        binding.bannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Does not bring back tvViewAll; callAssets sets that itself after calling this.
     */
    private void showAssetList() {
        binding.bannerContainer.setVisibility(View.GONE);
        binding.rlEquipment.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches app images with no parameters and loads the banner image into ivSliderBanner, with
     * the white add icon as the RequestOptions drawable. A null response, a missing or empty
     * banner URL, or an error hides the whole banner section.
     */
    private void callBanner() {
        HashMap<String, String> params = new HashMap<>();
        RequestHandler.callGetRequest("customerapp/images", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String result) {
                SettingsResponse settingsResponse = new Gson().fromJson(result, SettingsResponse.class);
                if (settingsResponse != null) {
                    String bannerImage = settingsResponse.getBannerImage();
                    if (bannerImage != null && !bannerImage.equals("")) {
                        RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.add_icon_white, R.drawable.add_icon_white);
                        Glide.with(context).setDefaultRequestOptions(requestOptions).load(bannerImage).into(binding.ivSliderBanner);
                    } else {
                        binding.rlBanner.setVisibility(View.GONE);
                    }
                } else {
                    binding.rlBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                binding.rlBanner.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Requests page 1 of the customer's products with pagination on and shows at most four of
     * them. No data, a null list, an empty list or an error all switch to the banner.
     */
    private void callAssets() {
        if (firstTime) {
            // Only the first load shows the blocking loader; later reloads, such as RxBus type 3,
            // do not.
            DialogHelper.showProgressLoader(context);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pagination", "true");
        params.put("page", "1");
        RequestHandler.callGetRequest("customer/customer-product/list", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String result) {
                if (firstTime)
                    DialogHelper.hideProgressLoader();
                DashAssetData data = new Gson().fromJson(result, DashAssetData.class);
                if (data != null) {
                    if (data.getData() != null) {
                        if (data.getData().size() > 0) {
                            showAssetList();
                            binding.tvViewAll.setVisibility(View.VISIBLE);
                            // Four or fewer are added as they are; longer lists are cut to their
                            // first four, so seven assets show entries 0 to 3.
                            if (data.getData().size() <= 4) {
                                dashboardEquipmentsAdapter.addAll(data.getData());
                            } else {
                                List<AssetData> tempList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    tempList.add(data.getData().get(i));
                                }
                                dashboardEquipmentsAdapter.addAll(tempList);
                            }
                        } else {
                            showBanner();
                        }
                    } else {
                        showBanner();
                    }
                } else {
                    showBanner();
                }
            }

            @Override
            public void onError(String error) {
                try {
                    if (firstTime)
                        DialogHelper.hideProgressLoader();
                    showBanner();
                    // The dialog sits inside the try because getString fails once the fragment is
                    // detached.
                    DialogHelper.invalidDialog(context, getString(R.string.error), error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Cleared right after the request is sent rather than in a callback, so every later call
        // skips the loader.
        firstTime = false;
    }


    /**
     * Opens the player with the video's URL and title and fades between the two screens.
     */
    @Override
    public void onItemClickListener(TutorialVideoItem video, int position, ImageView thumb) {
        Intent intent = new Intent(context, DisplayVideoActivity.class);
        intent.putExtra("video_url", video.getUrl());
        intent.putExtra("video_title", video.getTitle());
        startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * When addRestaurant is true the host handles it through ADD_REST. Otherwise the restaurant is
     * serialized to JSON under a key from string resources and passed with flag 1 to restaurant
     * detail.
     */
    @Override
    public void onRestItemClickListener(RestaurantData restaurantData, int pos, boolean addRestaurant) {
        if (addRestaurant) {
            mListener.onMainFragmentDashboardListener(ADD_REST, null);
        } else {
            String restaurantJSON = new Gson().toJson(restaurantData);
            Intent intent = new Intent(context, RestaurantDetailActivity.class);
            intent.putExtra(getString(R.string.restaurant_data), restaurantJSON);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }

    }

    /**
     * Opens asset detail by equipment id, without the open_stats flag that the notification route
     * sets.
     */
    @Override
    public void onAssetItemClickListener(AssetData assetData, int pos) {
        Intent intent = new Intent(context, AssetDetailActivity.class);
        intent.putExtra("asset_equipment_id", assetData.getId());
        startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Starts target for a result with the given request code; no transition is applied here.
     */
    private void startActivityWithAnimation(Class target, int code) {
        startActivityForResult(new Intent(this.context, target), code);
    }


    /**
     * Loads the team and appends it to the team adapter. Both callbacks return early once the
     * fragment is detached, because they use the context and getString.
     */
    public void getUserTeam() {
        String token = SharedPrefManager.getINSTANCE(context).getToken();
        RetrofitApiClient.getClient().create(TeamPermissionsService.class).getUsersList(token).enqueue(new Callback<List<UserListResponse>>() {
            @Override
            public void onResponse(Call<List<UserListResponse>> call, Response<List<UserListResponse>> response) {
                if (!isAdded()) return;
                try {
                    if (response.code() == 200) {
                        List<UserListResponse> userListResponse = response.body();
                        if (userListResponse != null && userListResponse.size() > 0) {
                            // Reverses the response list in place, so the last user the server
                            // returns is shown first.
                            Collections.reverse(userListResponse);
                            inviteTeamMemberAdapter.addAll(userListResponse);
                        }

                    } else if (response.code() == 406) {
                        // A 406 body is parsed as Error406 and its first message is shown. A
                        // missing body or an empty message list throws, and the catch then shows
                        // the exception's message.
                        Error406 error406 = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        String message = error406.getError().getMessages().get(0);
                        DialogHelper.invalidDialog(context, getString(R.string.error), message);
                    } else if (response.code() == 500) {
                        DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.something_went_wrong));
                    } else {
                        DialogHelper.invalidDialog(context, getString(R.string.error), getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<UserListResponse>> call, Throwable t) {
                if (!isAdded()) return;
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
            }
        });

    }


    /**
     * Implemented by the host activity. The int carries one of the action codes CALL_PERMISSION,
     * OPEN_REST_FRAGMENT or ADD_REST; this fragment always passes null for the shared elements.
     */
    public interface MainFragmentDashboardListener {
        void onMainFragmentDashboardListener(int position, List<Pair<View, String>> sharedElements);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Unchecked cast: a host that does not implement the listener fails here with a
        // ClassCastException.
        mListener = (MainFragmentDashboardListener) context;
    }

    private ArrayList<CountryListItemResponse> countryList;

    /**
     * Display Job Counts
     *
     * @param dashboardJobModel
     */
    private void handleJobCounts(DashboardJobModel dashboardJobModel) {
        // getTotalBox decides how many boxes to draw, and the cases below handle 0 to 5. The boxes
        // list must hold at least that many entries, because each case reads indexes 0 to size
        // minus one directly.
        int size = dashboardJobModel.getTotalBox(context);
        List<DashboardJobBoxes> dashboardJobBoxesList = dashboardJobModel.getBoxesList();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Old boxes are removed first, so each call replaces the strip. A size outside 0 to 5
        // leaves the strip empty and keeps the container's previous visibility.
        binding.llJobParentView.removeAllViews();
        switch (size) {
            case 1: {
                binding.llJobCountContainer.setVisibility(View.VISIBLE);
                //One Box
                View containerView = layoutInflater.inflate(R.layout.dashboard_single_box, binding.llJobParentView, false);
                // With a single box, the click target is the whole llParent row rather than a
                // card.
                LinearLayout mainLinearlayout = containerView.findViewById(R.id.llParent);
                TextView tvCount = containerView.findViewById(R.id.tvCount);
                TextView tvText = containerView.findViewById(R.id.tvText);
                tvCount.setText(String.valueOf(dashboardJobBoxesList.get(0).getCount()));
                tvText.setText(dashboardJobBoxesList.get(0).getText());
                // Color.parseColor throws IllegalArgumentException on a malformed string, so each
                // box's count color must be a valid '#RRGGBB' or '#AARRGGBB' value.
                tvCount.setTextColor(Color.parseColor(dashboardJobBoxesList.get(0).getCountColor()));
                binding.llJobParentView.addView(containerView);
                mainLinearlayout.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(0).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(0).getTitle());

                    // Each box opens the issue list filtered by its filter keyword and titled with
                    // its title. The lambdas read the boxes list captured by this call, not newer
                    // data.
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
            }
            break;
            case 2: {
                //Two Box
                binding.llJobCountContainer.setVisibility(View.VISIBLE);
                View containerView = layoutInflater.inflate(R.layout.dashboard_double_box, binding.llJobParentView, false);
                CardView cardView1 = containerView.findViewById(R.id.cvParent1);
                CardView cardView2 = containerView.findViewById(R.id.cvParent2);
                TextView tvCount1 = containerView.findViewById(R.id.tvCount1);
                TextView tvText1 = containerView.findViewById(R.id.tvText1);
                TextView tvCount2 = containerView.findViewById(R.id.tvCount2);
                TextView tvText2 = containerView.findViewById(R.id.tvText2);
                tvCount1.setText(String.valueOf(dashboardJobBoxesList.get(0).getCount()));
                tvText1.setText(dashboardJobBoxesList.get(0).getText());
                tvCount1.setTextColor(Color.parseColor(dashboardJobBoxesList.get(0).getCountColor()));
                tvCount2.setText(String.valueOf(dashboardJobBoxesList.get(1).getCount()));
                tvText2.setText(dashboardJobBoxesList.get(1).getText());
                tvCount2.setTextColor(Color.parseColor(dashboardJobBoxesList.get(1).getCountColor()));
                binding.llJobParentView.addView(containerView);
                cardView1.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(0).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(0).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
                cardView2.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(1).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(1).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
            }
            break;
            case 3: {
                //Three Box
                binding.llJobCountContainer.setVisibility(View.VISIBLE);
                View containerView = layoutInflater.inflate(R.layout.dashboard_three_box, binding.llJobParentView, false);
                CardView cardView1 = containerView.findViewById(R.id.cvParent1);
                CardView cardView2 = containerView.findViewById(R.id.cvParent2);
                CardView cardView3 = containerView.findViewById(R.id.cvParent3);
                TextView tvCount1 = containerView.findViewById(R.id.tvCount1);
                TextView tvText1 = containerView.findViewById(R.id.tvText1);
                TextView tvCount2 = containerView.findViewById(R.id.tvCount2);
                TextView tvText2 = containerView.findViewById(R.id.tvText2);
                TextView tvCount3 = containerView.findViewById(R.id.tvCount3);
                TextView tvText3 = containerView.findViewById(R.id.tvText3);
                tvCount1.setText(String.valueOf(dashboardJobBoxesList.get(0).getCount()));
                tvText1.setText(dashboardJobBoxesList.get(0).getText());
                tvCount1.setTextColor(Color.parseColor(dashboardJobBoxesList.get(0).getCountColor()));
                tvCount2.setText(String.valueOf(dashboardJobBoxesList.get(1).getCount()));
                tvText2.setText(dashboardJobBoxesList.get(1).getText());
                tvCount2.setTextColor(Color.parseColor(dashboardJobBoxesList.get(1).getCountColor()));
                tvCount3.setText(String.valueOf(dashboardJobBoxesList.get(2).getCount()));
                tvText3.setText(dashboardJobBoxesList.get(2).getText());
                tvCount3.setTextColor(Color.parseColor(dashboardJobBoxesList.get(2).getCountColor()));
                binding.llJobParentView.addView(containerView);
                cardView1.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(0).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(0).getTitle());

                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
                cardView2.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(1).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(1).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
                cardView3.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(2).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(2).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
            }
            break;
            case 4: {
                //Four Box
                binding.llJobCountContainer.setVisibility(View.VISIBLE);
                View containerView = layoutInflater.inflate(R.layout.dashboard_four_box, binding.llJobParentView, false);
                TextView tvCount1 = containerView.findViewById(R.id.tvCount1);
                TextView tvText1 = containerView.findViewById(R.id.tvText1);
                TextView tvCount2 = containerView.findViewById(R.id.tvCount2);
                TextView tvText2 = containerView.findViewById(R.id.tvText2);
                TextView tvCount3 = containerView.findViewById(R.id.tvCount3);
                TextView tvText3 = containerView.findViewById(R.id.tvText3);
                TextView tvCount4 = containerView.findViewById(R.id.tvCount4);
                TextView tvText4 = containerView.findViewById(R.id.tvText4);
                CardView cardView1 = containerView.findViewById(R.id.cvParent1);
                CardView cardView2 = containerView.findViewById(R.id.cvParent2);
                CardView cardView3 = containerView.findViewById(R.id.cvParent3);
                CardView cardView4 = containerView.findViewById(R.id.cvParent4);
                tvCount1.setText(String.valueOf(dashboardJobBoxesList.get(0).getCount()));
                tvText1.setText(dashboardJobBoxesList.get(0).getText());
                tvCount1.setTextColor(Color.parseColor(dashboardJobBoxesList.get(0).getCountColor()));
                tvCount2.setText(String.valueOf(dashboardJobBoxesList.get(1).getCount()));
                tvText2.setText(dashboardJobBoxesList.get(1).getText());
                tvCount2.setTextColor(Color.parseColor(dashboardJobBoxesList.get(1).getCountColor()));
                tvCount3.setText(String.valueOf(dashboardJobBoxesList.get(2).getCount()));
                tvText3.setText(dashboardJobBoxesList.get(2).getText());
                tvCount3.setTextColor(Color.parseColor(dashboardJobBoxesList.get(2).getCountColor()));
                tvCount4.setText(String.valueOf(dashboardJobBoxesList.get(3).getCount()));
                tvText4.setText(dashboardJobBoxesList.get(3).getText());
                tvCount4.setTextColor(Color.parseColor(dashboardJobBoxesList.get(3).getCountColor()));
                binding.llJobParentView.addView(containerView);
                cardView1.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(0).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(0).getTitle());

                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
                cardView2.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(1).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(1).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
                cardView3.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(2).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(2).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
                cardView4.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(3).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(3).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });

            }
            break;
            case 5: {
                //Five Box
                binding.llJobCountContainer.setVisibility(View.VISIBLE);
                View containerView = layoutInflater.inflate(R.layout.dashboard_five_box, binding.llJobParentView, false);
                CardView cardView1 = containerView.findViewById(R.id.cvParent1);
                CardView cardView2 = containerView.findViewById(R.id.cvParent2);
                CardView cardView3 = containerView.findViewById(R.id.cvParent3);
                CardView cardView4 = containerView.findViewById(R.id.cvParent4);
                CardView cardView5 = containerView.findViewById(R.id.cvParent5);
                TextView tvCount1 = containerView.findViewById(R.id.tvCount1);
                TextView tvText1 = containerView.findViewById(R.id.tvText1);
                TextView tvCount2 = containerView.findViewById(R.id.tvCount2);
                TextView tvText2 = containerView.findViewById(R.id.tvText2);
                TextView tvCount3 = containerView.findViewById(R.id.tvCount3);
                TextView tvText3 = containerView.findViewById(R.id.tvText3);
                TextView tvCount4 = containerView.findViewById(R.id.tvCount4);
                TextView tvText4 = containerView.findViewById(R.id.tvText4);
                TextView tvCount5 = containerView.findViewById(R.id.tvCount5);
                TextView tvText5 = containerView.findViewById(R.id.tvText5);
                tvCount1.setText(String.valueOf(dashboardJobBoxesList.get(0).getCount()));
                tvText1.setText(dashboardJobBoxesList.get(0).getText());
                tvCount1.setTextColor(Color.parseColor(dashboardJobBoxesList.get(0).getCountColor()));
                tvCount2.setText(String.valueOf(dashboardJobBoxesList.get(1).getCount()));
                tvText2.setText(dashboardJobBoxesList.get(1).getText());
                tvCount2.setTextColor(Color.parseColor(dashboardJobBoxesList.get(1).getCountColor()));
                tvCount3.setText(String.valueOf(dashboardJobBoxesList.get(2).getCount()));
                tvText3.setText(dashboardJobBoxesList.get(2).getText());
                tvCount3.setTextColor(Color.parseColor(dashboardJobBoxesList.get(2).getCountColor()));
                tvCount4.setText(String.valueOf(dashboardJobBoxesList.get(3).getCount()));
                tvText4.setText(dashboardJobBoxesList.get(3).getText());
                tvCount4.setTextColor(Color.parseColor(dashboardJobBoxesList.get(3).getCountColor()));
                tvCount5.setText(String.valueOf(dashboardJobBoxesList.get(4).getCount()));
                tvText5.setText(dashboardJobBoxesList.get(4).getText());
                tvCount5.setTextColor(Color.parseColor(dashboardJobBoxesList.get(4).getCountColor()));
                binding.llJobParentView.addView(containerView);
                cardView1.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(0).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(0).getTitle());

                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
                cardView2.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(1).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(1).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
                cardView3.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(2).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(2).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });
                cardView4.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(3).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(3).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });

                cardView5.setOnClickListener(view -> {
                    Intent intent = new Intent(context, IssuesListActivity.class);
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE", dashboardJobBoxesList.get(4).getFilterKeyword());
                    intent.putExtra("com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE", dashboardJobBoxesList.get(4).getTitle());
                    startActivityForResult(intent, REQUEST_CODE_SERVICES_LIST_COUNT);
                });

            }
            break;
            // No boxes: the whole count container is hidden.
            case 0: {
                //Zero Box
                binding.llJobCountContainer.setVisibility(View.GONE);
            }
            break;
        }


    }

    /**
     * Fills tempDatalist with fourteen sample job models, then after 5 s posts a main-thread task
     * that runs every 2 s. Each run raises count and redraws the boxes. With fourteen entries
     * count goes from 1 to 12 and wraps to 0 when it reaches 13. The redraw always reads entry 0,
     * so count only changes the log line. The task reposts itself, and this method never removes
     * it.
     */
    private void updateTimer() {
        DashboardJobModel object = new DashboardJobModel();
        object.setTotal_job_awaiting_quotation_approval(1);
        object.setTotal_job_awaiting_approval_work_done(1);
        object.setTotal_job_awaiting_payment(1);
        object.setTotal_job_open(1);
        object.setTotal_job_closed(456);
        tempDatalist.add(object);

        DashboardJobModel object1 = new DashboardJobModel();
        object1.setTotal_job_awaiting_quotation_approval(1);
        object1.setTotal_job_awaiting_approval_work_done(1);
        object1.setTotal_job_awaiting_payment(1);
        object1.setTotal_job_open(1);
        object1.setTotal_job_closed(456);
        tempDatalist.add(object1);

        DashboardJobModel object2 = new DashboardJobModel();
        object2.setTotal_job_awaiting_quotation_approval(0);
        object2.setTotal_job_awaiting_approval_work_done(0);
        object2.setTotal_job_awaiting_payment(0);
        object2.setTotal_job_open(0);
        object2.setTotal_job_closed(1);
        tempDatalist.add(object2);

        DashboardJobModel object3 = new DashboardJobModel();
        object3.setTotal_job_awaiting_quotation_approval(1);
        object3.setTotal_job_awaiting_approval_work_done(0);
        object3.setTotal_job_awaiting_payment(1);
        object3.setTotal_job_open(0);
        object3.setTotal_job_closed(0);
        tempDatalist.add(object3);

        DashboardJobModel object4 = new DashboardJobModel();
        object4.setTotal_job_awaiting_quotation_approval(0);
        object4.setTotal_job_awaiting_payment(0);
        object4.setTotal_job_awaiting_approval_work_done(1);
        object4.setTotal_job_open(1);
        object4.setTotal_job_closed(123);
        tempDatalist.add(object4);

        DashboardJobModel object5 = new DashboardJobModel();
        object5.setTotal_job_awaiting_quotation_approval(1);
        object5.setTotal_job_awaiting_payment(126);
        object5.setTotal_job_awaiting_approval_work_done(1);
        object5.setTotal_job_open(76);
        object5.setTotal_job_closed(0);
        tempDatalist.add(object5);

        DashboardJobModel object6 = new DashboardJobModel();
        object6.setTotal_job_awaiting_quotation_approval(1);
        object6.setTotal_job_awaiting_payment(34);
        object6.setTotal_job_awaiting_approval_work_done(1);
        object6.setTotal_job_open(1);
        object6.setTotal_job_closed(45);
        tempDatalist.add(object6);

        DashboardJobModel object7 = new DashboardJobModel();
        object7.setTotal_job_awaiting_quotation_approval(0);
        object7.setTotal_job_awaiting_payment(0);
        object7.setTotal_job_awaiting_approval_work_done(0);
        object7.setTotal_job_open(0);
        object7.setTotal_job_closed(0);
        tempDatalist.add(object7);

        DashboardJobModel object8 = new DashboardJobModel();
        object8.setTotal_job_awaiting_quotation_approval(1);
        object8.setTotal_job_awaiting_payment(0);
        object8.setTotal_job_awaiting_approval_work_done(0);
        object8.setTotal_job_open(0);
        object8.setTotal_job_closed(0);
        tempDatalist.add(object8);

        DashboardJobModel object9 = new DashboardJobModel();
        object9.setTotal_job_awaiting_quotation_approval(1);
        object9.setTotal_job_awaiting_payment(56);
        object9.setTotal_job_awaiting_approval_work_done(0);
        object9.setTotal_job_open(0);
        object9.setTotal_job_closed(0);
        tempDatalist.add(object9);

        DashboardJobModel object10 = new DashboardJobModel();
        object10.setTotal_job_awaiting_quotation_approval(0);
        object10.setTotal_job_awaiting_payment(0);
        object10.setTotal_job_awaiting_approval_work_done(1);
        object10.setTotal_job_open(65);
        object10.setTotal_job_closed(75);
        tempDatalist.add(object10);

        DashboardJobModel object11 = new DashboardJobModel();
        object11.setTotal_job_awaiting_quotation_approval(2);
        object11.setTotal_job_awaiting_payment(0);
        object11.setTotal_job_awaiting_approval_work_done(1);
        object11.setTotal_job_open(65);
        object11.setTotal_job_closed(75);
        tempDatalist.add(object11);

        DashboardJobModel object12 = new DashboardJobModel();
        object12.setTotal_job_awaiting_quotation_approval(2);
        object12.setTotal_job_awaiting_payment(12);
        object12.setTotal_job_awaiting_approval_work_done(1);
        object12.setTotal_job_open(65);
        object12.setTotal_job_closed(75);
        tempDatalist.add(object12);

        DashboardJobModel object13 = new DashboardJobModel();
        object13.setTotal_job_awaiting_quotation_approval(2);
        object13.setTotal_job_awaiting_payment(12);
        object13.setTotal_job_awaiting_approval_work_done(1);
        object13.setTotal_job_open(65);
        object13.setTotal_job_closed(75);
        tempDatalist.add(object13);

        // Posting to the main looper lets handleJobCounts change views from the delayed task.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count++;
                if (count == tempDatalist.size() - 1) {
                    count = 0;
                }
                Log.e("TIMER_TIMER_TIMER", "count: " + count);
                handleJobCounts(tempDatalist.get(0));
                handler.postDelayed(this, 2000);
            }
        }, 5000);
    }

    /**
     * Cycle position used by updateTimer's repeating task.
     */
    private int count = 0;
    private boolean isFirstTime = false;
    /**
     * Sample job models; each updateTimer call appends fourteen more.
     */
    private List<DashboardJobModel> tempDatalist = new ArrayList<>();

    //handle iot job
    private void handleIotJob(String jobID) {
        // The id from the notification is passed on to getAssetDetail as the equipment id.
        getAssetDetail(jobID);
    }

    /**
     * Loads the asset and stores its restaurant, first branch and equipment in
     * RequestIssueSharedPref as the selection for a new issue. A non-empty device error is stored
     * too, and then the service-type presenter is asked for the asset's types. The loader stays up
     * until setDataToRecyclerView or showErrorView hides it. Any exception, such as a null body or
     * a restaurant with no branches, hides the loader and shows the exception's message.
     */
    public void getAssetDetail(String equipment_id) {
       DialogHelper.showProgressLoader(context);
        RetrofitApiClient.getClient().create(AssetService.class).getAssetInfo(
                SharedPrefManager.getINSTANCE(context).getToken(),
                equipment_id
        ).enqueue(new Callback<AssetDetailResponse>() {
            @Override
            public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                try {
                    AssetDetailResponse assetDetailResponse = response.body();
                    AssetData assetData = assetDetailResponse.getData().getEquipment();
                    RestaurantData restaurantData =  assetDetailResponse.getData().getRestaurant();
                    // Only the first branch is stored.
                    RestaurantDataBranches restaurantDataBranches = restaurantData.getBranchesData().get(0);
                    RequestIssueSharedPref.getINSTANCE(context).StoreRestaurant(restaurantData);
                    RequestIssueSharedPref.getINSTANCE(context).StoreBranch(restaurantDataBranches);
                    RequestIssueSharedPref.getINSTANCE(context).StoreEquipment(assetData);
                    // A null or empty device error leaves any value stored earlier in place.
                    if (assetData.getDevice_error() != null
                            && !assetData.getDevice_error().equals("")) {
                        SharedPrefManager.getINSTANCE(context)
                                .setDeviceError(
                                        assetData.getDevice_error()
                                );
                    }
                    selectServiceTypePresenter.requestDataFromServer(
                            SharedPrefManager.getINSTANCE(context).getToken(),
                            assetData.getId()
                    );


                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    DialogHelper.invalidDialog(context, getString(R.string.error), e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), t.getMessage());
            }
        });
    }

    /**
     * The service-type request failed: the loader is dismissed and no screen is opened.
     */
    @Override
    public void showErrorView(Throwable error) {
        DialogHelper.hideProgressLoader();
    }

    @Override
    public void hideErrorView() {
    }

    /**
     * Chooses the next step of the issue flow. Exactly one service type is stored and leads
     * straight to adding media, started with request code 1002. Zero or several types, or a null
     * model or data list, open SelectItemActivity with flag 1.
     */
    @Override
    public void setDataToRecyclerView(ServiceTypeModel serviceTypeModel) {
        DialogHelper.hideProgressLoader();
        if (serviceTypeModel != null) {
            if (serviceTypeModel.getResponse().getData() != null) {
                if (serviceTypeModel.getResponse().getData().size() == 1) {
                    RequestIssueSharedPref.getINSTANCE(context).storeServiceType(serviceTypeModel.getResponse().getData().get(0));
                    openAddMediaAct();
                } else {
                    openServiceTypeAct();
                }
            } else {
                openServiceTypeAct();
            }
        } else {
            openServiceTypeAct();
        }
    }

    /**
     * Opens SelectItemActivity with flag 1 rather than a service-type screen.
     */
    private void openServiceTypeAct() {
        Intent intent = new Intent(context, SelectItemActivity.class);
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    private void openAddMediaAct() {
        Intent intent = new Intent(context, AddMediaActivity.class);
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onImageItemClickListener(UserListResponse userData, int position, boolean empty) {

    }

    public static void updateAdapter() {
    }
}
