package com.galdetor.raqtan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdetor.raqtan.LoginModule.container.ContainerActivity;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.utils.LanguagePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app from its launcher against a running backend stand-in (-Draqtan.base_url=...), lets the splash
 * run and prints the texts of the screen it reaches. Not a test (its name keeps it out of Surefire's default run):
 * the README's "Commands" show how to run it. -Draqtan.language=en or ar starts as if that language was chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws InterruptedException {
        if (System.getProperty(RetrofitApiClient.BASE_URL_PROPERTY) == null) {
            throw new IllegalStateException("Start the stand-in and pass -D" + RetrofitApiClient.BASE_URL_PROPERTY + "=<its address>");
        }
        String language = System.getProperty("raqtan.language");
        if (language != null) LanguagePref.getInstance(RuntimeEnvironment.getApplication()).storeLanguage(language);
        Activity screen = Robolectric.buildActivity(ContainerActivity.class, new Intent()).setup().get();
        for (int i = 0; i < 60; i++) { // six seconds of the app's time: the splash waits 2.5 s after the version answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Intent next = shadowOf(screen).peekNextStartedActivity();
        System.out.println("\nScreen: " + (next != null ? next.getComponent().getShortClassName() + " (opened)"
                : ((ContainerActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName()));
        print(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
