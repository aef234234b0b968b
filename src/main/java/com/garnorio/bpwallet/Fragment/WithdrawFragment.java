/*
 * Mirror of DepositFragment for withdrawals. Each of the three method tiles passes its fixed label
 * to openTransactionActivity, which launches TransactionDetailActivity with that label as
 * "account_type" and "withdraw" as "from".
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

public class WithdrawFragment extends Fragment {
    private LinearLayout btnJazzCash, btnEasyPaisa, bank;

    public WithdrawFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw, container, false);

        btnJazzCash = view.findViewById(R.id.btnJazzCash);
        btnEasyPaisa = view.findViewById(R.id.btnEasyPaisa);
        bank = view.findViewById(R.id.btnBank);

        btnJazzCash.setOnClickListener(v -> openTransactionActivity("JazzCash"));
        btnEasyPaisa.setOnClickListener(v -> openTransactionActivity("EasyPaisa"));
        bank.setOnClickListener(v -> openTransactionActivity("Bank"));

        return view;
    }

    /**
     * The "from" value is the only difference from the deposit flow's intent.
     */
    private void openTransactionActivity(String accountType) {
        Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
        intent.putExtra("account_type", accountType);
        intent.putExtra("from", "withdraw");
        startActivity(intent);
    }
}
