/*
 * Plays a YouTube video full screen, taking the video's URL and title from the "video_url" and
 * "video_title" extras. onCreate sets explode window transitions, binds the layout, titles the
 * toolbar and extracts the video id from the URL. The id is handed to the player only once the
 * player reports ready. The player view observes the activity lifecycle and is released in
 * onDestroy.
 */
package com.galdetor.raqtan.Settings.tutorial_videos;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Explode;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.databinding.ActivityDisplayVideoBinding;
import com.galdetor.raqtan.utils.HelperUtils;

public class DisplayVideoActivity extends AppCompatActivity {

    private ActivityDisplayVideoBinding binding;
    /**
     * initializeToolbar reads this field, so the extra must be stored here before that method is
     * called.
     */
    String videoTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAnimation();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_display_video);

        final Intent intent = getIntent();
        final String videoUrl = intent.getStringExtra("video_url");
        videoTitle = intent.getStringExtra("video_title");


        initializeToolbar();
        // videoId is captured by the listener below, and loadVideo runs only in onReady, after the
        // player has initialised; the 0 starts playback at zero seconds.
        String videoId = HelperUtils.extractYTId(videoUrl, false);

        // As a lifecycle observer, the player view receives the activity's lifecycle events.
        getLifecycle().addObserver(binding.youtubePlayerView);
        binding.youtubePlayerView.enterFullScreen();

        binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
    }

    public void setAnimation() {
        Explode explode = new Explode();
        explode.setDuration(500);
        getWindow().setExitTransition(explode);
        getWindow().setEnterTransition(explode);
    }

    private void initializeToolbar() {
        binding.topToolbar.barIcon.setImageResource(R.drawable.back_icon_white_issues);

        // getStringExtra returns null when the extra is missing, so both null and empty titles
        // fall back to the generic videos string.
        if (videoTitle != null && !videoTitle.equals("")) {
            binding.topToolbar.barTitle.setText(videoTitle);
        } else {
            binding.topToolbar.barTitle.setText(getString(R.string.videos_proper_case));
        }

        // finishAfterTransition closes the activity while running the 500 ms explode exit
        // transition set in setAnimation.
        binding.topToolbar.barIcon.setOnClickListener(view -> finishAfterTransition());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player frees its resources once the activity is destroyed.
        binding.youtubePlayerView.release();
    }
}
