/*
 * Home screen that shows the stored credentials of the signed-in user, offers logout, and shows a
 * login button and an optional embedded video. Both the login button and the video are driven by
 * the "AdminActions" record. onCreateView starts two independent asynchronous reads through Utils:
 * one for the user details and one for admin actions. Each result is applied to the views only if
 * the binding still exists, since onDestroyView nulls it. The video is loaded lazily: a play
 * button appears first, and only a tap loads the embed URL into the WebView.
 */
package com.garnorio.bpwallet.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garnorio.bpwallet.Activity.LoginActivity;
import com.garnorio.bpwallet.Activity.WebViewActivity;
import com.garnorio.bpwallet.Utils.Utils;
import com.garnorio.bpwallet.databinding.FragmentHomeBinding;

public class HomeFragment extends Fragment {
    
    private FragmentHomeBinding binding;
    private Utils utils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        utils = new Utils(getContext());

        // Clears the saved session and opens LoginActivity. It then finishes the host activity so
        // that pressing back does not return to this screen.
        binding.ivLogout.setOnClickListener(v -> {
            utils.clearUserSession();

            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
        });
        // The callback gets null when no uid is stored, the user record is missing or the read
        // fails; in every such case the text views keep their layout defaults.
        utils.getCurrentUserDetails(user -> {
            // The view may have been destroyed before the data arrived
            if (binding == null) {
                return;
            }
            if (user != null && user.getBp_credentional()!=null) {
                binding.tvUsername.setText(user.getBp_credentional().getBpname());
                binding.tvPassword.setText(user.getBp_credentional().getBgpass());
                binding.tvGreeting.setText("Dear "+user.getUserName()+" ,");
            }
        });


        binding.webViewYouTube.getSettings().setJavaScriptEnabled(true); // Enable JavaScript if needed

        // The login button gets its listener only after this read completes. If adminActions is
        // null the listener is attached but does nothing.
        utils.getAdminActions(adminActions -> {
            if (binding == null) {
                return;
            }
            binding.btnBetproLogin.setOnClickListener(v->{
                if (adminActions != null) {
                    startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("link",adminActions.getWebsiteLink()));
                }
            });

            if (adminActions != null && adminActions.getVideoLink() != null) {
                String videoId = extractVideoId(adminActions.getVideoLink()); // Extract video ID
                String embedUrl = "https://www.youtube.com/embed/" + videoId; // Embed URL for YouTube

                // Show the play button first
                binding.btnPlayVideo.setVisibility(View.VISIBLE);

                binding.btnPlayVideo.setOnClickListener(v -> {
                    binding.webViewYouTube.setVisibility(View.VISIBLE); // Show WebView
                    binding.webViewYouTube.loadUrl(embedUrl); // Load the YouTube video
                    binding.btnPlayVideo.setVisibility(View.GONE); // Hide the play button
                });
            } else {
                // If no video link is available, show a default message
                binding.webViewYouTube.loadData("<h3>No video available</h3>", "text/html", "UTF-8");
            }
        });

        return view;
    }

    // Helper method to extract the video ID from the YouTube video URL
    private String extractVideoId(String videoUrl) {
        String videoId = "";
        if (videoUrl.contains("youtube.com")) {
            String[] parts = videoUrl.split("v=");
            if (parts.length > 1) {
                videoId = parts[1]; // Get the part after "v="
            }
        }
        return videoId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
