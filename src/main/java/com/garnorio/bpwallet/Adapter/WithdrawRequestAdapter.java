/*
 * Shows withdrawal requests as rows for review, with a row tap to view the proof image and a
 * button that opens WithdrawTransactionActivity for that transaction. onBindViewHolder reads one
 * Transaction from the shared list and formats its amount, masked account, status and date with
 * the adapter's formatters. The button copies the transaction's user, account, amount, bank and ID
 * into intent extras, so the opened screen works from those values rather than from this list. The
 * adapter itself writes no data.
 */
package com.garnorio.bpwallet.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.garnorio.bpwallet.Activity.AdminAction.WithdrawTransactionActivity;
import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.models.Transaction;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The list is held by reference and never changed here.
 */
public class WithdrawRequestAdapter extends RecyclerView.Adapter<WithdrawRequestAdapter.ViewHolder> {

    private final Context context;
    private final List<Transaction> transactions;
    private final NumberFormat currencyFormat;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat timeFormat;

    public WithdrawRequestAdapter(Context context, List<Transaction> transactions) {
        this.context = context;
        this.transactions = transactions;
        // Amount grouping follows the English-Pakistan locale; date and time follow the device
        // locale.
        this.currencyFormat = NumberFormat.getInstance(new Locale("en", "PK"));
        this.dateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
        this.timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_withdraw_request, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Transaction model = transactions.get(position);

        // Upper-cased for display; the comparison below ignores case, so "withdraw" in any case
        // gets the red minus style, and every other or null type gets a plain amount.
        String type = (model.getType() != null) ? model.getType().toUpperCase() : "N/A";
        holder.tvType.setText(type);

        if ("withdraw".equalsIgnoreCase(type)) {
            holder.ivTransactionIcon.setImageResource(R.drawable.withdraw);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.amountRed));
            holder.tvAmount.setText("- Rs. " + formatAmount(model.getAmount()));
        } else {
            holder.ivTransactionIcon.setImageResource(R.drawable.ic_transaction);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
            holder.tvAmount.setText("Rs. " + formatAmount(model.getAmount()));
        }

        // For example "Bank" and "12345678" give "Bank - xxxx-xxxx-5678"; a null type shows
        // "Unknown".
        String account = (model.getAccountType() != null ? model.getAccountType() : "Unknown")
                + " - " + formatAccountNumber(model.getAccountNumber());
        holder.tvAccount.setText(account);

        String status = (model.getStatus() != null) ? model.getStatus() : "Unknown";
        holder.tvStatus.setText(status);

        // Matching ignores case; other values and the "Unknown" used for null get the plain
        // background.
        if ("COMPLETED".equalsIgnoreCase(status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background_success);
        } else if ("PENDING".equalsIgnoreCase(status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background_pending);
        } else if ("FAILED".equalsIgnoreCase(status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background_failed);
        } else {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background);
        }

        // The timestamp is epoch milliseconds; date and time come from the same Date.
        Date transactionDate = new Date(model.getTimestamp());
        holder.tvDate.setText(dateFormat.format(transactionDate));
        holder.tvTime.setText(timeFormat.format(transactionDate));

        // Set again on each bind so a recycled row opens the transaction it now shows.
        holder.btnUpdateStatus.setOnClickListener(v -> {

            // The extra keys here are what the receiving screen has to read; renaming one on only
            // one side leaves that value missing there.
            Intent intent = new Intent(context, WithdrawTransactionActivity.class);
            intent.putExtra("userId",model.getUserId());
            intent.putExtra("accNumber",model.getAccountNumber());
            intent.putExtra("accName",model.getAccountName());
            intent.putExtra("accType",model.getAccountType());
            // The amount is put with its own numeric type, so the reader has to fetch it with the
            // matching getter.
            intent.putExtra("accAmount", model.getAmount());
            intent.putExtra("iban",model.getIban());
            intent.putExtra("bankName",model.getBankname());
            intent.putExtra("transactionId",model.getTransactionId());
            Log.d("TAG", "onBindViewHolder: "+model.getAmount());
            context.startActivity(intent);

        });

        // Tapping the row body, not the button, opens the proof; rows with no proof ignore the
        // tap.
        holder.itemView.setOnClickListener(v -> {
            String base64Image = model.getProof();

            if (base64Image == null || base64Image.isEmpty()) {
                return;
            }

            try {


                // Decode Base64 → Bitmap
                byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);
                // Bad Base64 throws and is caught below; bytes that are not an image make
                // decodeByteArray return null.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                View dialogView = LayoutInflater.from(context)
                        .inflate(R.layout.dialog_proof_image, null);

                ImageView ivClose = dialogView.findViewById(R.id.ivClose);
                PhotoView ivProof = dialogView.findViewById(R.id.ivProofImage);

                // Set image
                ivProof.setImageBitmap(bitmap);

                // A full-screen theme and transparent window background let the zoomable image
                // fill the view, and the close icon dismisses it.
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
                // Failures are only logged, so the tap shows nothing.
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Returns digits only; the caller adds "- Rs. " or "Rs. ".
     */
    private String formatAmount(double amount) {
        return currencyFormat.format(amount);
    }

    private String formatAccountNumber(String accountNumber) {
        // Keeps only the last four characters: "12345678" becomes "xxxx-xxxx-5678", while null or
        // under eight characters becomes "N/A". The intent above still carries the full number.
        if (accountNumber != null && accountNumber.length() >= 8) {
            return "xxxx-xxxx-" + accountNumber.substring(accountNumber.length() - 4);
        }
        return "N/A";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivTransactionIcon;
        TextView tvType, tvAmount, tvAccount, tvStatus, tvDate, tvTime;
        Button btnUpdateStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTransactionIcon = itemView.findViewById(R.id.ivTransactionIcon);
            tvType = itemView.findViewById(R.id.tvType);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvAccount = itemView.findViewById(R.id.tvAccount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTime = itemView.findViewById(R.id.tvTime);
            btnUpdateStatus = itemView.findViewById(R.id.btnUpdateStatus);
        }
    }
}
