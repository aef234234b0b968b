/*
 * Creates an account. signUp checks the three trimmed fields in order and stops at the first empty
 * one. It then writes a User with status "pending" under a new push key and, on success, finishes
 * back to LoginActivity, which started this screen.
 */
package com.garnorio.bpwallet.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.models.User;

/**
 * Stores a new user under "Users/<push key>" with status "pending"; the admin approves it later.
 */
public class SignupActivity extends AppCompatActivity {

    private EditText userNameField, phoneField, passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        userNameField = findViewById(R.id.userNameField);
        phoneField = findViewById(R.id.phoneField);
        passwordField = findViewById(R.id.passwordField);
        Button signUpButton = findViewById(R.id.signUpButton);
        TextView loginText = findViewById(R.id.loginText);

        signUpButton.setOnClickListener(v -> signUp());
        // Login started this screen, so finishing goes back to it
        loginText.setOnClickListener(v -> finish());
    }

    private void signUp() {
        String userName = userNameField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();

        if (userName.isEmpty()) {
            userNameField.setError("Please enter user name");
            return;
        }
        if (phone.isEmpty()) {
            phoneField.setError("Please enter phone number");
            return;
        }
        if (password.isEmpty()) {
            passwordField.setError("Please enter password");
            return;
        }

        DatabaseReference usersRef = FirebaseDatabase.getInstance().getReference("Users");
        // push().getKey() makes a new unique key on the device without writing anything; the same
        // key becomes both the record's path and its userId field.
        String userId = usersRef.push().getKey();

        User user = new User();
        user.setUserId(userId);
        user.setUserName(userName);
        user.setPhone(phone);
        user.setPassword(password);
        // "pending" puts the record in PendingUsers, and LoginActivity's routeUser only shows a
        // waiting message for it.
        user.setStatus("pending");

        usersRef.child(userId).setValue(user)
                .addOnSuccessListener(aVoid -> {
                    Toast.makeText(this, "Account created, wait for the admin's approval", Toast.LENGTH_LONG).show();
                    // Finishes only on success; a failure keeps the form filled for another try.
                    finish();
                })
                .addOnFailureListener(e ->
                        Toast.makeText(this, "Sign up failed: " + e.getMessage(), Toast.LENGTH_SHORT).show());
    }
}
