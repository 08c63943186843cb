/*
 * Lists tutorial videos fetched from the "tutorial/list" endpoint and opens the tapped video in
 * DisplayVideoActivity. onCreateView binds the views with ButterKnife, makes the toolbar the
 * activity's support action bar and attaches a TutorialVideosAdapter with this fragment as its
 * click listener. It then calls popStack when there is no connection, or requests the list
 * otherwise. Gson parses the response into the adapter, and an empty result swaps the list for a
 * "no video" text. The ButterKnife bindings made in onCreateView are released in onDestroyView.
 */
package com.galdetor.raqtan.Settings.tutorial_videos;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.tutorial_videos.model.TutorialVideoItem;
import com.galdetor.raqtan.Settings.tutorial_videos.model.TutorialVideosResponse;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class TutorialVideosFragment extends BaseFragment implements TutorialVideosAdapter.ItemClickListener {

    @BindView(R.id.tvNoVideo)
    TextView tvNoVideo;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    /**
     * This gets its own ButterKnife binding against the toolbar view, so bar_title is usable only
     * after initializeToolbar has run.
     */
    IncludedToolbar includedToolbar;

    private TutorialVideosAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initializeViews must follow ButterKnife.bind, because it uses list and toolbar, which
        // are null until they are bound.
        initializeViews(view);
        return view;
    }

    private void initializeViews(View view) {
        initializeToolbar();

        adapter = new TutorialVideosAdapter(context);
        adapter.setClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);

        // The adapter is attached before this check, so the RecyclerView has an adapter even when
        // no request is made and popStack is called.
        if (!helperUtils.isInternetAvailable()) {
            popStack();
            return;
        }

        callApi();
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binding with a target and a source view fills includedToolbar's annotated fields from
        // views found inside the toolbar.
        ButterKnife.bind(includedToolbar, toolbar);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        // These casts require the hosting context to be an AppCompatActivity; with the home icon
        // and the title hidden, bar_title is the only heading shown.
        ActionBar supportActionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        includedToolbar.bar_title.setText(getString(R.string.videos_proper_case));
    }

    private void callApi() {
        // The loader shown here is hidden in both onResponse and onError, so it is dismissed
        // whether the request succeeds or fails.
        DialogHelper.showProgressLoader(context);

        HashMap<String, String> params = new HashMap<>();
        // The request carries a single query parameter, type, with the value both.
        params.put("type", "both");

        RequestHandler.callGetRequest("tutorial/list", params, new NetworkCallback<ResponseBody>() {
            @Override
            public void onResponse(String response) {

                DialogHelper.hideProgressLoader();
                // getData() must return a non-null list, because both adapter.addAll and size()
                // are called on it.
                TutorialVideosResponse tvr = new Gson().fromJson(response, TutorialVideosResponse.class);

                final List<TutorialVideoItem> videoList = tvr.getData();
                adapter.addAll(videoList);

                // Only an empty result changes visibility; a non-empty one keeps the layout's
                // default visibility for the list and the text.
                if (videoList.size() == 0) {
                    tvNoVideo.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorMsg) {
                DialogHelper.hideProgressLoader();
                DialogHelper.invalidDialog(context, getString(R.string.error), errorMsg);
            }
        });
    }

    @Override
    public void onItemClickListener(TutorialVideoItem tutorialVideoItem, int pos, ImageView thumb) {

        // The extra keys must match the ones DisplayVideoActivity reads, video_url and
        // video_title, or that activity falls back to its default title and gets a null URL.
        Intent intent = new Intent(context, DisplayVideoActivity.class);
            intent.putExtra("video_url", tutorialVideoItem.getUrl());
            intent.putExtra("video_title", tutorialVideoItem.getTitle());
            startActivity(intent);

        // The platform fade animations replace the default activity-open transition for this
        // launch.
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * ButterKnife routes clicks on barMenuIcon here, and the cast requires the host to be
     * DashboardActivity.
     */
    @OnClick(R.id.barMenuIcon)
    public void openDrawer() {
        ((DashboardActivity) context).openDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife view references, so the fragment does not keep the
        // destroyed view hierarchy.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
