/*
 * Builds an FCM HTTP v1 message of the form
 * {"message":{"token":…,"notification":{"title":…,"body":…}}} and POSTs it with a bearer
 * credential read from string resources. The endpoint and credential are resolved on the caller's
 * thread, where the Context is used, and the network work then runs on a new thread, so the call
 * returns at once and reports nothing back.
 */
package com.garnorio.bpwallet.Utils;

import android.content.Context;
import android.util.Log;

import com.garnorio.bpwallet.R;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one push through FCM's HTTP v1 API, off the main thread; failures are logged, never thrown.
 * The system property "fcm.url", when set, replaces the endpoint.
 */
public class FirebasePushSender {
    private static final String TAG = "FirebasePushSender";

    public static void sendPushToToken(Context context, String token, String title, String body) {
        // The property is read on each call, so setting "fcm.url" before a call redirects that
        // call; otherwise the URL is built from the project_id resource.
        String endpoint = System.getProperty("fcm.url",
                "https://fcm.googleapis.com/v1/projects/" + context.getString(R.string.project_id) + "/messages:send");
        String credential = context.getString(R.string.fcm_access_token);

        // Each call starts its own thread with no queue, so several sends can run at the same time
        // and finish in any order.
        new Thread(() -> {
            try {
                JSONObject notification = new JSONObject().put("title", title).put("body", body);
                JSONObject message = new JSONObject().put("token", token).put("notification", notification);
                // The body is encoded as UTF-8, so titles and bodies with non-ASCII text keep
                // their characters.
                byte[] payload = new JSONObject().put("message", message).toString().getBytes(StandardCharsets.UTF_8);

                HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Authorization", "Bearer " + credential);
                connection.setRequestProperty("Content-Type", "application/json; UTF-8");
                // Closing the stream in try-with-resources finishes the request body before the
                // response is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
                // getResponseCode waits for the server's reply; the code is only logged, so a 4xx
                // or 5xx answer does not reach the catch block.
                Log.d(TAG, "FCM response: " + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                Log.e(TAG, "Failed to send push", e);
            }
        }).start();
    }
}
