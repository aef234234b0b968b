// Stand-in for FirebaseMessaging, which no registry serves: only the device's push token, written
// from how the app calls it. The token is random, made once per process, the same on every call.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String TOKEN = "stub-" + UUID.randomUUID().toString().replace("-", "");

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
