/*
 * Plays one looping video whose address arrives as a string extra under KEY_MEDIA_PATH. onCreate
 * binds the player view, forces the address to https, builds a media source that matches its
 * stream format and prepares a single player. onStart and onStop switch play-when-ready on and
 * off, and onDestroy releases the player.
 */
package com.galdetor.raqtan.ImageVideoActivity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.galdetor.raqtan.R;

public class VideoShowActivity extends AppCompatActivity {

    /**
     * Intent extra key that a caller must set before starting this activity.
     */
    public static final String KEY_MEDIA_PATH = "com.galdetor.customer.ImageVideoActivity.KEY_MEDIA_PATH";

    @BindView(R.id.playerView)
    protected PlayerView playerView;

    private String imageVideoUrl = "";
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);

        ButterKnife.bind(this);

        imageVideoUrl = getIntent().getStringExtra(KEY_MEDIA_PATH);
        // The rewrite runs only when "https" appears nowhere, ignoring case, and it replaces every
        // "http". A scheme of http becomes https, and an address that is already secure is left
        // alone.
        if (!imageVideoUrl.toLowerCase().contains("https"))
            imageVideoUrl = imageVideoUrl.replace("http", "https");

        // The player is tied to the application context, and onStart, onStop and onDestroy all use
        // the instance created here.
        player = ExoPlayerFactory.newSimpleInstance(getApplicationContext());
        playerView.setPlayer(player);

        MediaSource mediaSource = buildMediaSource(Uri.parse(imageVideoUrl));
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // Set the repeat mode to repeat all videos
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The type comes from the end of the URI's path: .m3u8 gives HLS and .mpd gives DASH,
        // while a plain file such as .mp4 falls to TYPE_OTHER.
        int type = Util.inferContentType(uri);
        // The HTTP factory sends a user agent built from the app name and uses the library's
        // default connect and read timeouts. The final true allows redirects between http and
        // https.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name)), null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the superclass finishes destroying the activity.
        player.release();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback pauses whenever the screen stops; the player is released on destroy.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        player.setPlayWhenReady(true);
    }
}
