/*
 * The launcher screen. When Utils returns a saved user id, routeUser runs at once. Otherwise the
 * login button runs loginUser, which reads "Users" once and looks for a child whose userName and
 * password equal the trimmed input. The key of the first match is saved as the session, and
 * routeUser runs with token storing turned on. routeUser gets the user's status from Utils and
 * opens the admin panel or the main screen, or else shows a toast and leaves the user here.
 */
package com.garnorio.bpwallet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garnorio.bpwallet.Utils.Utils;
import com.garnorio.bpwallet.databinding.ActivityLoginBinding;

/**
 * The launcher: a saved session routes on at once; otherwise user name and password are checked
 * against "Users" and the matching record's key becomes the session.
 */
public class LoginActivity extends AppCompatActivity {

    private ActivityLoginBinding binding;
    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        utils = new Utils(this);

        // Already signed in: route without the form
        String uid = utils.getCurrentUserUid(this);
        // The form below is still wired, so a pending user routed from a saved session stays on
        // this screen and can log in again.
        if (uid != null) {
            routeUser(uid, false);
        }

        binding.loginButton.setOnClickListener(v -> loginUser());
        binding.signupButton.setOnClickListener(v -> startActivity(new Intent(this, SignupActivity.class)));
    }

    private void loginUser() {
        // Trimmed like SignupActivity's input, so the stored and entered values compare equal
        // despite surrounding spaces.
        String userName = binding.userNameField.getText().toString().trim();
        String password = binding.passwordField.getText().toString().trim();

        if (userName.isEmpty()) {
            binding.userNameField.setError("Please enter user name");
            return;
        }
        if (password.isEmpty()) {
            binding.passwordField.setError("Please enter password");
            return;
        }

        FirebaseDatabase.getInstance().getReference("Users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Scans every user in the snapshot's order and stops at the first child whose name
                // and password both match.
                for (DataSnapshot userSnap : snapshot.getChildren()) {
                    if (userName.equals(userSnap.child("userName").getValue(String.class))
                            && password.equals(userSnap.child("password").getValue(String.class))) {
                        String uid = userSnap.getKey();
                        // The session Utils reads: preferences "user_session", key "user_id"
                        getSharedPreferences("user_session", MODE_PRIVATE).edit().putString("user_id", uid).apply();
                        routeUser(uid, true);
                        return;
                    }
                }
                // Reached only when no child matched.
                Toast.makeText(LoginActivity.this, "Invalid username or password", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(LoginActivity.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Routes by the user's status; after a login the push token is stored as well
    private void routeUser(String uid, boolean storeToken) {
        // A status other than "admin", "approved" or "pending" is shown as is in a short toast,
        // and the user stays here.
        utils.getUserStatus(uid, status -> {
            if (storeToken) {
                // Saved before routing and only after a form login; a saved session skips it.
                saveFcmToken(uid, "admin".equals(status));
            }
            if ("admin".equals(status)) {
                startActivity(new Intent(this, AdminPanelActivity.class));
                finish();
            } else if ("approved".equals(status)) {
                startActivity(new Intent(this, MainActivity2.class));
                finish();
            } else if ("pending".equals(status)) {
                Toast.makeText(this, "Your account is awaiting the admin's approval", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, status, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // The admin's token goes to AdminActions, a user's to its own record
    private void saveFcmToken(String uid, boolean isAdmin) {
        // The token arrives asynchronously, and the database write is not awaited or checked.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            if (isAdmin) {
                FirebaseDatabase.getInstance().getReference("AdminActions").child("fcmToken").setValue(token);
            } else {
                FirebaseDatabase.getInstance().getReference("Users").child(uid).child("fcmToken").setValue(token);
            }
        });
    }
}
