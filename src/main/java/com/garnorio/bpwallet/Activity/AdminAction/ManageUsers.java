/*
 * Shows every user from the Users node in a RecyclerView, with a progress bar until the first
 * snapshot arrives; each snapshot rebuilds the shared userList in place.
 */
package com.garnorio.bpwallet.Activity.AdminAction;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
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
import com.garnorio.bpwallet.Adapter.UserAdapter;
import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Live list of every node under "Users"; the listener stays attached until the activity is
 * destroyed, so any change refreshes the whole list.
 */
public class ManageUsers extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Passed to the adapter, so it is cleared and refilled rather than replaced.
     */
    List<User> userList = new ArrayList<>();
    UserAdapter adapter;
    DatabaseReference usersRef;
    ValueEventListener usersListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_users);

        recyclerView = findViewById(R.id.recyclerViewUsers);
        progressBar = findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter(this, userList);
        recyclerView.setAdapter(adapter);

        usersRef = FirebaseDatabase.getInstance().getReference("Users");

        loadUsers();
    }

    private void loadUsers() {
        // The list stays hidden until the first snapshot arrives, which then shows it and hides
        // the progress bar.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        usersListener = usersRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                userList.clear();
                for (DataSnapshot userSnap : snapshot.getChildren()) {
                    // Each child is mapped to User by field names, and the result is added without
                    // filtering.
                    User user = userSnap.getValue(User.class);
                    userList.add(user);
                }

                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On error the list stays hidden and the error is shown.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ManageUsers.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the stored reference so that exactly the listener added in loadUsers is detached.
        usersRef.removeEventListener(usersListener);
    }

}
