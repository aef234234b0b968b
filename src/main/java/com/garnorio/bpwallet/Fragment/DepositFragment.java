/*
 * Shows three payment-method tiles and turns a tap on any of them into a launch of
 * TransactionDetailActivity. Each tile passes a fixed method label ("JazzCash", "EasyPaisa" or
 * "Bank") to openTransactionActivity. That method puts the label in the intent together with a
 * direction marker of "deposit", so the detail screen receives both the method and the direction.
 */
package com.garnorio.bpwallet.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.garnorio.bpwallet.Activity.TransactionDetailActivity;
import com.garnorio.bpwallet.R;

public class DepositFragment extends Fragment {
    private LinearLayout btnJazzCash, btnEasyPaisa, bank;

    public DepositFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit, container, false);

        btnJazzCash = view.findViewById(R.id.btnJazzCash);
        btnEasyPaisa = view.findViewById(R.id.btnEasyPaisa);
        bank = view.findViewById(R.id.btnBank);

        btnJazzCash.setOnClickListener(v -> openTransactionActivity("JazzCash"));
        btnEasyPaisa.setOnClickListener(v -> openTransactionActivity("EasyPaisa"));
        bank.setOnClickListener(v -> openTransactionActivity("Bank"));

        return view;
    }


    /**
     * WithdrawFragment builds the same intent with the same two extra keys, and only the "from"
     * value ("deposit" here, "withdraw" there) tells the two flows apart.
     */
    private void openTransactionActivity(String accountType) {
        Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
        intent.putExtra("account_type", accountType);
        intent.putExtra("from", "deposit");
        startActivity(intent);
    }
}
