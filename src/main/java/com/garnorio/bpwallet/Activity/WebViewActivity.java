package com.garnorio.bpwallet.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {
}
