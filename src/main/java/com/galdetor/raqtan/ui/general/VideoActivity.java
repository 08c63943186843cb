/*
 * Records one video of at most ten seconds into a fixed file in the app's internal files directory
 * while a countdown runs on screen. The button toggles between two actions: it starts the timer
 * and the recording, or it stops the recording and cancels the timer. When the camera delivers the
 * video, the activity returns RESULT_OK with an empty intent and finishes. The caller therefore
 * has to know the fixed file name to find the recording. The timer is cancelled in onDestroy so
 * that its ticks do not touch views after the activity is gone.
 */
package com.galdetor.raqtan.ui.general;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.R;

import java.io.File;

public class VideoActivity extends BaseActivity {
    private CameraView camera;
    private FloatingActionButton photoButton;
    private ImageView image;
    private TextView tvTimer;
    private CountDownTimer countDownTimer;

    /**
     * One value sets both the countdown length and the camera's duration limit, which the camera
     * receives as an int.
     */
    long maxTimeInMilliseconds = 10000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        image = findViewById(R.id.image);
        tvTimer = findViewById(R.id.tvTimer);

        camera = findViewById(R.id.camera1);
        // The camera is tied to the activity lifecycle, so it opens and closes with the activity.
        camera.setLifecycleOwner(this);

        image = findViewById(R.id.imageView);

        photoButton = findViewById(R.id.photoButton);
        photoButton.setOnClickListener(videoOnClickListener);

        camera.setVideoCodec(VideoCodec.DEVICE_DEFAULT);
        camera.setAudio(Audio.ON);

        camera.addCameraListener(new CameraListener() {

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
            }

            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // No extras are added; the recording stays at the fixed path in getFilesDir().
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private final View.OnClickListener videoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (camera.isTakingVideo()) {
                camera.stopVideo();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            } else {
                // Every recording reuses this name, so a new recording overwrites the previous
                // one.
                File file = new File(getFilesDir(), "spherey_app_issue_video.mp4");
                // The countdown starts just before the recording with the same length, so both end
                // at about the same time.
                startTimer(maxTimeInMilliseconds, 1000);
                camera.takeVideo(file, (int) maxTimeInMilliseconds);
            }
        }
    };

    public void startTimer(final long finish, long tick) {
        countDownTimer = new CountDownTimer(finish, tick) {

            public void onTick(long millisUntilFinished) {

                // For example, 7400 ms left gives 7 seconds, shown as "00:07".
                long remainedSecs = millisUntilFinished / 1000;

                tvTimer.setText("00:0" + (remainedSecs % 60));
            }

            public void onFinish() {
                // Shown while the camera finishes writing, before onVideoTaken closes the
                // activity.
                tvTimer.setText(getString(R.string.finishing));
                cancel();
            }

        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // A timer still running would keep ticking after destruction and write to the text view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
