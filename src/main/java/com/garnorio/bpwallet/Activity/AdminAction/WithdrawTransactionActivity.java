package com.garnorio.bpwallet.Activity.AdminAction;

import androidx.appcompat.app.AppCompatActivity;

public class WithdrawTransactionActivity extends AppCompatActivity {
}
