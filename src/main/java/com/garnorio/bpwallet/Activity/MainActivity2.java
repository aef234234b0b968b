package com.garnorio.bpwallet.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity2 extends AppCompatActivity {
}
