/*
 * Lists users awaiting approval, showing each username and phone with copy icons and an approve
 * button. The adapter does no approval itself: tapping approve hands the row's User to the
 * ApproveCallback supplied by the caller, which decides what approval does.
 */
package com.garnorio.bpwallet.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.models.User;

import java.util.ArrayList;

/**
 * The users list is kept by reference; after changing it the caller has to notify the adapter for
 * rows to update.
 */
public class PendingUserAdapter extends RecyclerView.Adapter<PendingUserAdapter.ViewHolder> {

    private final ArrayList<User> users;
    private final ApproveCallback callback;

    /**
     * Implemented by the list's owner and called from the click handler with the tapped row's
     * user.
     */
    public interface ApproveCallback {
        void onApprove(User user);
    }

    public PendingUserAdapter(ArrayList<User> users, ApproveCallback callback) {
        this.users = users;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pending_user, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = users.get(position);

        holder.tvName.setText("Username : " +user.getUserName());
        holder.tvPhone.setText("Phone : " +user.getPhone());

        // Set on every bind so a recycled row passes its current user, not the one it showed
        // before.
        holder.btnApprove.setOnClickListener(v -> callback.onApprove(user));

        holder.ivCopyPhone.setOnClickListener(v -> {
            // Copies the bare phone number without the "Phone : " prefix shown in the row; the
            // clip label only describes the content.
            ClipboardManager clipboard = (ClipboardManager) v.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Phone", user.getPhone());
            clipboard.setPrimaryClip(clip);
        });

        holder.ivCopyUsername.setOnClickListener(v -> {
            // Likewise copies the bare username.
            ClipboardManager clipboard = (ClipboardManager) v.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Username", user.getUserName());
            clipboard.setPrimaryClip(clip);
        });

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Holds the row's views, found once when the row is inflated so binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPhone;
        ImageView ivCopyPhone, ivCopyUsername;
        Button btnApprove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvUsernamePending);
            ivCopyUsername = itemView.findViewById(R.id.ivCopyUsernamePending);
            tvPhone = itemView.findViewById(R.id.tvPhonePending);
            ivCopyPhone = itemView.findViewById(R.id.ivCopyPhonePending);
            btnApprove = itemView.findViewById(R.id.btnApprove);
        }
    }
}
