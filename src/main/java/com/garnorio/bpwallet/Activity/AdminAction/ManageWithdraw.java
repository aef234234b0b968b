package com.garnorio.bpwallet.Activity.AdminAction;

import androidx.appcompat.app.AppCompatActivity;

public class ManageWithdraw extends AppCompatActivity {
}
