/*
 * Receives push messages, turns their payload into a system notification that opens
 * DashboardActivity with a job id and view code, and registers refreshed push tokens with the
 * backend. A message can carry its fields in the data map under plain keys, or in a notification
 * block whose extra fields sit in a JSON string under the data key "custom". Each form is read
 * separately, and both feed sendNotification. sendNotification maps the view code to a destination
 * and may also send a local broadcast. It posts under one fixed id unless the message is flagged
 * silent.
 */
package com.galdetor.raqtan.firebase;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectMainResponse;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.ui.auth.models.post.post_notification.PostRx;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;
import com.galdetor.raqtan.utils.RxBus;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SphereFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "BASE_APP_TAG: ";
    private String lastNotificationMessage = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // Every incoming message first posts a PostRx with type 5 on RxBus, before the payload is
        // checked, so subscribers hear of it even when no notification follows.
        PostRx postRxMessage = new PostRx();
        postRxMessage.setPostType(5);
        RxBus.getInstance().send(postRxMessage);

        String view;
        String jobId;
        String image;
        String title;
        String body;
        // Defaults to "false", so a message without an is_silent field is shown.
        String isSilent = "false";

        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {

            // The data form is used only when a "view" key is present. view_id, image, title and
            // body may still be null.
            if (remoteMessage.getData().get("view") != null) {

                try {
                    view = remoteMessage.getData().get("view");
                    jobId = remoteMessage.getData().get("view_id");
                    image = remoteMessage.getData().get("image");

                    title = remoteMessage.getData().get("title");
                    body = remoteMessage.getData().get("body");
                    if (remoteMessage.getData().get("is_silent") != null) {
                        isSilent = remoteMessage.getData().get("is_silent");
                    }

                    Log.e(TAG, "Notification from data");
                    Log.e(TAG, "view " + view);
                    Log.e(TAG, "jobId " + jobId);
                    Log.e(TAG, "image " + image);
                    Log.e(TAG, "title " + title);
                    Log.e(TAG, "body " + body);
                    Log.e(TAG, "isSilent " + isSilent);


                    sendNotification(title, body, jobId, view, image, isSilent);

                } catch (Exception e) {
                    e.printStackTrace();

                    Log.v("appfirebase", e.getLocalizedMessage());
                }
            }

        }

        // This check runs independently of the data block above. A message with both a "view" key
        // and a notification body whose "custom" JSON parses calls sendNotification twice, and the
        // second post replaces the first under the same id.
        if (remoteMessage.getNotification() != null) {

            if (remoteMessage.getNotification().getBody() != null) {

                Map<String, String> notificationPayload = remoteMessage.getData();


                try {

                    // A missing "custom" entry or malformed JSON makes this constructor throw. The
                    // catch below then skips the notification for this form.
                    JSONObject jsonObjectCustom = new JSONObject(notificationPayload.get("custom"));
                    // optString yields "" for a missing key, so an absent view falls to the
                    // default branch in sendNotification and the notification has no tap target.
                    view = jsonObjectCustom.optString("view");
                    jobId = jsonObjectCustom.optString("view_id");
                    image = jsonObjectCustom.optString("image");

                    // optString returns "" rather than null for a missing key, so a missing
                    // key keeps the default and the notification is shown.
                    if (jsonObjectCustom.has("is_silent")) {
                        isSilent = jsonObjectCustom.optString("is_silent");
                    }

                    Log.e(TAG, "Notification from Notification payload");
                    Log.e(TAG, "view " + view);
                    Log.e(TAG, "jobId " + jobId);
                    Log.e(TAG, "image " + image);
                    Log.e(TAG, "title " + remoteMessage.getNotification().getTitle());
                    Log.e(TAG, "body " + remoteMessage.getNotification().getBody());
                    Log.e(TAG, "isSilent " + isSilent);

                    sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), jobId, view, image, isSilent);

                } catch (Exception e) {
                    e.printStackTrace();

                    Log.v("appfirebase", e.getLocalizedMessage());
                }

            }
        }
    }


    @Override
    public void onNewToken(String token) {
        Log.e(TAG, " onNewToken");
        // Called when the push token changes. The new token is uploaded at once.
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        // Sends the signed-in user's saved token, the new push token, the device id and the
        // platform string "android". Both callbacks are empty, so the outcome is not acted on and
        // a failed upload is not retried here.
        RetrofitApiClient.getClient().create(IssueService.class).sendFirebaseTokenToServer(
                SharedPrefManager.getINSTANCE(this).getToken(), token, HelperUtils.getDeviceId(this), "android")
                .enqueue(new Callback<QuotationAcceptRejectMainResponse>() {
                    @Override
                    public void onResponse(Call<QuotationAcceptRejectMainResponse> call, Response<QuotationAcceptRejectMainResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<QuotationAcceptRejectMainResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Reports foreground only when some process at foreground importance lists this app's package.
     * Otherwise, including when no process matches, it returns true for background.
     */
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }

        return isInBackground;
    }


    private void sendNotification(String title, String messageBody, String jobId,
                                  String view, String image, String isSilent) {

        try {
            if (!lastNotificationMessage.equals("")) {

                if (lastNotificationMessage.equals(messageBody)) {
                    return;
                }

            }

            PendingIntent pendingIntent = null;

            Intent notificationBroadcastIntent = new Intent("FIREBASE_NOTIFICATION_ACTION");


            Intent intent = new Intent(this, DashboardActivity.class);
            int viewTypePosition;
            // Maps each known view code to a branch below. Any other code, including "", gives -1
            // and the default branch.
            switch (view) {
                case "1006":
                    viewTypePosition = 1;
                    break;
                case "1007":
                    viewTypePosition = 4;
                    break;
                case "1011":
                    viewTypePosition = 2;
                    break;
                case "1012":
                    viewTypePosition = 0;
                    break;
                case "1013":
                    viewTypePosition = 3;
                    break;
                default:
                    viewTypePosition = -1;
                    break;
            }
            // Each branch writes its own view code back as NOTIFICATION_VIEW_TYPE. For example,
            // view "1011" with view_id "42" takes branch 2, and a tap opens DashboardActivity with
            // NOTIFICATION_JOB_ID "42" and NOTIFICATION_VIEW_TYPE "1011". A branch that breaks
            // early, or the default, leaves pendingIntent null. The notification is still built,
            // but tapping it opens nothing.
            switch (viewTypePosition) {

                case 0:
                    // Branch 0 needs a non-empty job id, like branches 1 to 3. Without one it
                    // skips the intent.
                    if (jobId != null) {
                        if (jobId.equals(""))
                            break;
                    } else {
                        break;
                    }

                    intent.putExtra("NOTIFICATION_JOB_ID", jobId);
                    intent.putExtra("NOTIFICATION_VIEW_TYPE", "1012");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Required to resume our Activity.
                    // All branches use request code 0, so with FLAG_UPDATE_CURRENT a newer
                    // notification overwrites the extras of any still-pending earlier intent.
                    // FLAG_ONE_SHOT lets the intent fire only once, and FLAG_IMMUTABLE stops
                    // receivers from changing it.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    break;
                case 1:
                    if (jobId == null || jobId.equals(""))
                        break;

                    // Branch 1 also broadcasts FIREBASE_NOTIFICATION_ACTION inside the app with
                    // the job id. A screen that is open and listening can react at once, besides
                    // the tappable notification.
                    notificationBroadcastIntent.putExtra("KEY_FIREBASE_JOB_ID", jobId);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(notificationBroadcastIntent);

                    intent.putExtra("NOTIFICATION_JOB_ID", jobId);
                    intent.putExtra("NOTIFICATION_VIEW_TYPE", "1006");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Required to resume our Activity.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    break;
                case 2:
                    if (jobId == null || jobId.equals(""))
                        break;

                    intent.putExtra("NOTIFICATION_JOB_ID", jobId);
                    intent.putExtra("NOTIFICATION_VIEW_TYPE", "1011");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Required to resume our Activity.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    break;
                case 3:
                    if (jobId == null || jobId.equals(""))
                        break;

                    intent.putExtra("NOTIFICATION_JOB_ID", jobId);
                    intent.putExtra("NOTIFICATION_VIEW_TYPE", "1013");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Required to resume our Activity.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    break;
                case 4:
                    // Branch 4 broadcasts without a job id extra and does not check jobId, so the
                    // NOTIFICATION_JOB_ID extra may be null or empty.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(notificationBroadcastIntent);

                    intent.putExtra("NOTIFICATION_JOB_ID", jobId);
                    intent.putExtra("NOTIFICATION_VIEW_TYPE", "1007");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Required to resume our Activity.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    break;
                default:

                    break;
            }

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, "ID: Sphere Channel")
                            .setSmallIcon(R.drawable.app_icon_new)
                            .setColor(ContextCompat.getColor(this, R.color.dark_gradient_color_1))
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setContentText(messageBody)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android 8. Creating the channel again with the same id
            // leaves an existing one's user settings in place, and the id must match the channel
            // id given to the builder above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("ID: Sphere Channel",
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            Log.e(TAG, "is Silent inside notify: " + isSilent);

            // Only a value equal to "false", ignoring case, posts the notification, so "true", "1"
            // or "" stay silent. Silent messages still send the broadcasts above. The fixed id 0
            // means each posted notification replaces the previous one.
            if (isSilent.equalsIgnoreCase("false")) {
                notificationManager.notify(0, notificationBuilder.build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
