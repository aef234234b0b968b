/*
 * The admin's home screen. Five cards start the management screens. Three cards open
 * showLinkDialog, each with its own child key under AdminActions, where the dialog loads and saves
 * one text value. The message card opens showMessageDialog, which passes the text to
 * sendMessageToUsers. That method reads "Users" once and pushes the text to every record with a
 * non-empty fcmToken. Log out clears the session through Utils and returns to LoginActivity.
 */
package com.garnorio.bpwallet.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.garnorio.bpwallet.Activity.AdminAction.ManageAccounts;
import com.garnorio.bpwallet.Activity.AdminAction.ManageDeposits;
import com.garnorio.bpwallet.Activity.AdminAction.ManageUsers;
import com.garnorio.bpwallet.Activity.AdminAction.ManageWithdraw;
import com.garnorio.bpwallet.Activity.AdminAction.PendingUsers;
import com.garnorio.bpwallet.Utils.FirebasePushSender;
import com.garnorio.bpwallet.Utils.Utils;
import com.garnorio.bpwallet.databinding.ActivityAdminPanelBinding;
import com.garnorio.bpwallet.databinding.DialogUpdateAdminValueBinding;

/**
 * The admin's home: one card per admin task, the three links under AdminActions, a message to
 * every user with a push token, and log out.
 */
public class AdminPanelActivity extends AppCompatActivity {

    private ActivityAdminPanelBinding binding;
    /**
     * The AdminActions node, holding the link values edited here; LoginActivity also stores the
     * admin's push token under it.
     */
    private DatabaseReference adminRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdminPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adminRef = FirebaseDatabase.getInstance().getReference("AdminActions");

        binding.depositsCard.setOnClickListener(v -> startActivity(new Intent(this, ManageDeposits.class)));
        binding.withdrawRequestsCard.setOnClickListener(v -> startActivity(new Intent(this, ManageWithdraw.class)));
        binding.manageUsersCard.setOnClickListener(v -> startActivity(new Intent(this, ManageUsers.class)));
        binding.pendingUserRequestsCard.setOnClickListener(v -> startActivity(new Intent(this, PendingUsers.class)));
        binding.manageAccountCard.setOnClickListener(v -> startActivity(new Intent(this, ManageAccounts.class)));

        // The second argument is the child name under AdminActions that the dialog reads and
        // writes.
        binding.updateVideoCard.setOnClickListener(v -> showLinkDialog("Video Link", "videoLink"));
        binding.updateWebsiteCard.setOnClickListener(v -> showLinkDialog("Website Link", "websiteLink"));
        binding.updateWhatsAppCard.setOnClickListener(v -> showLinkDialog("WhatsApp Link", "whatsappLink"));
        binding.sendMessageCard.setOnClickListener(v -> showMessageDialog());

        binding.ivLogout.setOnClickListener(v -> {
            new Utils(this).clearUserSession();
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing removes the panel, so Back after logging out does not return to it.
            finish();
        });
    }

    // Opens the value dialog filled with AdminActions/<key> and saves the new value there.
    private void showLinkDialog(String title, String key) {
        DialogUpdateAdminValueBinding dialogBinding = DialogUpdateAdminValueBinding.inflate(getLayoutInflater());
        // The dialog appears at once and the field fills when this read returns; a missing value
        // reads as null, which leaves the field empty.
        adminRef.child(key).get().addOnSuccessListener(snapshot ->
                dialogBinding.inputValue.setText(snapshot.getValue(String.class)));

        new AlertDialog.Builder(this)
                .setTitle("Update " + title)
                .setView(dialogBinding.getRoot())
                .setPositiveButton("Save", (dialog, which) -> {
                    String value = dialogBinding.inputValue.getText().toString().trim();
                    // An AlertDialog button dismisses the dialog after its handler runs, so empty
                    // input only shows the toast and nothing is written.
                    if (TextUtils.isEmpty(value)) {
                        Toast.makeText(this, title + " cannot be empty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only success gives feedback; a failed write shows nothing.
                    adminRef.child(key).setValue(value)
                            .addOnSuccessListener(aVoid -> Toast.makeText(this, title + " updated", Toast.LENGTH_SHORT).show());
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    // Sends the typed text by push to every user that has a token.
    private void showMessageDialog() {
        DialogUpdateAdminValueBinding dialogBinding = DialogUpdateAdminValueBinding.inflate(getLayoutInflater());

        new AlertDialog.Builder(this)
                .setTitle("Send Message")
                .setView(dialogBinding.getRoot())
                .setPositiveButton("Send", (dialog, which) -> {
                    String message = dialogBinding.inputValue.getText().toString().trim();
                    if (TextUtils.isEmpty(message)) {
                        Toast.makeText(this, "Message cannot be empty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendMessageToUsers(message);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Reads the whole "Users" node once, then sends one push per token.
     */
    private void sendMessageToUsers(String message) {
        FirebaseDatabase.getInstance().getReference("Users")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Counts pushes started, not pushes delivered: with three users, one of
                        // them without a token, the toast reads "Message sent to 2 users".
                        int sent = 0;
                        for (DataSnapshot userSnap : snapshot.getChildren()) {
                            String token = userSnap.child("fcmToken").getValue(String.class);
                            // Skips both a missing and an empty token.
                            if (!TextUtils.isEmpty(token)) {
                                FirebasePushSender.sendPushToToken(AdminPanelActivity.this, token, "Message from Admin", message);
                                sent++;
                            }
                        }
                        Toast.makeText(AdminPanelActivity.this, "Message sent to " + sent + " users", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(AdminPanelActivity.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
