/*
 * Shows one RecyclerView row per entry of the given User list, inflating user_item and writing the
 * user's name, phone and status into three TextViews held by a ViewHolder. The list is stored as
 * passed and read again on every bind and count, so the rows follow its contents only once the
 * owner notifies the adapter.
 */
package com.garnorio.bpwallet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.models.User;

import java.util.List;

/**
 * Shows each user's name, phone and status; a null entry (a node that is not a user) is an empty
 * row.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private final Context context;
    private final List<User> users;

    public UserAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are built for it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = users.get(position);
        // Rows are recycled, so a null entry has to clear all three fields; otherwise the text of
        // the user last bound to this row would stay on screen.
        if (user == null) {
            holder.tvUserName.setText("");
            holder.tvPhone.setText("");
            holder.tvStatus.setText("");
            return;
        }
        holder.tvUserName.setText(user.getUserName());
        holder.tvPhone.setText(user.getPhone());
        holder.tvStatus.setText(user.getStatus());
    }

    @Override
    public int getItemCount() {
        // Null entries count too, so each one takes up a row.
        return users.size();
    }

    /**
     * Looks the three TextViews up once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserName, tvPhone, tvStatus;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
