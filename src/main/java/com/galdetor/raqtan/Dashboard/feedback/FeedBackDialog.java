/*
 * Shows one job's feedback form as a frameless dialog and posts the result to the server.
 * newInstance packs the job and question JSON plus an index into the arguments. onViewCreated
 * parses them with Gson and fills the header, star ratings, keyboard listener and question list.
 * The service rating picks the form: four or five stars shows the review box, one to three shows
 * the reasons. Question clicks keep feedbackIdList and isOtherSelected in step; Submit validates
 * them, postFeedbackRequest builds a PostJobFeedback, postFeedback sends it, and on HTTP 200 the
 * dialog closes and onNextFeedBack receives index + 1.
 */
package com.galdetor.raqtan.Dashboard.feedback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdetor.raqtan.Adapters.Feedback.FeedbackQuestionsAdapter;
import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Validation.ValidationHelper;
import com.galdetor.raqtan.data.api.NotificationService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.feedback.FeedbackEntData;
import com.galdetor.raqtan.models.feedback.FeedbackQuestionData;
import com.galdetor.raqtan.models.feedback.PostJobFeedback;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.willy.ratingbar.ScaleRatingBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FeedBackDialog extends DialogFragment implements FeedbackQuestionsAdapter.ItemClickListener {
    /**
     * Set to the host activity in onCreate, as is context, so neither can be used before onCreate
     * has run.
     */
    protected FragmentActivity mContext;
    protected FragmentActivity context;
    private Unbinder unbinder;
    /**
     * Service rating as a whole number; it decides the branches in onClick and
     * checkReviewConditions and is the rating sent in the request.
     */
    int ratingValue=0;
    int behaviourRatingValue=0;
    int appearenceRatingValue=0;

    /**
     * Job header parsed from the "data" argument; its review id becomes the feedback id of the
     * request, so postFeedbackRequest needs it non-null.
     */
    private FeedbackEntData feedbackEntData;
    Gson gson;
    /**
     * Parsed from "q_data"; onItemClick reads items from it by position and sets their selected
     * flags before handing them to the adapter.
     */
    private List<FeedbackQuestionData> questionDataList;
    @BindView(R.id.feedbackQuestionsRView)
    RecyclerView recyclerFeedbackQuestions;
    @BindView(R.id.feedbackQuestionsText)
    TextView tvFeedbackQuestions;
    @BindView(R.id.tvJobNo)
    TextView tvJobNo;
    @BindView(R.id.tvEquipmentName)
    TextView tvEquipmentName;
    @BindView(R.id.ivEquipment)
    ImageView ivEquipment;
    @BindView(R.id.behaviourRating)
    ScaleRatingBar behaviourRating;
    @BindView(R.id.appearanceRating)
    ScaleRatingBar appearanceRating;
    @BindView(R.id.serviceRating)
    ScaleRatingBar serviceRating;
    @BindView(R.id.evReview)
    EditText evReview;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.nsMain)
    RelativeLayout naMain;
    @BindView(R.id.nsMainScroll)
    NestedScrollView nsMainScroll;
    @BindView(R.id.evReviewParent)
    NestedScrollView evReviewParent;
    @BindView(R.id.vwBottom)
    View vwBottom;
    /**
     * Receives index + 1 after a successful post; postFeedback calls it without a null check, so
     * setNextFeedBackClick must be called before any post can succeed.
     */
    private onNextFeedBack onNextFeedBack;
    /**
     * Ids of the selected reasons. It is created in onViewCreated, rebuilt from the selected flags
     * after each question click and cleared by refreshFeedbackQuestions. For a rating of one to
     * three, an empty list blocks submit.
     */
    private List<String> feedbackIdList;
    AlphaAnimation alphaAnimation;
    FeedbackQuestionsAdapter adapter;
    /**
     * A click on a question whose type equals "other" (ignoring case) sets this to true and a
     * click on any other question sets it to false. While true, a rating of one to three needs
     * review text, and that text is sent.
     */
    private boolean isOtherSelected =false;

    /**
     * The JSON strings are stored unparsed and read in onViewCreated; index comes back to the
     * listener as index + 1 after a successful post.
     */
    public static FeedBackDialog newInstance(String value, int index,String question) {
        FeedBackDialog feedBackFrag = new FeedBackDialog();

        Bundle args = new Bundle();
        args.putString("data", value);
        args.putString("q_data",question);
        args.putInt("index", index);

        feedBackFrag.setArguments(args);
        return feedBackFrag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme);

        context = getActivity();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns, so this call cannot move later in the
        // lifecycle.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        View view = inflater.inflate(R.layout.layout_dialog_feedback, container, false);
        alphaAnimation = AnimationHelper.getInstance(mContext).clickAnimation(10);
        // Binding here, before onViewCreated, is what lets onViewCreated use the bound rating
        // bars, lists and text views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, which changes the visible
        // frame that initKeyBoardListener compares.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onViewCreated(view, savedInstanceState);
        feedbackIdList= new ArrayList<>();
     // The cast truncates, so a half-star value such as 2.5 is stored as 2.
     behaviourRating.setOnRatingChangeListener((ratingBar, rating, fromUser) -> behaviourRatingValue= (int) rating);
        appearanceRating.setOnRatingChangeListener((ratingBar, rating, fromUser) -> appearenceRatingValue= (int) rating);
        serviceRating.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            ratingValue= (int) rating;
            // Four or five stars hides the reason list and shows the review box. Any reasons
            // picked earlier are unchecked and removed from feedbackIdList, so they are not sent.
            if(ratingValue>3){
                tvFeedbackQuestions.setVisibility(View.GONE);
                recyclerFeedbackQuestions.setVisibility(View.GONE);
                evReviewParent.setVisibility(View.VISIBLE);
                if(feedbackIdList!=null&&feedbackIdList.size()>0){
                    refreshFeedbackQuestions();
                }
            }
            else {
                // A rating of 0 is set back to one star, so the form stays on the reasons view.
                if(ratingValue==0){
                    serviceRating.setRating(1);
                }
                tvFeedbackQuestions.setVisibility(View.VISIBLE);
                recyclerFeedbackQuestions.setVisibility(View.VISIBLE);
                evReviewParent.setVisibility(View.GONE);
            }
        });
        gson = new Gson();
        // The arguments are expected to hold the keys written by newInstance. A missing "data"
        // string makes Gson return null, which setData skips; a missing "q_data" leaves the
        // question list unbuilt.
        feedbackEntData = gson.fromJson(getArguments().getString("data"),FeedbackEntData.class);
        // The anonymous TypeToken subclass keeps the generic List<FeedbackQuestionData> type that
        // erasure would otherwise lose, so Gson builds FeedbackQuestionData items.
        Type type = new TypeToken<List<FeedbackQuestionData>>() {}.getType();
        questionDataList = gson.fromJson(getArguments().getString("q_data"), type);
        setData(feedbackEntData);
        initKeyBoardListener();
        // The adapter created here is the one onItemClick later refills, so item clicks can only
        // arrive after this runs.
        populateQuestions();
    }
    /**
     * Registers a global layout listener on the decor view that runs on every layout pass and
     * compares the visible frame height with the value from the previous pass. A drop of more than
     * 150 px counts as the keyboard opening and scrolls nsMainScroll to vwBottom's bottom edge. A
     * rise of more than 150 px is only logged.
     */
    private void initKeyBoardListener(){
        final View decorView =  getDialog().getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            // Threshold for minimal keyboard height.
            final int MIN_KEYBOARD_HEIGHT_PX = 150;
            // Reference to the DecorView's visible display frame
            private final Rect windowVisibleDisplayFrame = new Rect();
            // Visible height of the DecorView at the previous layout pass
            private int lastVisibleDecorViewHeight;

            @Override
            public void onGlobalLayout() {
                // Retrieve the DecorView's visible display frame
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                // Get decorview's height
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();
                // On the first pass the stored height is still 0, so that pass only records the
                // current height.
                if (lastVisibleDecorViewHeight != 0){

                    // Example: a height of 1920 px falling to 1200 px gives 1920 > 1200 + 150,
                    // which counts as the keyboard opening; going from 1200 back to 1920 gives
                    // 1200 + 150 < 1920, which counts as hiding.
                    if ((lastVisibleDecorViewHeight > (visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX))){
                        Log.e("SphereyBase: ", "SHOW");
                        nsMainScroll.scrollTo(0,vwBottom.getBottom());
                    }
                    // Handle hiding keyboard here ...
                    else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight){
                        Log.e("SphereyBase: ", "HIDE");
                    }
                }
                // Save the current decorview's visible display frame height for next usage
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });
    }
    private int findDistanceToScroll(View v) {
        int distanceToTheTop= v.getTop();
        ViewParent viewParent= v.getParent();
        int totalDistanceToScroll=0;
        boolean levelTopReached=false;
        int counter=0;
        while (!levelTopReached && counter<10){
            View viewTemp= (View) viewParent;
            if(viewTemp.getId()==R.id.nsMainScroll){
                totalDistanceToScroll=distanceToTheTop;
                levelTopReached=true;
            }
            else{
                distanceToTheTop= distanceToTheTop+ viewTemp.getTop();
                viewParent=viewParent.getParent();
            }
            counter=counter+1;
        }
        return totalDistanceToScroll;
    }
    /**
     * The header reads as the job_no string, then ". ", then the job number. Glide shows the
     * placeholder both while the image loads and when it fails.
     */
    private void setData(FeedbackEntData feedbackEntData) {
        if (feedbackEntData != null) {
            String jobNo = getString(R.string.job_no) + ". " + feedbackEntData.getJob_number();
            tvJobNo.setText(jobNo);

            tvEquipmentName.setText(feedbackEntData.getEquipment_title());
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder);
                    // Glide is tied to the host activity held in context, which onCreate set.
                    Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(feedbackEntData.getEquipment_image())
                    .into(ivEquipment);
        }
    }
    /**
     * Submit rules by service rating: below 1 shows a prompt; 1 to 3 needs at least one selected
     * reason, plus a review when isOtherSelected is true; 4 or 5 posts directly. For example,
     * rating 2 with reasons [q3] and no "other" posts with review "".
     */
    @OnClick({R.id.btnSubmit, R.id.nsMain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if(ratingValue<1){
                    Toast.makeText(context, R.string.please_provide_your_feedback,Toast.LENGTH_SHORT).show();
                }else  if (ratingValue<=3){
                    if(feedbackIdList==null||feedbackIdList.size()==0){
                        Toast.makeText(context, R.string.please_select_option,Toast.LENGTH_SHORT).show();
                    }
                     else if (isOtherSelected) {
                        // A true result from checkEmptyWithEmptySpace counts as a missing review
                        // and stops submission.
                        boolean isValidReview = ValidationHelper.checkEmptyWithEmptySpace(evReview);
                        if (isValidReview) {
                            Toast.makeText(context, R.string.please_provide_your_feedback, Toast.LENGTH_SHORT).show();
                            return;

                        }
                        else {
                            postFeedbackRequest();

                        }
                    }
                    else {
                        postFeedbackRequest();

                    }
                }
                else {
                    postFeedbackRequest();
                }
                break;
            case R.id.nsMain:
                // Tapping the background toggles the soft keyboard, so it opens when closed and
                // closes when open.
                InputMethodManager imm = (InputMethodManager)context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                break;
        }
    }
    /**
     * Applies two selection rules. "Other" is exclusive: checking or unchecking it clears every
     * other reason. Any other reason leaves the rest unchanged and clears only items whose type
     * contains "other", so ordinary reasons combine. In both cases the adapter gets the rebuilt
     * list and feedbackIdList is rebuilt from the flags. Example: A and B checked, then "other"
     * checked gives [other]; then A checked gives [A].
     */
    @Override
    public void onItemClick(FeedbackQuestionData feedbackQuestionData, int position, boolean isSelected) {
        // This branch needs the type to equal "other" ignoring case, while the else branch clears
        // items whose lowercased type merely contains "other".
        if(feedbackQuestionData.getQuestionType().equalsIgnoreCase("other")) {
            isOtherSelected =true;
            //Show review
            if (isSelected) {
                evReviewParent.setVisibility(View.VISIBLE);
            } else {
                evReviewParent.setVisibility(View.GONE);
            }
            // Refresh data
            List<FeedbackQuestionData> preparedData = new ArrayList<>();
            // position indexes questionDataList directly, so it must be a position in the same
            // list the adapter shows.
            FeedbackQuestionData preparedFeedback = questionDataList.get(position);
            if (isSelected) {
                preparedFeedback.setSelected(true);
            } else {
                preparedFeedback.setSelected(false);
            }
            for (int i = 0; i < questionDataList.size(); i++) {
                if (i == position) {
                    preparedData.add(preparedFeedback);
                } else {
                    FeedbackQuestionData preparedFeedback1 = questionDataList.get(i);
                    preparedFeedback1.setSelected(false);
                    preparedData.add(preparedFeedback1);
                }
            }
            adapter.addAll(preparedData);
            // The ids are recomputed from scratch instead of adjusted, so the list matches the
            // flags just set.
            feedbackIdList.clear();
            for(int j=0;j<preparedData.size();j++){
                FeedbackQuestionData preparedFeedback1 = preparedData.get(j);
                if (preparedFeedback1.isSelected()) {
                    feedbackIdList.add(preparedFeedback1.getQuestionId());

                }
            }

        }
        else {
            isOtherSelected =false;
            evReviewParent.setVisibility(View.GONE);
                        // Refresh, unchecking "other"
            List<FeedbackQuestionData> preparedData = new ArrayList<>();
            FeedbackQuestionData preparedFeedback = questionDataList.get(position);
            if (isSelected) {
                preparedFeedback.setSelected(true);
            } else {
                preparedFeedback.setSelected(false);
            }
            for (int i = 0; i < questionDataList.size(); i++) {
                if (i == position) {
                    preparedData.add(preparedFeedback);
                } else {
                    if (questionDataList.get(i).getQuestionType().toLowerCase().contains("other")) {
                        FeedbackQuestionData preparedFeedback1 = questionDataList.get(i);
                        preparedFeedback1.setSelected(false);
                        preparedData.add(preparedFeedback1);
                    } else {
                        preparedData.add(questionDataList.get(i));
                    }
                }
            }
            adapter.addAll(preparedData);
            feedbackIdList.clear();
            for(int j=0;j<preparedData.size();j++){
                FeedbackQuestionData preparedFeedback1 = preparedData.get(j);
                if (preparedFeedback1.isSelected()) {
                    feedbackIdList.add(preparedFeedback1.getQuestionId());

                }
            }
        }
    }
    /**
     * Unchecks the row of the first question whose type contains "other" (case-sensitive; row 0
     * when none matches), then sets the row at position to the opposite of isSelected. It works on
     * RecyclerView child views, so it relies on a child's index equalling its list position, which
     * holds while the list starts at its first item.
     */
    public void deselectOtherFeedback(int position,boolean isSelected ){
        int otherIndex=0;
        for(int i=0;i<questionDataList.size(); i++){
            if(questionDataList.get(i).getQuestionType().contains("other")){
                otherIndex=i;
                break;
            }
        }
       LinearLayout linearLayout= (LinearLayout) recyclerFeedbackQuestions.getChildAt(otherIndex);
        // IMPORTANT: I assume that the checkbox is the first item in this linear layout
        CheckBox checkBox= (CheckBox) linearLayout.getChildAt(0);
        checkBox.setChecked(false);
        LinearLayout linearLayout1= (LinearLayout) recyclerFeedbackQuestions.getChildAt(position);
        // IMPORTANT: I assume that the checkbox is the first item in this linear layout
        CheckBox checkBox1= (CheckBox) linearLayout1.getChildAt(0);
            if(isSelected){
                checkBox1.setChecked(false);
        }
        else {
                checkBox1.setChecked(true);
       }
    }
    public void deselectFeedbackQuestions(int position,boolean isSelected ){
    }

    public void setNextFeedBackClick(onNextFeedBack nextFeedBackClick) {
        this.onNextFeedBack = nextFeedBackClick;
    }

    /**
     * Only status 200 counts as success. Any other status, including other 2xx codes, takes the
     * error branch, which reads the error body as an Error and toasts its first message. The
     * progress loader shown here is hidden after either branch or any exception, and in onFailure.
     */
    private void postFeedback(PostJobFeedback feedback) {
        DialogHelper.showProgressLoader(mContext);

        Retrofit retrofit = RetrofitApiClient.getClient();
        NotificationService requestJob = retrofit.create(NotificationService.class);

        Call<ResponseBody> call = requestJob.postFeedBack(
                SharedPrefManager.getINSTANCE(getContext()).getToken(),
                feedback);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {

                        // The dialog closes before the listener runs; with index 0 the listener
                        // gets 1.
                        getDialog().dismiss();
                        onNextFeedBack.nextFeedBack(getArguments().getInt("index") + 1);

                    } else {
                        // A null error body, a body that parses to nothing or an empty messages
                        // array all throw, so the catch below toasts the exception's message
                        // instead.
                        com.galdetor.raqtan.models.Error.Error responseBody = new Gson().fromJson(
                                response.errorBody().string()
                                , com.galdetor.raqtan.models.Error.Error.class);
                        String[] responseObject = responseBody.getError().getMessages();
                        Toast.makeText(mContext, responseObject[0], Toast.LENGTH_LONG).show();
                    }
                } catch (Exception err) {
                    Toast.makeText(mContext, err.getMessage(), Toast.LENGTH_LONG).show();
                }
                DialogHelper.hideProgressLoader();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                DialogHelper.hideProgressLoader();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * The adapter is created only when at least one question was parsed; otherwise the list has no
     * adapter and no item clicks can arrive.
     */
    private void populateQuestions() {
       if(questionDataList!=null&&questionDataList.size()>0){
           LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
           recyclerFeedbackQuestions.setLayoutManager(layoutManager1);
           adapter = new FeedbackQuestionsAdapter(context, questionDataList);
           adapter.setItemClickListener(this);
           recyclerFeedbackQuestions.setAdapter(adapter);
       }
    }
    /**
     * Unchecks the checkbox of each attached row and empties feedbackIdList; the selected flags in
     * questionDataList keep their values.
     */
    public void refreshFeedbackQuestions(){
        for(int i=0;i<recyclerFeedbackQuestions.getChildCount(); i++){
            LinearLayout linearLayout= (LinearLayout) recyclerFeedbackQuestions.getChildAt(i);
            // IMPORTANT: I assume that the checkbox is the first item in this linear layout
            CheckBox checkBox= (CheckBox) linearLayout.getChildAt(0);
            checkBox.setChecked(false);
        }
        feedbackIdList.clear();
    }
   /**
    * Review text is sent only for four or five stars or while isOtherSelected is true; otherwise
    * "" goes out even if text was typed. For example, rating 5 sends the typed text, and rating 2
    * with reason A sends "".
    */
   public String checkReviewConditions(){
        if(ratingValue>3){
          return  evReview.getText().toString();
        }
      else if (isOtherSelected){
          return  evReview.getText().toString();
        }
       else return "";
   }
    /**
     * The request carries the review id, the current reason ids, the service rating and the review
     * picked by checkReviewConditions; feedbackEntData must be non-null here.
     */
    public void postFeedbackRequest(){
        PostJobFeedback postJobFeedback = new PostJobFeedback();
        postJobFeedback.setFeedbackId(feedbackEntData.getReview_id());
        if(feedbackIdList!=null){
            postJobFeedback.setFeedbackList(feedbackIdList);
        }
        postJobFeedback.setRating(ratingValue);
        postJobFeedback.setReview(checkReviewConditions());

        postFeedback(postJobFeedback);
    }
    /**
     * Called after a successful post with this dialog's index plus one.
     */
    public interface onNextFeedBack {
        void nextFeedBack(int position);
    }
}
