/*
 * Lists sign-ups waiting for approval and lets the admin approve them. A live listener on "Users"
 * refills pendingList with the records whose status is exactly "pending". The adapter is handed
 * showApproveDialog as its callback for a user. That dialog writes the credentials and status
 * "approved" in one update; the listener then fires again and the user no longer passes the
 * filter, so the row disappears without code here removing it. The listener is removed in
 * onDestroy.
 */
package com.garnorio.bpwallet.Activity.AdminAction;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.garnorio.bpwallet.Adapter.PendingUserAdapter;
import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.databinding.DialogApproveUserBinding;
import com.garnorio.bpwallet.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Live list of users whose status is "pending"; approving gives them BP credentials, and the
 * listener then drops them from the list.
 */
public class PendingUsers extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView noDataText;
    /**
     * Shared with the adapter and mutated in place by the listener.
     */
    private final ArrayList<User> pendingList = new ArrayList<>();
    private PendingUserAdapter adapter;
    private DatabaseReference usersRef;
    private ValueEventListener usersListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_user);

        recyclerView = findViewById(R.id.recyclerView);
        noDataText = findViewById(R.id.noDataText);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // showApproveDialog receives the chosen User, whose userId was set from its node key
        // below.
        adapter = new PendingUserAdapter(pendingList, this::showApproveDialog);
        recyclerView.setAdapter(adapter);

        usersRef = FirebaseDatabase.getInstance().getReference("Users");
        usersListener = usersRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Cleared first because each callback delivers the whole "Users" node; without it
                // every change would append duplicates.
                pendingList.clear();
                for (DataSnapshot userSnap : snapshot.getChildren()) {
                    User user = userSnap.getValue(User.class);
                    // Skips nodes that are not users; the key is the path used on approval.
                    if (user != null && "pending".equals(user.getStatus())) {
                        user.setUserId(userSnap.getKey());
                        pendingList.add(user);
                    }
                }
                adapter.notifyDataSetChanged();
                // The message shows only when no record is pending, e.g. after the last one is
                // approved.
                noDataText.setVisibility(pendingList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(PendingUsers.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        usersRef.removeEventListener(usersListener);
    }

    /**
     * Builds a fresh dialog for each user; Cancel dismisses without writing.
     */
    private void showApproveDialog(User user) {
        DialogApproveUserBinding dialogBinding = DialogApproveUserBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .create();

        dialogBinding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.btnSubmit.setOnClickListener(v -> {
            // Both inputs are trimmed, so a value of only spaces counts as empty and is rejected
            // with "Required".
            String bpName = dialogBinding.etBPName.getText().toString().trim();
            String bpPass = dialogBinding.etBPPassword.getText().toString().trim();
            if (TextUtils.isEmpty(bpName)) {
                dialogBinding.etBPName.setError("Required");
                return;
            }
            if (TextUtils.isEmpty(bpPass)) {
                dialogBinding.etBPPassword.setError("Required");
                return;
            }

            // Keys containing "/" address nested children, so one updateChildren call sets both
            // credential fields and the status together, and leaves the user's other fields as
            // they are.
            Map<String, Object> updates = new HashMap<>();
            updates.put("bp_credentional/bpname", bpName);
            updates.put("bp_credentional/bgpass", bpPass);
            updates.put("status", "approved");
            // Writes under Users/<key of the record>, the same key the listener stored in userId.
            usersRef.child(user.getUserId()).updateChildren(updates)
                    .addOnSuccessListener(aVoid -> {
                        Toast.makeText(this, "User approved", Toast.LENGTH_SHORT).show();
                        // The dialog closes only on success; on failure it stays open with the
                        // typed values, so the admin can try again.
                        dialog.dismiss();
                    })
                    .addOnFailureListener(e ->
                            Toast.makeText(this, "Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show());
        });

        dialog.show();
    }
}
