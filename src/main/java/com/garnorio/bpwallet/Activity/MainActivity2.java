package com.garnorio.bpwallet.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.Utils.Utils;
import com.garnorio.bpwallet.databinding.ActivityMain2Binding;

/**
 * The signed-in user's main screen: the bottom navigation switches between the four tabs of the
 * mobile_navigation graph.
 */
public class MainActivity2 extends AppCompatActivity {

    private ActivityMain2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMain2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The theme has no action bar, so only the bottom navigation is tied to the graph
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main2);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // Help opens the admin's WhatsApp link; nothing happens while none is set
        binding.btnHelp.setOnClickListener(v -> new Utils(this).getAdminActions(adminActions -> {
            if (adminActions != null && !TextUtils.isEmpty(adminActions.getWhatsappLink())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adminActions.getWhatsappLink())));
            }
        }));
    }
}
