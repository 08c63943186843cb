/*
 * Shows the guide for one order in four sections (notes, images, documents and video URLs), or a
 * payment panel instead when the order's payment flag is 0. onCreateView restores the order if
 * needed, binds the views, builds the presenter and adapters, and then calls callApis. callApis
 * either shows the payment panel or sends four presenter requests, whose results return by type to
 * setData or showErrorView. The proceed button checks for a stored card on the server and opens
 * either the card detail or the add-card screen for a result, passing the order as JSON.
 */
package com.galdetor.raqtan.SelfDefinedJob.GuideFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.Adapters.ImageVideoAdapter.ImageAdapter;
import com.galdetor.raqtan.Adapters.ImageVideoAdapter.VideoAdapter;
import com.galdetor.raqtan.Adapters.documents.DocumentAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.ImageVideoActivity.ImageShowActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.AddCard.AddCardActivity;
import com.galdetor.raqtan.RequestIssueNew.CardDetail.CardDetailActivity;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AddCardService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Card.Card;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.models.guide.GuideData;
import com.galdetor.raqtan.models.guide.GuideModel;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuideFragment extends BaseFragment implements ImageAdapter.ItemClickListener, VideoAdapter.ItemClickListener, GuideContract.GuideView {

    @BindView(R.id.loaderImages)
    AVLoadingIndicatorView loaderImages;
    @BindView(R.id.recyclerViewImage)
    RecyclerView recyclerViewImage;
    @BindView(R.id.loaderVideo)
    AVLoadingIndicatorView loaderVideo;
    @BindView(R.id.recyclerViewVideos)
    RecyclerView recyclerViewVideos;
    @BindView(R.id.loaderDocument)
    AVLoadingIndicatorView loaderDocument;
    @BindView(R.id.recyclerViewDocument)
    RecyclerView recyclerViewDocument;
    @BindView(R.id.loaderInformation)
    AVLoadingIndicatorView loaderInformation;
    @BindView(R.id.txtInformationDescription)
    TextView txtInformationDescription;
    @BindView(R.id.frameInformation)
    RelativeLayout frameInformation;
    @BindView(R.id.frameImage)
    RelativeLayout frameImage;
    @BindView(R.id.frameVideos)
    RelativeLayout frameVideos;
    @BindView(R.id.frameDocument)
    RelativeLayout frameDocument;
    Unbinder unbinder;
    @BindView(R.id.llPayment)
    LinearLayout llPayment;
    @BindView(R.id.llMainView)
    LinearLayout llMainView;
    /**
     * Created in onCreateView before callApis, because callApis sends all of its requests through
     * it.
     */
    GuidePresenter guidePresenter;

    private ImageAdapter imageAdapter;
    private VideoAdapter videoAdapter;
    /**
     * The order is kept in a field and, as JSON, in the arguments bundle for recreation.
     */
    private SDListModelData item;
    private DocumentAdapter documentAdapter;

    /**
     * The order is set on the field directly and also stored as JSON. When the system recreates
     * the fragment, only the arguments survive, and onCreateView decodes them.
     */
    public static GuideFragment newInstance(SDListModelData order) {
        GuideFragment fragment = new GuideFragment();
        fragment.item = order;
        Bundle args = new Bundle();
        args.putString("item", new Gson().toJson(order));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order is decoded only when the field is empty, so a fragment made by newInstance
        // reuses the same object without a JSON round trip.
        if (item == null && getArguments() != null) {
            item = new Gson().fromJson(getArguments().getString("item"), SDListModelData.class);
        }
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        unbinder = ButterKnife.bind(this, view);

        guidePresenter = new GuidePresenter(new GuideIntractor(), this);
        // The adapters are set up before callApis, because setData adds results to them and a
        // response could otherwise find them missing.
        initImageAdapter();
        initDocumentAdapter();
        initVideoAdapter();
        callApis(item);

        return view;
    }

    public void callApis(SDListModelData order) {
        // When getIs_payment returns 0, the guide stays hidden and no guide request is sent; any
        // other value shows the guide and sends the requests.
        if (order.getIs_payment() == 0) {
            llMainView.setVisibility(View.GONE);
            llPayment.setVisibility(View.VISIBLE);
        } else {
            llMainView.setVisibility(View.VISIBLE);
            llPayment.setVisibility(View.GONE);
            // Four independent requests, one per type; their responses can arrive in any order,
            // and each is routed by its type string. The video section uses the type "url".
            guidePresenter.getData(SharedPrefManager.getINSTANCE(context).getToken(), order.getDelivery_id(), "notes");
            guidePresenter.getData(SharedPrefManager.getINSTANCE(context).getToken(), order.getDelivery_id(), "image");
            guidePresenter.getData(SharedPrefManager.getINSTANCE(context).getToken(), order.getDelivery_id(), "doc");
            guidePresenter.getData(SharedPrefManager.getINSTANCE(context).getToken(), order.getDelivery_id(), "url");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initImageAdapter() {

        imageAdapter = new ImageAdapter(context);
        imageAdapter.setClickListener(this);

        // Nested scrolling is turned off, so this horizontal strip does not take part in the
        // parent's scrolling.
        recyclerViewImage.setNestedScrollingEnabled(false);
        recyclerViewImage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewImage.setAdapter(imageAdapter);
    }

    private void initDocumentAdapter() {
        documentAdapter = new DocumentAdapter(context);
        documentAdapter.setClickListener(this);
        // With horizontal orientation, the span count 2 is the number of rows, so for example five
        // documents fill two rows across three columns.
        recyclerViewDocument.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewDocument.setAdapter(documentAdapter);
    }

    private void initVideoAdapter() {

        videoAdapter = new VideoAdapter(context);
        videoAdapter.setClickListener(this);

        // This list is built with the application context, while the other lists use the
        // fragment's context.
        recyclerViewVideos.setLayoutManager(new LinearLayoutManager(SphereApp.getAppContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewVideos.setAdapter(videoAdapter);
    }

    @Override
    public void onItemClick(GuideData data, String type, int position) {
        // Only "image" and "doc" clicks do anything; any other type falls through the switch.
        switch (type) {
            case "image":
                // The tapped thumbnail becomes the shared element of a scene transition named by
                // R.string.image_transition, so ImageShowActivity can animate from it.
                ImageView imageView = recyclerViewImage.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.media);
                Intent intent = new Intent(context, ImageShowActivity.class);
                intent.putExtra("imageUri", data.getFile_path());
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, imageView, getString(R.string.image_transition));
                startActivity(intent, activityOptionsCompat.toBundle());
                break;
            case "doc":
                // The document's file path is parsed as a URI and opened with ACTION_VIEW, which
                // leaves it to another app to display.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getFile_path()));
                startActivity(i);
                break;
        }
    }


    @Override
    public void onItemClick(String url) {

    }

    @Override
    public void showImageLoader() {
        loaderImages.show();
    }

    @Override
    public void hideImageLoader() {
        // The hide methods act only when the loader field is set, while the show methods call it
        // without any check.
        if (loaderImages != null)
            loaderImages.hide();
    }

    @Override
    public void showVideoLoader() {
        loaderVideo.show();
    }

    @Override
    public void hideVideoLoader() {
        if (loaderVideo != null)
            loaderVideo.hide();
    }

    @Override
    public void showDocumentLoader() {
        loaderDocument.show();
    }

    @Override
    public void hideDocumentLoader() {
        if (loaderDocument != null)
            loaderDocument.hide();
    }

    @Override
    public void showInformationLoader() {
        loaderInformation.show();
    }

    @Override
    public void hideInformationLoader() {
        if (loaderInformation != null)
            loaderInformation.hide();
    }

    @Override
    public void setData(GuideModel guideModel, String type) {

        // For each type, a non-empty list fills its section and an empty one hides the section's
        // frame; a type that matches no case changes nothing.
        switch (type) {
            case "notes":
                if (guideModel.getData().size() > 0) {
                    // Only the first entry's notes are shown, even when the response holds several
                    // entries.
                    txtInformationDescription.setText(guideModel.getData().get(0).getNotes());
                } else {
                    frameInformation.setVisibility(View.GONE);
                }
                break;
            case "image":
                if (guideModel.getData().size() > 0) {
                    this.imageAdapter.addAll(guideModel.getData());
                } else {
                    frameImage.setVisibility(View.GONE);
                }
                break;
            case "url":
                if (guideModel.getData().size() > 0) {
                    // The video adapter takes plain URL strings, so the entries are mapped to
                    // their URLs first.
                    videoAdapter.addAll(getVideoArrayList(guideModel.getData()));
                } else {
                    frameVideos.setVisibility(View.GONE);
                }
                break;
            case "doc":
                if (guideModel.getData().size() > 0){
                    this.documentAdapter.addAll(guideModel.getData());
                } else {
                    frameDocument.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The order is kept, so entries whose URLs are a and b give the list [a, b]; whatever getUrl
     * returns, including null, is added as it is.
     */
    private ArrayList<String> getVideoArrayList(ArrayList<GuideData> guideDataList) {
        ArrayList<String> videoList = new ArrayList<>();
        for (int i = 0; i < guideDataList.size(); i++) {
            videoList.add(guideDataList.get(i).getUrl());
        }
        return videoList;
    }

    @Override
    public void showErrorView(String message, String type) {
        // An error only hides the matching section; the message is not shown to the user.
        switch (type) {
            case "notes":
                frameInformation.setVisibility(View.GONE);
                break;
            case "image":
                frameImage.setVisibility(View.GONE);
                break;
            case "url":
                frameVideos.setVisibility(View.GONE);
                break;
            case "doc":
                frameDocument.setVisibility(View.GONE);
                break;
        }
    }


    @OnClick(R.id.btnProceed)
    public void onClick() {
        checkCard();
    }

    /**
     * Shows the loader and fetches the user's card. A 200 stores the card and opens
     * CardDetailActivity with request code 1000, a 404 opens AddCardActivity with 1001, and any
     * other status shows the first message parsed from the error body.
     */
    private void checkCard() {
        DialogHelper.showProgressLoader(context);
        AddCardService addCardService = RetrofitApiClient.getClient().create(AddCardService.class);
        Call<Card> apiCall = addCardService.getCard(SharedPrefManager.getINSTANCE(context).getToken());
        apiCall.enqueue(new Callback<Card>() {
            @Override
            public void onResponse(Call<Card> call, Response<Card> response) {
                try {
                    if (response.code() == 200) {
                        DialogHelper.hideProgressLoader();
                        SharedPrefManager.getINSTANCE(context).storeCard(response.body());
                        Gson gson = new Gson();
                        Intent in = new Intent(context, CardDetailActivity.class);
                        in.putExtra("flag", "job-detail-activity");
                        // The order is passed as JSON of item.
                        in.putExtra("order", gson.toJson(item));
                        // The activity is started from context rather than from the fragment, so
                        // the result is delivered to that activity's onActivityResult.
                        context.startActivityForResult(in, 1000);
                    } else if (response.code() == 404) {
                        DialogHelper.hideProgressLoader();
                        Gson gson = new Gson();
                        Intent in = new Intent(context, AddCardActivity.class);
                        in.putExtra("flag", "job-detail-activity");
                        in.putExtra("order", gson.toJson(item));
                        context.startActivityForResult(in, 1001);
                    } else {
                        DialogHelper.hideProgressLoader();
                        Gson gson = new GsonBuilder().create();
                        // If the error body fails to parse, getError returns null, or the messages
                        // array is empty (so message[0] throws), control moves to the catch block,
                        // which shows the generic server-issue text.
                        Card error = gson.fromJson(response.errorBody().string(), Card.class);
                        String[] message = error.getError().getMessages();
                        DialogHelper.invalidDialog(context, getString(R.string.error), message[0]);
                    }
                } catch (Exception e) {
                    DialogHelper.hideProgressLoader();
                    // The loader is hidden first so it never stays on screen; the dialog is
                    // skipped when the fragment is detached, because getString would throw there.
                    if (!isAdded()) return;
                    DialogHelper.invalidDialog(context, getString(R.string.error), LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue");
                }
            }

            @Override
            public void onFailure(Call<Card> call, Throwable t) {
                DialogHelper.hideProgressLoader();
                if (!isAdded()) return;
                // A network failure shows the same server-issue text as a parse failure, not a
                // connectivity message.
                DialogHelper.invalidDialog(context, getString(R.string.error), LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue");
            }
        });
    }
}
