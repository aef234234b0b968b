/*
 * Shows a user's transaction history as rows and lets a tap open the proof image attached to a
 * transaction. onBindViewHolder reads one Transaction from the shared list and picks an icon,
 * color and sign by type. It formats the amount, masked account, status and date with the
 * adapter's formatters. It also sets a row click that decodes the Base64 proof into a full-screen
 * zoomable dialog. It has no status controls and writes no data.
 */
package com.garnorio.bpwallet.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.models.Transaction;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The list is held by reference, so changes made by the caller appear once it notifies the
 * adapter.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {

    private final Context context;
    private final List<Transaction> transactions;
    private final NumberFormat currencyFormat;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat timeFormat;

    public TransactionHistoryAdapter(Context context, List<Transaction> transactions) {
        this.context = context;
        this.transactions = transactions;
        // Amounts use English-Pakistan number grouping; dates and times use the device locale.
        this.currencyFormat = NumberFormat.getInstance(new Locale("en", "PK"));
        this.dateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
        this.timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, while parent still
        // supplies its layout params.
        return new ViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_transaction_history, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Transaction model = transactions.get(position);

        // Upper-cased for display; the comparisons below ignore case, so any spelling of deposit,
        // withdraw or transfer matches, and a null type shows N/A and falls to the neutral branch.
        String type = (model.getType() != null) ? model.getType().toUpperCase() : "N/A";
        holder.tvType.setText(type);

        // Deposits show green with a plus, withdrawals and transfers red with a minus, and any
        // other type a plain amount.
        if ("deposit".equalsIgnoreCase(type)) {
            holder.ivTransactionIcon.setImageResource(R.drawable.deposit);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.amountGreen));
            holder.tvAmount.setText("+ Rs. " + formatAmount(model.getAmount()));
        } else if ("withdraw".equalsIgnoreCase(type)) {
            holder.ivTransactionIcon.setImageResource(R.drawable.withdraw);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.amountRed));
            holder.tvAmount.setText("- Rs. " + formatAmount(model.getAmount()));
        } else if ("TRANSFER".equalsIgnoreCase(type)) {
            holder.ivTransactionIcon.setImageResource(R.drawable.ic_transfer);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.amountRed));
            holder.tvAmount.setText("- Rs. " + formatAmount(model.getAmount()));
        } else {
            holder.ivTransactionIcon.setImageResource(R.drawable.ic_transaction);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
            holder.tvAmount.setText("Rs. " + formatAmount(model.getAmount()));
        }

        // For example type "Bank" and number "12345678" give "Bank - xxxx-xxxx-5678".
        String account = (model.getAccountType() != null ? model.getAccountType() : "Unknown")
                + " - " + formatAccountNumber(model.getAccountNumber());
        holder.tvAccount.setText(account);

        String status = (model.getStatus() != null) ? model.getStatus() : "Unknown";
        holder.tvStatus.setText(status);

        // Case-insensitive; any other status, including the "Unknown" used for null, gets the
        // plain background.
        if ("COMPLETED".equalsIgnoreCase(status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background_success);
        } else if ("PENDING".equalsIgnoreCase(status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background_pending);
        } else if ("FAILED".equalsIgnoreCase(status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background_failed);
        } else {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background);
        }

        // The timestamp is taken as epoch milliseconds; the date and time labels share one Date.
        Date transactionDate = new Date(model.getTimestamp());
        holder.tvDate.setText(dateFormat.format(transactionDate));
        holder.tvTime.setText(timeFormat.format(transactionDate));

        // Set again on each bind because holders are recycled; the lambda captures this position's
        // model.
        holder.itemView.setOnClickListener(v -> {
            String base64Image = model.getProof();

            // No proof means the tap is ignored.
            if (base64Image == null || base64Image.isEmpty()) {
                return;
            }

            try {


                // Decode Base64 → Bitmap
                byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);
                // Invalid Base64 throws and is caught below; valid Base64 that is not an image
                // makes decodeByteArray return null.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                View dialogView = LayoutInflater.from(context)
                        .inflate(R.layout.dialog_proof_image, null);

                ImageView ivClose = dialogView.findViewById(R.id.ivClose);
                PhotoView ivProof = dialogView.findViewById(R.id.ivProofImage);

                // Set image
                ivProof.setImageBitmap(bitmap);

                // A full-screen theme plus a transparent window background lets the zoomable image
                // cover the screen, and the close icon dismisses it.
                AlertDialog dialog = new AlertDialog.Builder(
                        context,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen
                )
                        .setView(dialogView)
                        .create();

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                ivClose.setOnClickListener(view -> dialog.dismiss());

                dialog.show();

            } catch (Exception e) {
                // Errors are only logged, so a bad proof shows nothing.
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Returns digits only; the caller adds the Rs. prefix and sign.
     */
    private String formatAmount(double amount) {
        return currencyFormat.format(amount);
    }

    private String formatAccountNumber(String accountNumber) {
        // Shows only the last four characters: "12345678" gives "xxxx-xxxx-5678", while null or
        // fewer than eight characters gives "N/A".
        if (accountNumber != null && accountNumber.length() >= 8) {
            return "xxxx-xxxx-" + accountNumber.substring(accountNumber.length() - 4);
        }
        return "N/A";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivTransactionIcon;
        TextView tvType, tvAmount, tvAccount, tvStatus, tvDate, tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTransactionIcon = itemView.findViewById(R.id.ivTransactionIcon);
            tvType = itemView.findViewById(R.id.tvType);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvAccount = itemView.findViewById(R.id.tvAccount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
