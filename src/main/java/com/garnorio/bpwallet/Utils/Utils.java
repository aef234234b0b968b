/*
 * Groups session access and Firebase Realtime Database reads used across the app. The signed-in
 * user's uid lives in the "user_session" shared-preferences file under "user_id".
 * getCurrentUserDetails reads that uid and then fetches "Users/<uid>". Other reads fetch a user's
 * status, the "AdminActions" record, and the FCM tokens stored under "AdminActions/fcmToken" and
 * "Users/<uid>/fcmToken". Every database read is asynchronous and reports through one of the
 * nested single-method callback interfaces.
 */
package com.garnorio.bpwallet.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.garnorio.bpwallet.models.AdminActions;
import com.garnorio.bpwallet.models.User;

public class Utils {
    /**
     * Used by clearUserSession and getCurrentUserDetails; getCurrentUserUid uses the context
     * passed to it instead.
     */
    private Context context;
    private static final String PREF_NAME = "user_session";
    private static final String USER_ID_KEY = "user_id";
    public Utils(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no uid has been saved, for example after clearUserSession.
     */
    public String getCurrentUserUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(USER_ID_KEY, null);
    }
    public void clearUserSession() {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // clear() wipes every key in the session file, not only the uid; apply() writes
        // asynchronously.
        prefs.edit().clear().apply();
    }

    /**
     * The callback always receives a String, and failures arrive through it too. An error
     * therefore shows up as text such as "User not found" or "Error fetching user status: ..."
     * rather than as a separate signal.
     */
    public void getUserStatus(String uid, StatusCallback callback) {
        DatabaseReference usersRef = FirebaseDatabase.getInstance().getReference().child("Users");

        usersRef.child(uid).get()
                .addOnSuccessListener(snapshot -> {
                    if (snapshot.exists()) {
                        String status = snapshot.child("status").getValue(String.class);
                        if (status != null) {
                            callback.onStatusReceived(status);
                        } else {
                            callback.onStatusReceived("Status not found");
                        }
                    } else {
                        callback.onStatusReceived("User not found");
                    }
                })
                .addOnFailureListener(e -> {
                    callback.onStatusReceived("Error fetching user status: " + e.getMessage());
                });
    }

    /**
     * Completes synchronously with null when no uid is stored; otherwise it reports null for a
     * missing record or a failed read, and the mapped User on success.
     */
    public void getCurrentUserDetails(UserCallback callback) {
        String uid = getCurrentUserUid(context);
        if (uid == null) {
            callback.onUserReceived(null);
            return;
        }

        DatabaseReference usersRef = FirebaseDatabase.getInstance().getReference().child("Users");

        usersRef.child(uid).get()
                .addOnSuccessListener(snapshot -> {
                    if (snapshot.exists()) {
                        User user = snapshot.getValue(User.class);
                        callback.onUserReceived(user);
                    } else {
                        callback.onUserReceived(null);
                    }
                })
                .addOnFailureListener(e -> {
                    callback.onUserReceived(null);
                });
    }

    /**
     * Reads the single top-level "AdminActions" node and maps it onto AdminActions, with null for
     * a missing node or a failed read.
     */
    public void getAdminActions(AdminActionsCallback callback) {
        DatabaseReference adminActionsRef = FirebaseDatabase.getInstance().getReference().child("AdminActions");

        adminActionsRef.get()
                .addOnSuccessListener(snapshot -> {
                    if (snapshot.exists()) {
                        AdminActions adminActions = snapshot.getValue(AdminActions.class);
                        callback.onAdminActionsReceived(adminActions);
                    } else {
                        callback.onAdminActionsReceived(null);
                    }
                })
                .addOnFailureListener(e -> {
                    callback.onAdminActionsReceived(null);
                });
    }

    public interface StatusCallback {
        void onStatusReceived(String status);
    }

    public interface UserCallback {
        void onUserReceived(User user);
    }

    public interface AdminActionsCallback {
        void onAdminActionsReceived(AdminActions adminActions);
    }
    //interface to handle admin FCM token
    public interface AdminTokenCallback {
        void onTokenReceived(String token);
    }

    // Interface to receive a user's FCM token
    public interface UserFcmTokenCallback {
        void onTokenReceived(String token);
    }
    /**
     * The callback runs only when a token value exists. A missing value or a cancelled read calls
     * nothing, so a caller waiting on it gets no answer.
     */
    public static void getAdminFcmToken(AdminTokenCallback callback) {
        DatabaseReference adminTokenRef = FirebaseDatabase.getInstance().getReference("AdminActions").child("fcmToken");

        adminTokenRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists() && dataSnapshot.getValue() != null) {
                    String token = dataSnapshot.getValue(String.class);
                    callback.onTokenReceived(token);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Like getAdminFcmToken, the callback runs only when a token exists. The missing and cancelled
     * cases are only logged, so the caller is never notified of them.
     */
    public static void getUserFcmToken(String uid, UserFcmTokenCallback callback) {
        // Get a reference to the specific user's FCM token
        DatabaseReference userTokenRef = FirebaseDatabase.getInstance().getReference("Users").child(uid).child("fcmToken");

        // Add a listener to fetch the FCM token once
        userTokenRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Check if the token exists
                if (dataSnapshot.exists() && dataSnapshot.getValue() != null) {
                    String token = dataSnapshot.getValue(String.class);
                    Log.d("TAG", "FCM Token found for user " + uid);
                    callback.onTokenReceived(token);
                } else {
                    Log.w("TAG", "FCM Token not found for user " + uid);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("TAG", "Error fetching FCM token for user " + uid, databaseError.toException());
            }
        });
    }


}
