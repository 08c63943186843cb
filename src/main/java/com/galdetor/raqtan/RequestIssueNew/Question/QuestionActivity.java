/*
 * Runs a branching questionnaire about the chosen equipment and shows each question as a page in a
 * ViewPager. The JSON tree comes from the "question_data" extra, or is fetched again when new
 * equipment is picked. When a QuestionFragment reports a choice, the activity records the answer,
 * moves obj and jsonArray to that option's "next_question" and appends a page. The fields obj,
 * jsonArray, question, question_id, question_no and call_to_action form one cursor into the tree
 * and are reset together. The "flag" extra changes the exits: 1 skips AddMediaActivity, and 2
 * returns RESULT_OK once equipment is chosen.
 */
package com.galdetor.raqtan.RequestIssueNew.Question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galdetor.raqtan.Adapters.Question.QuestionViewPagerAdapter;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.BranchChooseActivity.BranchChooseActivity;
import com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity.RestaurantChooseActivity;
import com.galdetor.raqtan.RequestIssueNew.AddMedia.AddMediaActivity;
import com.galdetor.raqtan.RequestIssueNew.SelectEquipment.SelectEquipmentActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.QuestionService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Question.AnswerList;
import com.galdetor.raqtan.models.Question.OptionModel;
import com.galdetor.raqtan.models.Question.Question;
import com.galdetor.raqtan.models.Question.QuestionItem;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.DepthPageTransformer;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;
import com.galdetor.raqtan.utils.SharedPrefManager;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionActivity extends BaseActivity {
    Unbinder unbinder;

    /**
     * Copied from the chosen option's "is_last"; when true, nextQuestion saves the answers and
     * leaves instead of adding a page.
     */
    boolean isLast = false;
    /**
     * Answers in the order they were picked, one Question per answered page; saved or sent as a
     * whole list, and cleared on every restart.
     */
    ArrayList<Question> arrayListQuestion = new ArrayList<>();
    @BindView(R.id.txtRestaurantName)
    TextView txtRestaurantName;
    @BindView(R.id.txtBranchName)
    TextView txtBranchName;
    /**
     * The number given to the next page created; set before it is incremented, so the first page
     * shows 1 and the second shows 2.
     */
    int question_no = 1;
    @BindView(R.id.asset_image)
    ImageView asset_image;
    /**
     * Shared between image loads; setEquipmentDataToView sets the placeholder and error drawables
     * on it again before every load.
     */
    RequestOptions requestOptions = new RequestOptions();
    /**
     * getOptionArrayList clears and refills this one list and returns it on every call.
     */
    ArrayList<OptionModel> optionArrayList = new ArrayList<>();
    /**
     * The most recent call_to_action carried by a chosen option, or "" when there is none; options
     * without their own call_to_action inherit this value.
     */
    String call_to_action = "";
    /**
     * Text of the current question in the displayed language; stored with the answer when an
     * option is picked.
     */
    String question;
    String question_id;
    @BindView(R.id.pager)
    ViewPager questionsViewPager;
    /**
     * Raw JSON from the intent, kept so restart() can rebuild the survey from its first question.
     */
    String res;
    QuestionFragment questionFragment;
    QuestionViewPagerAdapter mPagerAdapter;
    /**
     * The question node being shown: first the "category" object, then each chosen option's
     * "next_question".
     */
    JSONObject obj;
    /**
     * Options of the node in obj; a page's option position is used as an index into this array.
     */
    JSONArray jsonArray;
    @BindView(R.id.llBrand)
    LinearLayout llBrand;
    /**
     * Comes from the "flag" intent extra and defaults to 0; it selects which exit paths run.
     */
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        unbinder = ButterKnife.bind(this);
        initializeToolbar();
        setPersonalUser();
        res = getIntent().getStringExtra("question_data");
        flag = getIntent().getIntExtra("flag", 0);
        // The adapter and the first fragment must exist before setQuestionData, which fills that
        // fragment and adds it to mPagerAdapter.
        setAdapterData();
        setQuestionData(res);
        setBranchData();
        setEquipmentData();
        setRestaurantData();
    }

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.tvBranchLabel)
    TextView tvBranchLabel;
    IncludedToolbar includedToolbar;

    /**
     * Binds the included toolbar layout to an IncludedToolbar holder, then shows a close icon that
     * onClick treats as finish().
     */
    public void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.close_icon_white);
        includedToolbar.bar_title.setText(R.string.request_service);
    }

    /**
     * Restaurant and branch pickers use request codes 100 and 101, and equipment uses 1000;
     * onActivityResult acts only on 1000.
     */
    @OnClick({R.id.txtRestaurantName, R.id.txtBranchName, R.id.bar_icon, R.id.btnAssetBox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtRestaurantName:
                Intent intentRestaurantChoose = new Intent(this, RestaurantChooseActivity.class);
                intentRestaurantChoose.putExtra("flag", true);
                startActivityForResult(intentRestaurantChoose, 100);

                break;

            case R.id.txtBranchName:
                Intent intentBranchChoose = new Intent(this, BranchChooseActivity.class);
                intentBranchChoose.putExtra("flag", true);
                startActivityForResult(intentBranchChoose, 101);
                break;

            case R.id.bar_icon:
                // Closes without storing the answers given so far.
                finish();

                break;

            case R.id.btnAssetBox:
                Intent intentSelectEquipment = new Intent(this, SelectEquipmentActivity.class);
                startActivityForResult(intentSelectEquipment, 1000);

                break;
        }
    }

    /**
     * A new adapter replaces the old one, so every earlier page is dropped; the new fragment is
     * not yet attached until setQuestionData adds it.
     */
    private void setAdapterData() {
        questionFragment = new QuestionFragment();
        // Keeps one page on each side of the current one alive.
        questionsViewPager.setOffscreenPageLimit(1);
        mPagerAdapter = new QuestionViewPagerAdapter(getSupportFragmentManager());
        questionsViewPager.setAdapter(mPagerAdapter);
        questionsViewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    /**
     * Shows the branch title saved in RequestIssueSharedPref earlier in the request flow.
     */
    public void setBranchData() {
        RestaurantDataBranches obj = RequestIssueSharedPref.getINSTANCE(this).getBranchData();
        txtBranchName.setText(obj.getTitle());
    }

    public void setRestaurantData() {
        RestaurantData obj = RequestIssueSharedPref.getINSTANCE(this).getRestaurantData();
        txtRestaurantName.setText(obj.getTitle());
    }

    /**
     * personalUser comes from BaseActivity; for such users the brand row is hidden and the branch
     * label reads as a location.
     */
    private void setPersonalUser() {
        if (personalUser) {
            llBrand.setVisibility(View.GONE);
            tvBranchLabel.setText(getString(R.string.location));
        }
    }

    private void setEquipmentData() {
        AssetData obj = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData();
        setEquipmentDataToView(obj, false);
    }

    /**
     * flag true means new equipment was picked, so its questions are fetched again; false only
     * refreshes the image. When the image is null no load starts and the view keeps its current
     * content.
     */
    private void setEquipmentDataToView(AssetData obj, boolean flag) {
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);
        if (obj.getEquipmentData().getImage() != null) {
            Glide.with(this).setDefaultRequestOptions(requestOptions).load(obj.getEquipmentData().getImage()).into(asset_image);
        }
        if (flag) {
            getQuestions(obj.getId());
        }
    }

    /**
     * Expects response.data.category to hold question_en, question_ar, question_id and an options
     * array. On any JSONException it shows the message in a toast and adds no page.
     */
    private void setQuestionData(String res) {
        jsonString = res;
        try {
            JSONObject mainObject = new JSONObject(res);
            JSONObject response = mainObject.getJSONObject("response");
            JSONObject data = response.getJSONObject("data");
            JSONObject category = data.getJSONObject("category");
            if (category == null) {
                return;
            }
            // Parses res a second time and walks the same path, so obj ends up as the category
            // node already reached above.
            JSONObject category_data = new JSONObject(res);
            JSONObject response_data = category_data.getJSONObject("response");
            JSONObject data_object = response_data.getJSONObject("data");
            obj = data_object.getJSONObject("category");
            jsonArray = obj.getJSONArray("options");
            QuestionItem item;
            // The language preference "ar" picks the question_ar text; any other value uses
            // question_en.
            if (LanguagePref.getInstance(this).getLanguage().equals("ar")) {
                question = obj.getString("question_ar");
                item = new QuestionItem(obj.getString("question_ar"), getOptionArrayList(jsonArray), call_to_action);
            } else {
                question = obj.getString("question_en");
                item = new QuestionItem(obj.getString("question_en"), getOptionArrayList(jsonArray), call_to_action);
            }
            question_id = obj.getString("question_id");
            // The first page receives number 1, and question_no becomes 2 for the page that
            // follows.
            questionFragment.setQuestion(question_no, item);
            question_no++;
            mPagerAdapter.addFragment(questionFragment);

        } catch (JSONException e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    String jsonString;

    /**
     * pos is the index of the tapped option in the current node's options. For example, on page 1,
     * picking option 0 with is_last false moves obj to options[0].next_question, appends page 2
     * and moves the pager from index 0 to 1.
     */
    public void nextQuestion(int pos) {
        Question question = null;
        try {
            // Stores the current question text, both language titles of the chosen option and the
            // question id, before obj moves on.
            question = new Question(this.question, jsonArray.getJSONObject(pos).getString("title_en"), jsonArray.getJSONObject(pos).getString("title_ar"), question_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        arrayListQuestion.add(question);
        try {
            // obj still points at the question just answered, so this reads that question's
            // options again.
            jsonArray = obj.getJSONArray("options");
            isLast = jsonArray.getJSONObject(pos).getBoolean("is_last");
            // A call_to_action on the chosen option stays in the field and becomes the default for
            // later options that lack their own.
            if ((jsonArray.getJSONObject(pos).has("call_to_action"))) {
                call_to_action = jsonArray.getJSONObject(pos).getString("call_to_action");
            }
            if (!isLast) {
                // Moves the cursor down one level; jsonArray must follow so the next tap indexes
                // the new page's options.
                obj = jsonArray.getJSONObject(pos).getJSONObject("next_question");
                jsonArray = obj.getJSONArray("options");
                questionFragment = new QuestionFragment();
                try {
                    QuestionItem item;
                    if (LanguagePref.getInstance(this).getLanguage().equals("ar")) {
                        this.question = obj.getString("question_ar");
                        item = new QuestionItem(obj.getString("question_ar"), getOptionArrayList(jsonArray), call_to_action);
                    } else {
                        this.question = obj.getString("question_en");
                        item = new QuestionItem(obj.getString("question_en"), getOptionArrayList(jsonArray), call_to_action);
                    }
                    question_id = obj.getString("question_id");
                    questionFragment.setQuestion(question_no, item);
                    question_no++;
                    mPagerAdapter.addFragment(questionFragment);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // The last answer has been recorded, so the full list is saved for the later steps
                // of the request.
                RequestIssueSharedPref.getINSTANCE(this).putQuestionList(arrayListQuestion);
                finish();
                if (flag != 1) {
                    Intent intent = new Intent(this, AddMediaActivity.class);
                    startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Advances to the page just appended; on the last-answer path the activity is already
        // finishing.
        questionsViewPager.setCurrentItem(questionsViewPager.getCurrentItem() + 1);
    }

    /**
     * Runs when an option's call_to_action is "restart". It clears the answers and the carried
     * call_to_action and rebuilds the pager from the intent JSON at question 1.
     */
    public void restart() {
        question_no = 1;
        call_to_action = "";
        arrayListQuestion.clear();
        setAdapterData();
        setQuestionData(res);
    }

    /**
     * Runs when an option's call_to_action is "request_service"; it ends the survey early the same
     * way a last answer does.
     */
    public void continueToRequestService() {
        RequestIssueSharedPref.getINSTANCE(this).putQuestionList(arrayListQuestion);
        finish();
        if (flag != 1) {
            Intent intent = new Intent(this, AddMediaActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Every callback path in sendDataToApi hides this loader again.
     */
    public void problemResolved() {
        DialogHelper.showProgressLoader(this);
        sendDataToApi(arrayListQuestion);
    }

    /**
     * Does not call super, so Back never leaves; the survey ends only through the close icon or
     * one of its end paths.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, R.string.Please_complete_your_survey, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With flag 2 the caller only needed the equipment choice, so this screen returns
        // RESULT_OK and closes without loading questions.
        if (requestCode == 1000 && data != null) {
            if (flag != 2) {
                AssetData obj = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData();
                // The picker's "flag" extra decides whether the questions are fetched again for
                // the new equipment.
                setEquipmentDataToView(obj, data.getBooleanExtra("flag", false));
            } else {
                setResult(RESULT_OK, new Intent());
                finish();
            }

        }
    }

    /**
     * Clears any stored answers, then loads the question tree for the asset id with the saved
     * token. Each failure, whether a non-200 code, an IOException, a JSONException or a network
     * error, closes the screen and opens AddMediaActivity unless flag is 1.
     */
    private void getQuestions(String id) {
        RequestIssueSharedPref.getINSTANCE(this).clearQuestionList();
        DialogHelper.showProgressLoader(this);
        QuestionService questionService = RetrofitApiClient.getClient().create(QuestionService.class);
        Call<ResponseBody> callGetQuestions = questionService.getQuestions(SharedPrefManager.getINSTANCE(this).getToken(), id);
        callGetQuestions.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        DialogHelper.hideProgressLoader();
                        String jsonData = response.body().string();
                        JSONObject mainObject = new JSONObject(jsonData);
                        JSONObject responseObject = mainObject.getJSONObject("response");
                        JSONObject data = responseObject.getJSONObject("data");
                        if (data != null) {
                            // Resets the cursor as restart() does, but builds from the fetched
                            // JSON; res is not replaced, so a later restart() returns to the
                            // intent's tree.
                            question_no = 1;
                            call_to_action = "";
                            arrayListQuestion.clear();
                            setAdapterData();
                            setQuestionData(jsonData);
                        } else {
                            DialogHelper.hideProgressLoader();
                            finish();
                            if (flag != 1) {
                                Intent intent = new Intent(QuestionActivity.this, AddMediaActivity.class);
                                startActivity(intent);
                            }
                        }
                    } catch (IOException e) {
                        DialogHelper.hideProgressLoader();
                        finish();
                        if (flag != 1) {
                            Intent intent = new Intent(QuestionActivity.this, AddMediaActivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        DialogHelper.hideProgressLoader();
                        finish();
                        if (flag != 1) {
                            Intent intent = new Intent(QuestionActivity.this, AddMediaActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    DialogHelper.hideProgressLoader();
                    finish();
                    if (flag != 1) {
                        Intent intent = new Intent(QuestionActivity.this, AddMediaActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                finish();
                if (flag != 1) {
                    Intent intent = new Intent(QuestionActivity.this, AddMediaActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Makes one OptionModel per option, using the title in the current language and the option's
     * own call_to_action or else the inherited field. For example, with call_to_action "" the
     * options [{title_en:"Yes"}, {title_en:"No", call_to_action:"restart"}] become ("Yes","") and
     * ("No","restart"). A JSON null call_to_action comes back from getString as "null".
     */
    private ArrayList<OptionModel> getOptionArrayList(JSONArray jsonArray) {
        optionArrayList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            if (LanguagePref.getInstance(this).getLanguage().equals("ar")) {
                try {
                    if ((jsonArray.getJSONObject(i).has("call_to_action"))) {
                        optionArrayList.add(new OptionModel(jsonArray.getJSONObject(i).getString("title_ar"), jsonArray.getJSONObject(i).getString("call_to_action")));
                    } else {
                        optionArrayList.add(new OptionModel(jsonArray.getJSONObject(i).getString("title_ar"), call_to_action));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if ((jsonArray.getJSONObject(i).has("call_to_action"))) {
                        optionArrayList.add(new OptionModel(jsonArray.getJSONObject(i).getString("title_en"), jsonArray.getJSONObject(i).getString("call_to_action")));
                    } else {
                        optionArrayList.add(new OptionModel(jsonArray.getJSONObject(i).getString("title_en"), call_to_action));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return optionArrayList;
    }

    /**
     * Posts the equipment id with the answer list. On 200 it clears the saved request data, closes
     * every activity in the task and opens the dashboard.
     */
    private void sendDataToApi(ArrayList<Question> arrayListQuestion) {
        AssetData obj = RequestIssueSharedPref.getINSTANCE(this).getEquipmentData();
        AnswerList answerList = new AnswerList(obj.getId(), arrayListQuestion);
        QuestionService questionService = RetrofitApiClient.getClient().create(QuestionService.class);
        Call<ResponseBody> callSendAnswer = questionService.sendAnswerToServer(SharedPrefManager.getINSTANCE(this).getToken(), answerList);
        callSendAnswer.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        RequestIssueSharedPref.getINSTANCE(QuestionActivity.this).clearData();
                        Intent intent = new Intent(QuestionActivity.this, DashboardActivity.class);
                        finishAffinity();
                        startActivity(intent);
                        DialogHelper.hideProgressLoader();
                    } else {
                        Gson gson = new Gson();
                        // Any other code is read as an Error JSON body, and its first message is
                        // shown.
                        String messages = response.errorBody().string();
                        com.galdetor.raqtan.models.Error.Error e = gson.fromJson(messages, com.galdetor.raqtan.models.Error.Error.class);
                        String message = e.getError().getMessages()[0];
                        DialogHelper.invalidDialog(QuestionActivity.this, getString(R.string.error), message);
                        DialogHelper.hideProgressLoader();
                    }
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    String message;
                    if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
                        message = "يظهر أن هنالك خطأ في السيرفر";
                    } else {
                        message = "Looks like we are having a server issue";
                    }
                    DialogHelper.invalidDialog(QuestionActivity.this, getString(R.string.error), message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(QuestionActivity.this, getString(R.string.error), t.getLocalizedMessage());
            }
        });
    }
}
