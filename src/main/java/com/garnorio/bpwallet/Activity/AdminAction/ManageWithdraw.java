/*
 * Lists withdrawals from the "transactions" node, which holds one child per user and, under each,
 * one child per transaction. A value listener on that node stores every new snapshot in
 * lastSnapshot. Both that listener and the status spinner call showWithdrawRequests, which
 * rebuilds the shared list from lastSnapshot and the chosen status, then refreshes the adapter and
 * the empty-state view. The listener is added in onCreate and removed in onDestroy.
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
import com.garnorio.bpwallet.Adapter.WithdrawRequestAdapter;
import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.models.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The admin's withdraw requests: withdrawals of every user with the chosen status; a row opens
 * WithdrawTransactionActivity.
 */
public class ManageWithdraw extends AppCompatActivity {

    private RecyclerView recyclerView;
    private WithdrawRequestAdapter adapter;
    /**
     * The same list object given to the adapter, so it is cleared and refilled in place rather
     * than replaced; a new list would not reach the adapter.
     */
    private final List<Transaction> withdrawRequestList = new ArrayList<>();
    private TextView emptyStateView;
    /**
     * Null until the first onDataChange arrives; a filter change before then gives an empty list
     * and shows the empty state.
     */
    private DataSnapshot lastSnapshot;
    private DatabaseReference transactionsRef;
    private ValueEventListener transactionsListener;

    /**
     * Starts equal to the first spinner entry, so the filter and the spinner agree before any
     * selection.
     */
    private String selectedStatus = "pending";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_withdraw);

        recyclerView = findViewById(R.id.rv_withdraw_requests);
        emptyStateView = findViewById(R.id.tv_empty_state);
        adapter = new WithdrawRequestAdapter(this, withdrawRequestList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pads the root by the system bar insets so the list is not drawn under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Spinner spinnerStatusFilter = findViewById(R.id.spinner_status_filter);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item,
                new String[]{"pending", "completed", "failed", "all"});
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatusFilter.setAdapter(spinnerAdapter);
        spinnerStatusFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // "all" turns off status matching in showWithdrawRequests; any other value is
                // compared ignoring case, so "pending" also matches a stored "PENDING" as written
                // by WithdrawTransactionActivity.
                selectedStatus = parent.getItemAtPosition(position).toString();
                showWithdrawRequests();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // One live listener; a filter change only re-filters the last snapshot.
        transactionsRef = FirebaseDatabase.getInstance().getReference("transactions");
        transactionsListener = transactionsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                lastSnapshot = snapshot;
                showWithdrawRequests();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Snackbar.make(recyclerView,
                        "Error loading withdraw requests: " + error.getMessage(),
                        Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the live listener so later database changes no longer update this destroyed
        // activity's views.
        transactionsRef.removeEventListener(transactionsListener);
    }

    /**
     * Rebuilds the list from the last snapshot alone, without a new read, so switching filters is
     * immediate.
     */
    private void showWithdrawRequests() {
        withdrawRequestList.clear();
        if (lastSnapshot != null) {
            for (DataSnapshot userSnap : lastSnapshot.getChildren()) {
                for (DataSnapshot transSnap : userSnap.getChildren()) {
                    Transaction t = transSnap.getValue(Transaction.class);
                    // The type must be exactly "withdraw", case included, while the status match
                    // ignores case: type "Withdraw" is never listed, but status "Completed" passes
                    // the "completed" filter.
                    if (t != null && "withdraw".equals(t.getType())
                            && (selectedStatus.equals("all") || selectedStatus.equalsIgnoreCase(t.getStatus()))) {
                        // Ids from the node keys, so the request screen can find the record
                        t.setTransactionId(transSnap.getKey());
                        t.setUserId(userSnap.getKey());
                        withdrawRequestList.add(t);
                    }
                }
            }
        }
        // The whole list was rebuilt, so the adapter is told that all rows changed.
        adapter.notifyDataSetChanged();

        // Exactly one of the empty message and the list is visible, e.g. filter "failed" with no
        // failed withdrawals shows only the message.
        boolean found = !withdrawRequestList.isEmpty();
        emptyStateView.setVisibility(found ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(found ? View.VISIBLE : View.GONE);
    }
}
