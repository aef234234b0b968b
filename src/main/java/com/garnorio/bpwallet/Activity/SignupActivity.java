package com.garnorio.bpwallet.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class SignupActivity extends AppCompatActivity {
}
