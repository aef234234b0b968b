/*
 * Shows transaction rows for reviewing deposits, lets the reviewer open a row's proof image and
 * set its status. onBindViewHolder fills each row from the shared transactions list with the
 * adapter's number and date formatters. It also attaches two handlers: a row tap decodes the
 * Base64 proof into a full-screen zoomable dialog, and the status button offers three statuses
 * that go to updateTransactionStatus. That method writes the status to the Firebase Realtime
 * Database first. Only after the write succeeds does it notify the user, change the in-memory list
 * and redraw.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.Utils.FirebasePushSender;
import com.garnorio.bpwallet.Utils.Utils;
import com.garnorio.bpwallet.models.Transaction;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The list passed in is kept by reference, so the caller and this adapter share it, and
 * updateTransactionStatus changes its elements in place.
 */
public class DepositRequestAdapter extends RecyclerView.Adapter<DepositRequestAdapter.ViewHolder> {

    private final Context context;
    private final List<Transaction> transactions;
    private final NumberFormat currencyFormat;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat timeFormat;

    public DepositRequestAdapter(Context context, List<Transaction> transactions) {
        this.context = context;
        this.transactions = transactions;
        // Amount grouping follows the English-Pakistan locale, while the date and time labels
        // follow the device locale.
        this.currencyFormat = NumberFormat.getInstance(new Locale("en", "PK"));
        this.dateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
        this.timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_deposit_request, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Transaction model = transactions.get(position);

        // The type is upper-cased for display and the comparison below ignores case, so a stored
        // "deposit" or "Deposit" both show as DEPOSIT with the green plus sign. A null type shows
        // N/A and takes the neutral branch.
        String type = (model.getType() != null) ? model.getType().toUpperCase() : "N/A";
        holder.tvType.setText(type);

        if ("deposit".equalsIgnoreCase(type)) {
            holder.ivTransactionIcon.setImageResource(R.drawable.deposit);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.amountGreen));
            holder.tvAmount.setText("+ Rs. " + formatAmount(model.getAmount()));
        } else {
            holder.ivTransactionIcon.setImageResource(R.drawable.ic_transaction);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
            holder.tvAmount.setText("Rs. " + formatAmount(model.getAmount()));
        }

        // For account type "Bank" and number "12345678" this reads "Bank - xxxx-xxxx-5678"; a null
        // type becomes "Unknown".
        String account = (model.getAccountType() != null ? model.getAccountType() : "Unknown")
                + " - " + formatAccountNumber(model.getAccountNumber());
        holder.tvAccount.setText(account);

        String status = (model.getStatus() != null) ? model.getStatus() : "Unknown";
        holder.tvStatus.setText(status);

        // Matching ignores case, so "pending" also gets the pending background; null (shown as
        // "Unknown") or any other text gets the plain background.
        if ("COMPLETED".equalsIgnoreCase(status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background_success);
        } else if ("PENDING".equalsIgnoreCase(status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background_pending);
        } else if ("FAILED".equalsIgnoreCase(status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background_failed);
        } else {
            holder.tvStatus.setBackgroundResource(R.drawable.status_background);
        }

        // The timestamp is read as milliseconds since the epoch, and both labels come from this
        // one Date.
        Date transactionDate = new Date(model.getTimestamp());
        holder.tvDate.setText(dateFormat.format(transactionDate));
        holder.tvTime.setText(timeFormat.format(transactionDate));

        // Both listeners are set again on every bind because holders are recycled; each lambda
        // captures this position's model, so a reused row never acts on its old transaction.
        holder.itemView.setOnClickListener(v -> {
            String base64Image = model.getProof();

            // Rows without a proof ignore the tap.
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

                // A full-screen theme with a transparent window background lets the zoomable image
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
                // Any failure while decoding or building the dialog is only logged, so the tap
                // shows nothing.
                e.printStackTrace();
            }
        });

        holder.btnUpdateStatus.setOnClickListener(v -> {

            // The array order fixes the meaning of which in the callback: 0 is COMPLETED, 1
            // PENDING, 2 FAILED.
            String[] statuses = {"COMPLETED", "PENDING", "FAILED"};

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Select Status");

            builder.setItems(statuses, (dialog, which) -> {

                String selectedStatus = statuses[which];

                // The user and transaction IDs locate the record; the row itself changes only
                // after the write succeeds.
                updateTransactionStatus(
                        model.getUserId(),
                        model.getTransactionId(),
                        selectedStatus
                );
            });

            builder.setNegativeButton("Cancel", null);
            builder.show();
        });

    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    private String formatAmount(double amount) {
        return currencyFormat.format(amount);
    }

    private String formatAccountNumber(String accountNumber) {
        // Masks all but the last four characters: "12345678" becomes "xxxx-xxxx-5678", while null
        // or anything shorter than eight characters, such as "1234567", becomes "N/A".
        if (accountNumber != null && accountNumber.length() >= 8) {
            return "xxxx-xxxx-" + accountNumber.substring(accountNumber.length() - 4);
        }
        return "N/A";
    }

    /**
     * Writes the chosen text to transactions/{userId}/{transactionId}/status, touching only that
     * child.
     */
    private void updateTransactionStatus(String userId, String transactionId, String status) {
        DatabaseReference statusRef = FirebaseDatabase.getInstance()
                .getReference("transactions")
                .child(userId)
                .child(transactionId)
                .child("status");

        // The notification and local update run only in the success listener, so a failed write
        // leaves the list unchanged and just shows a toast.
        statusRef.setValue(status)
                .addOnSuccessListener(result -> {

                    // Fetch the user's token and notify them
                    Utils.getUserFcmToken(userId, token -> {
                        // The status is sent along with a body such as "Your deposit has been
                        // FAILED".
                        FirebasePushSender.sendPushToToken(
                                context,
                                token,
                                status,
                                "Your deposit has been " + status
                        );
                    });

                    // Update UI
                    for (Transaction t : transactions) {
                        // Updates the first entry with the same ID in place, redraws the whole
                        // list and stops at that match.
                        if (t.getTransactionId().equals(transactionId)) {
                            t.setStatus(status);

                            notifyDataSetChanged();
                            break;
                        }
                    }
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(context, "Failed to update status", Toast.LENGTH_SHORT).show();
                });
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
