/*
 * Loads the signed-in user's transactions from the "transactions/<uid>" node of Firebase Realtime
 * Database once, shows them in a RecyclerView and writes a deposit, withdraw and balance summary
 * line. onCreateView wires the adapter to historyList and then starts the fetch. The Firebase
 * callback refills that same list, recomputes the two running totals and swaps the progress bar
 * for the list and summary. onDestroyView nulls the binding, and both callbacks check it before
 * touching any view.
 */
package com.garnorio.bpwallet.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.garnorio.bpwallet.Adapter.TransactionHistoryAdapter;
import com.garnorio.bpwallet.Utils.Utils;
import com.garnorio.bpwallet.databinding.FragmentHistoryBinding;
import com.garnorio.bpwallet.models.Transaction;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView; the asynchronous callbacks test it to
     * avoid writing to a destroyed view.
     */
    private FragmentHistoryBinding binding;
    /**
     * The adapter keeps this exact list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<Transaction> historyList = new ArrayList<>();
    private TransactionHistoryAdapter adapter;
    /**
     * Running sums rebuilt on every fetch; they stay ints, so amounts are summed as whole numbers.
     */
    private int totalDeposit = 0;
    private int totalWithdraw = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        adapter = new TransactionHistoryAdapter(getContext(), historyList);
        binding.recyclerViewHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewHistory.setAdapter(adapter);
        binding.btnBack.setOnClickListener(v->{
            requireActivity().onBackPressed();
        });
        fetchTransactionHistory();

        return view;
    }

    private void fetchTransactionHistory() {
        Utils utils = new Utils(getContext());
        String uid = utils.getCurrentUserUid(getContext());

        // Loading state: only the spinner shows until one of the callbacks runs.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.recyclerViewHistory.setVisibility(View.GONE);
        binding.tvSummary.setVisibility(View.GONE);
        binding.tvNoHistory.setVisibility(View.GONE);

        // orderByChild makes the children arrive in ascending timestamp order, which becomes the
        // list order. A single-value listener reads once, so later changes in the database do not
        // refresh this screen.
        FirebaseDatabase.getInstance().getReference("transactions").child(uid)
                .orderByChild("timestamp")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // The view may have been destroyed before the data arrived
                        if (binding == null) {
                            return;
                        }
                        // Reset before summing so a repeated fetch does not add onto the previous
                        // totals.
                        historyList.clear();
                        totalDeposit = 0;
                        totalWithdraw = 0;

                        for (DataSnapshot snap : snapshot.getChildren()) {
                            Transaction model = snap.getValue(Transaction.class);
                            if (model != null) {
                                String type = model.getType();
                                // Types match case-insensitively; a transaction with any other
                                // type is still listed but counts toward neither total.
                                if ("deposit".equalsIgnoreCase(type)) {
                                    totalDeposit += model.getAmount();
                                } else if ("withdraw".equalsIgnoreCase(type)) {
                                    totalWithdraw += model.getAmount();
                                }
                                historyList.add(model);
                            }
                        }

                        // The whole list was rebuilt, so the adapter is told that everything
                        // changed rather than given individual insert positions.
                        adapter.notifyDataSetChanged();

                        binding.progressBar.setVisibility(View.GONE);
                        binding.recyclerViewHistory.setVisibility(View.VISIBLE);
                        binding.tvSummary.setVisibility(View.VISIBLE);

                        // The list and summary stay visible even when empty; the empty message is
                        // shown on top of them.
                        if (historyList.isEmpty()) {
                            binding.tvNoHistory.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvNoHistory.setVisibility(View.GONE);
                        }

                        // Example: deposits of 500 and 300 and one withdraw of 200 give "Total
                        // Deposit: Rs. 800 | Withdraw: Rs. 200 | Balance: Rs. 600". Balance goes
                        // negative when withdrawals exceed deposits.
                        int balance = totalDeposit - totalWithdraw;
                        binding.tvSummary.setText("Total Deposit: Rs. " + totalDeposit +
                                " | Withdraw: Rs. " + totalWithdraw +
                                " | Balance: Rs. " + balance);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        if (binding == null) {
                            return;
                        }
                        // On failure only the spinner is hidden; the list, summary and empty
                        // message stay hidden from the loading state.
                        Toast.makeText(getContext(), "Failed to fetch history", Toast.LENGTH_SHORT).show();
                        binding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling here is what makes the binding checks in the callbacks effective.
        binding = null;
    }
}
