/*
 * Admin screen that lists deposit transactions from every user, filtered by a status chosen in a
 * spinner. The transactions node is read as transactions/<userId>/<transactionId>. Each match is
 * copied into depositRequestList, which the adapter displays, with both keys stored on the object.
 * The adapter is created only after Utils.getCurrentUserDetails calls back, and that callback also
 * starts the first load. Selecting a spinner item reloads with the new status, and onDestroy
 * removes the listener that is still active.
 */
package com.garnorio.bpwallet.Activity.AdminAction;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.garnorio.bpwallet.Adapter.DepositRequestAdapter;
import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.Utils.Utils;
import com.garnorio.bpwallet.models.Transaction;

import java.util.ArrayList;
import java.util.List;

public class ManageDeposits extends AppCompatActivity {

    private RecyclerView recyclerView;
    private DepositRequestAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<Transaction> depositRequestList;
    private DatabaseReference databaseRef;
    private TextView emptyStateView;
    private Spinner spinnerStatusFilter;
    /**
     * The one live listener on transactions, kept so it can be replaced or removed.
     */
    private ValueEventListener transactionsListener;

    /**
     * Matches the first spinner item, so the initial load and the initial selection agree.
     */
    private String selectedStatus = "pending"; // default status filter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_deposits);

        recyclerView = findViewById(R.id.rv_deposit_requests);
        emptyStateView = findViewById(R.id.tv_empty_state);

        databaseRef = FirebaseDatabase.getInstance().getReference();
        depositRequestList = new ArrayList<>();

        // The adapter and the first load wait for this callback; until it runs, adapter is null.
        new Utils(this).getCurrentUserDetails(user -> {
            adapter = new DepositRequestAdapter(this, depositRequestList);
            recyclerView.setAdapter(adapter);
            loadDepositRequests();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Spinner setup
        spinnerStatusFilter = findViewById(R.id.spinner_status_filter);
        // These strings are compared directly with each transaction's status, and "all" turns the
        // status check off.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item,
                new String[]{"pending", "completed", "failed", "all"});
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatusFilter.setAdapter(spinnerAdapter);

        spinnerStatusFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedStatus = parent.getItemAtPosition(position).toString();
                loadDepositRequests(); // reload filtered data
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // no-op
            }
        });
    }

    private void loadDepositRequests() {
        // Each call replaces the previous persistent listener, so the list is rebuilt once per
        // change with the current selectedStatus; onDestroy removes the last one.
        if (transactionsListener != null) {
            databaseRef.child("transactions").removeEventListener(transactionsListener);
        }
        transactionsListener = databaseRef.child("transactions").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                depositRequestList.clear();
                boolean found = false;

                for (DataSnapshot userSnap : snapshot.getChildren()) {
                    // The user key is not part of the stored transaction, so it is attached here
                    // for the adapter.
                    String userId = userSnap.getKey(); // gets the user's UID
                    for (DataSnapshot transSnap : userSnap.getChildren()) {

                        Transaction t = transSnap.getValue(Transaction.class);
                        // Type must be exactly "deposit", while status is compared ignoring case;
                        // with "pending" selected, a stored "Pending" matches.
                        if (t != null && "deposit".equals(t.getType())) {
                            boolean statusMatch = selectedStatus.equals("all") || selectedStatus.equalsIgnoreCase(t.getStatus());

                            if (statusMatch) {
                                t.setTransactionId(transSnap.getKey());
                                t.setUserId(userId);
                                depositRequestList.add(t);
                                found = true;
                            }
                        }

                    }
                }

                // A snapshot can arrive before the adapter exists, e.g. after a spinner selection;
                // the list is still filled, and the adapter built later shows it.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // found is true exactly when at least one transaction was added, and it switches
                // between the empty-state text and the list.
                if (found) {
                    emptyStateView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyStateView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On error the current list and visibility stay as they were.
                Snackbar.make(recyclerView,
                        "Error loading deposit requests: " + error.getMessage(),
                        Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (transactionsListener != null) {
            databaseRef.child("transactions").removeEventListener(transactionsListener);
        }
    }
}
