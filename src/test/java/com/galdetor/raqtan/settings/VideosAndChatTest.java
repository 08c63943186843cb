/*
 * Plays a tutorial video and opens the support chat from the drawer of a fresh owner's dashboard.
 * The video test finds the YouTube player's WebView, calls the ready callbacks of the player's
 * JavaScript bridge by hand, and then checks the URL the player loaded. The chat test checks that
 * the visitor's name, email and phone are filled in and that ending the chat closes the screen.
 */
package com.galdetor.raqtan.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Settings.chat.ZendeskChatActivity;
import com.galdetor.raqtan.Settings.tutorial_videos.DisplayVideoActivity;
import com.galdetor.raqtan.Settings.tutorial_videos.TutorialVideosFragment;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;

import java.util.List;

import standin.Accounts;

/** The tutorial videos with their player, and the chat. */
public class VideosAndChatTest extends SettingsFlow {

    @Test
    public void tappedVideoPlaysTheIdFromItsUrlUnderItsTitle() {
        DashboardActivity d = dashboard(owner());
        ViewGroup list = drawer(d, R.id.llVideos, TutorialVideosFragment.class).requireView().findViewById(R.id.list);
        // Both seeded titles must be bound as rows before a row can be picked by its text.
        waitAdvancing("the videos", () -> texts(list).containsAll(List.of("Getting started with Raqtan", "Adding your restaurants and branches")));

        row(list, "Getting started with Raqtan").performClick();
        DisplayVideoActivity video = (DisplayVideoActivity) follow(d);
        // The player screen's bar shows the tapped row's title.
        assertEquals("Getting started with Raqtan", text(video.getWindow().getDecorView(), R.id.bar_title));
        // The player starts once the system announces a network, as a device does on registering for it.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        advance(100);
        WebView player = webView(video.findViewById(R.id.youtube_player_view));
        // The player registers its bridge on the WebView under the name "YouTubePlayerBridge". The
        // test fetches it from there to make the calls the player page would make.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        // Ready follows the IFrame API notice, in that order, before the player sends its load
        // call.
        bridge.sendReady();
        // The loaded script must name the id taken from the tapped video's URL.
        waitUntil("the video", () -> shadowOf(player).getLastLoadedUrl().startsWith("javascript:loadVideo('aqz-KE-bpKQ'"));
    }

    @Test
    public void chatOpensWithTheUsersDetailsAndClosesWhenItEnds() {
        Accounts.Account a = owner();
        DashboardActivity d = dashboard(a);
        // The chat item is tapped directly because it opens an activity, not a fragment for
        // drawer().
        d.findViewById(R.id.llChant).performClick();
        waitAdvancing("the chat", () -> opened(ZendeskChatActivity.class));
        Activity chat = follow(d);
        View root = chat.getWindow().getDecorView();
        // "Sara Ali" is owner()'s first and last name joined; the email and phone come from the
        // same account.
        waitUntil("the visitor's details", () -> texts(root).containsAll(List.of("Sara Ali", a.email, a.phone)));

        withText(root, "End chat").performClick();
        assertTrue(chat.isFinishing());
    }

    /**
     * Depth-first search in child order for the first WebView under v. It returns null when there
     * is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
