/*
 * Shows one order in two tabs, job detail and guide, each in its own frame, and runs payment
 * retries for that order. The detail fragment is added at start, while the guide fragment is
 * created only on the first guide tap. A retry started from another screen's result either returns
 * the updated order, which replaces the order field and goes to the detail fragment, or asks for a
 * three-D card step whose result leads to a follow-up request handled the same way. If the guide
 * frame is hidden at that moment, isCallGuideApi defers the guide refresh until the guide tab is
 * next opened.
 */
package com.galdetor.raqtan.SelfDefinedJob.JobDetailActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.ThreeDCreditCardPaymentActivity;
import com.galdetor.raqtan.SelfDefinedJob.GuideFragment.GuideFragment;
import com.galdetor.raqtan.SelfDefinedJob.JobDetailFragment.JobDetailFragment;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.models.SDList.SDListResponse;
import com.galdetor.raqtan.models.SDList.SDListResponseData;
import com.galdetor.raqtan.models.extra.PaymentRetryModel;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobDetailActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  View toolbar;
  /**
   * Bound by hand onto the included toolbar view in initializeToolbar, not by the activity's own
   * binding.
   */
  IncludedToolbar includedToolbar;
  @BindView(R.id.txtJobDetail)
  protected TextView txtJobDetail;
  @BindView(R.id.imgJobDetail)
  protected ImageView imgJobDetail;
  @BindView(R.id.linearJobDetail)
  protected LinearLayout linearJobDetail;
  @BindView(R.id.txtGuide)
  protected TextView txtGuide;
  @BindView(R.id.imgGuide)
  protected ImageView imgGuide;
  @BindView(R.id.linearGuide)
  protected LinearLayout linearGuide;
  @BindView(R.id.frameJobDetail)
  protected FrameLayout frameJobDetail;
  @BindView(R.id.frameGuide)
  protected FrameLayout frameGuide;
  /**
   * Parsed from the "order" extra and replaced by the order returned after a successful retry;
   * later retries use its id.
   */
  SDListModelData order;
  Unbinder unbinder;
  private JobDetailFragment jobDetailFragment;
  private GuideFragment guideFragment;
  Gson gson;
  /**
   * Read from the "flag" extra, default 0, and only handed to the detail fragment.
   */
  int flag = 0;
  /**
   * True once the guide fragment has been created and added.
   */
  private boolean isFirstTime = false;
  /**
   * Set when a retry updated the order while the guide frame was hidden, so the next guide tap
   * reloads the guide.
   */
  private boolean isCallGuideApi = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_job_detail);
    isFirstTime = false;
    isCallGuideApi = false;
    gson = new Gson();
    unbinder = ButterKnife.bind(this);
    flag = getIntent().getIntExtra("flag", 0);
    // The order arrives as JSON and must be parsed before the toolbar and views are set up, since
    // both read it.
    order = gson.fromJson(getIntent().getStringExtra("order"), SDListModelData.class);
    initializeToolbar();
    initViews();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  private void initializeToolbar() {
    includedToolbar = new IncludedToolbar();
    ButterKnife.bind(includedToolbar, toolbar);
    includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
    includedToolbar.bar_title.setText(order.getId());
  }

  private void initViews() {

    jobDetailFragment = JobDetailFragment.newInstance(order, flag);
    // Starts with the detail frame sliding in and the guide frame sliding out, so the detail tab
    // is shown first.
    HelperUtils.slideInFromRightToLeftAnimation(frameJobDetail);
    HelperUtils.slideOutFromLeftToRightAnimation(frameGuide);
    addFragment(jobDetailFragment, R.id.frameJobDetail);
  }

  @OnClick({R.id.bar_icon, R.id.linearGuide, R.id.linearJobDetail})
  public void onClick(View view) {

    int i = view.getId();
    if (i == R.id.bar_icon) {
      finish();
    } else if (i == R.id.linearGuide) {
      // The first tap creates and adds the guide fragment with the current order, so any pending
      // refresh flag is dropped.
      if (!isFirstTime) {
        guideFragment = GuideFragment.newInstance(order);
        addFragment(guideFragment, R.id.frameGuide);
        isFirstTime = true;
        isCallGuideApi = false;
      } else {
        // Later taps reload only when a retry changed the order while the guide was hidden; for
        // example, after a 200 retry on the detail tab, the next guide tap calls callApis once and
        // clears the flag.
        if (isCallGuideApi && isFirstTime) {
          guideFragment.callApis(order);
          isCallGuideApi = false;
        }
      }

      // Slides only when switching tabs, so repeated taps on the active tab just recolour it.
      if (frameGuide.getVisibility() != View.VISIBLE) {
        HelperUtils.slideOutFromLeftToRightAnimation(frameJobDetail);
        HelperUtils.slideInFromRightToLeftAnimation(frameGuide);
      }

      // The active tab's text and icon take the blue colour and the other tab's take grey.
      txtJobDetail.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_light_issue_detail_bottom_tabs));
      txtGuide.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_gradient_color_1));
      imgGuide.setBackgroundTintList(getResources().getColorStateList(R.color.blue_gradient_color_1));
      imgJobDetail.setBackgroundTintList(getResources().getColorStateList(R.color.grey_light_issue_detail_bottom_tabs));
    } else if (i == R.id.linearJobDetail) {
      if (frameJobDetail.getVisibility() != View.VISIBLE) {
        HelperUtils.slideInFromRightToLeftAnimation(frameJobDetail);
        HelperUtils.slideOutFromLeftToRightAnimation(frameGuide);
      }
      txtJobDetail.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_gradient_color_1));
      txtGuide.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_light_issue_detail_bottom_tabs));
      imgGuide.setBackgroundTintList(getResources().getColorStateList(R.color.grey_light_issue_detail_bottom_tabs));
      imgJobDetail.setBackgroundTintList(getResources().getColorStateList(R.color.blue_gradient_color_1));
    }

  }

  private void addFragment(Fragment newFragment, int frameId) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Adds only when the container is empty, so a call for an occupied frame does nothing and
    // fragments never stack.
    Fragment currentFragment = fragmentManager.findFragmentById(frameId);

    if (currentFragment == null) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(frameId, newFragment);
      transaction.commit();
    }

  }

  //    region Payment Retries

  private void retryPayment(PaymentRetryModel paymentRetryModel) {
    // The loader is hidden on every path below, including exceptions and network failures.
    DialogHelper.showProgressLoader(this);
    RetrofitApiClient.getClient()
        .create(AddCardService.class)
        .retryPayment(SharedPrefManager.getINSTANCE(this)
                .getToken(),
            paymentRetryModel).enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
          if (response.code() == 200) {
            DialogHelper.hideProgressLoader();
            // A 200 carries the updated order wrapped in a response object; it becomes the current
            // order and is pushed to the detail fragment.
            SDListResponse sdListResponse = gson.fromJson(response.body().string(), SDListResponse.class);
            order = sdListResponse.getResponse().getData();
            jobDetailFragment.setData(sdListResponse.getResponse().getData());
            // Refreshes the guide now if its frame is visible; otherwise defers the refresh
            // through isCallGuideApi.
            if (frameGuide.getVisibility() != View.VISIBLE) {
              isCallGuideApi = true;
            } else
              guideFragment.callApis(sdListResponse.getResponse().getData());
          } else if (response.code() == 201) {
            // A 201 means the payment needs a three-D step; the body holds the redirect URL for
            // it.
            DialogHelper.hideProgressLoader();
            ThreeDCard threeDCard = gson.fromJson(response.body().string(), ThreeDCard.class);
            show3dCardScreen(threeDCard);
            //Open three D flow
          } else {
            DialogHelper.hideProgressLoader();
            // Other codes carry an error body and only its first message is shown; read or parse
            // failures fall into the catch, which shows the exception message instead.
            com.galdetor.raqtan.models.Error.Error error = new Gson().fromJson(response.errorBody().string(),
                com.galdetor.raqtan.models.Error.Error.class);
            String[] messages = error.getError().getMessages();
            DialogHelper.invalidDialog(JobDetailActivity.this, getString(R.string.error), messages[0]);
          }
        } catch (Exception e) {
          DialogHelper.hideProgressLoader();
          DialogHelper.invalidDialog(JobDetailActivity.this, getString(R.string.error), e.getLocalizedMessage());
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        DialogHelper.hideProgressLoader();
        DialogHelper.invalidDialog(JobDetailActivity.this, getString(R.string.error), t.getLocalizedMessage());
      }
    });
  }


  private Card getCardDetails() {
    Gson gson = new Gson();
    // Saved card JSON from preferences; its nested data id picks the card for request 1000.
    String cardJson = SharedPrefManager.getINSTANCE(this).getCrad();
    return gson.fromJson(cardJson, Card.class);
  }

  private void show3dCardScreen(ThreeDCard threeDCard) {
    // Needs a parsed card with response data; otherwise the user is asked to try again.
    if (threeDCard != null
        && threeDCard.getResponse().getData() != null) {
      Intent threeDPaymentIntent = new Intent(JobDetailActivity.this, ThreeDCreditCardPaymentActivity.class);
      threeDPaymentIntent.putExtra(getResources().getString(R.string.redirect_url),
          threeDCard.getResponse().getData().getRedirectUrl());
      // onActivityResult recognises this screen's result by request code 19900.
      startActivityForResult(threeDPaymentIntent, 19900);
    } else {
      Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Example: RESULT_OK with a SUCCESS_URL extra sends that URL to getJobSuccessData, and
    // RESULT_CANCELED uses FAILURE_URL; with no data or another result code the URL stays empty
    // and no request is made.
    String urlRedirect = "";
    if (requestCode == 19900) {
      if (resultCode == RESULT_OK) {
        if (data != null)
          urlRedirect = data.getStringExtra("SUCCESS_URL");
      } else if (resultCode == RESULT_CANCELED) {
        if (data != null)
          urlRedirect = data.getStringExtra("FAILURE_URL");
      }
      if (!urlRedirect.equals(""))
        getJobSuccessData(urlRedirect);
    } else if (resultCode == RESULT_OK) {
      // For other request codes only RESULT_OK retries: 1000 charges the saved card by its id,
      // while 1001 uses the card number, cvc, month and year returned by the calling screen plus
      // the stored email.
      PaymentRetryModel paymentRetryModel = null;
      if (requestCode == 1000) {
        paymentRetryModel = new PaymentRetryModel(
            order.getId(), getCardDetails().getError()
            .getData().getId(), true);
      } else if (requestCode == 1001) {
        paymentRetryModel = new PaymentRetryModel(
            order.getId(),
            data.getStringExtra("Cardno"),
            data.getStringExtra("cvc"),
            data.getStringExtra("month"),
            data.getStringExtra("year"),
            SharedPrefManager.getINSTANCE(this).getEmail(),
            true);
      }
      retryPayment(paymentRetryModel);
    }
  }


  private void getJobSuccessData(String successURL) {
    // Follows the three-D result URL to fetch the order's state; a 200 is handled like a 200
    // retry, and any other outcome only asks the user to try again.
    if (!successURL.equals("")) {
      DialogHelper.showProgressLoader(this);
      RetrofitApiClient.getClient()
          .create(AddCardService.class)
          .getSelfDefinedOrderRetry(successURL)
          .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
              try {
                if (response.code() == 200) {
                  DialogHelper.hideProgressLoader();
                  // Unlike the retry response, this body is the data wrapper itself, one level
                  // less nested.
                  SDListResponseData issueStatusResponse =
                      gson.fromJson(response.body().string(), SDListResponseData.class);
                  order = issueStatusResponse.getData();
                  jobDetailFragment.setData(issueStatusResponse.getData());
                  if (frameGuide.getVisibility() != View.VISIBLE) {
                    isCallGuideApi = true;
                  } else
                    guideFragment.callApis(issueStatusResponse.getData());
                } else {
                  DialogHelper.hideProgressLoader();
                  Toast.makeText(JobDetailActivity.this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
                }
              } catch (Exception e) {
                DialogHelper.hideProgressLoader();
                Toast.makeText(JobDetailActivity.this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
              }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
              DialogHelper.hideProgressLoader();
              Toast.makeText(JobDetailActivity.this, getString(R.string.please_try_again), Toast.LENGTH_LONG).show();
            }
          });
    } else {
      // The only caller, onActivityResult, already skips empty URLs, so this branch is not reached
      // from there.
      DialogHelper.invalidDialog(this, getString(R.string.error), getString(R.string.please_try_again));
    }
  }
  //    endregion
}
