/*
 * Shows one withdraw request and acts on its record at transactions/<userId>/<transactionId>, with
 * both ids taken from the intent. The account fields come from extras, and the copy buttons put
 * single fields on the clipboard. Tapping the image starts a gallery pick; onActivityResult scales
 * and encodes the picture and writes it to the record's "proof". Submit opens chooseStatus, whose
 * choice goes to updateStatus. updateStatus writes "status", pushes a notice to the user and
 * closes the screen.
 */
package com.garnorio.bpwallet.Activity.AdminAction;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.garnorio.bpwallet.Activity.TransactionDetailActivity;
import com.garnorio.bpwallet.Utils.FirebasePushSender;
import com.garnorio.bpwallet.Utils.Utils;
import com.garnorio.bpwallet.databinding.ActivityWithdrawTransactionBinding;

import java.io.IOException;

/**
 * One withdraw request opened from WithdrawRequestAdapter: the user's account to pay into, a proof
 * upload and the status to set.
 */
public class WithdrawTransactionActivity extends AppCompatActivity {
    /**
     * Lets onActivityResult tell the gallery result apart from any other result.
     */
    private static final int IMAGE_PICKER_REQUEST_CODE = 1000;
    private ActivityWithdrawTransactionBinding binding;
    /**
     * Kept for the push-token lookup once the status is written.
     */
    private String userId;
    /**
     * Built once from the intent's ids; the proof upload and the status change both write through
     * it.
     */
    private DatabaseReference transactionRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawTransactionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        String bankName = intent.getStringExtra("bankName");
        transactionRef = FirebaseDatabase.getInstance().getReference("transactions")
                .child(userId).child(intent.getStringExtra("transactionId"));

        binding.tvAccountTypeHeader.setText(intent.getStringExtra("accType"));
        binding.tvAccNumber.setText(intent.getStringExtra("accNumber"));
        binding.tvAccName.setText(intent.getStringExtra("accName"));
        binding.tvAccIBAN.setText(intent.getStringExtra("iban"));
        // The amount travels as an int extra; when it is absent the field shows "0".
        binding.etAmount.setText(String.valueOf(intent.getIntExtra("accAmount", 0)));
        // The bank row appears only when a non-empty bankName extra came with the request; a null
        // or "" value hides it.
        if (bankName != null && !bankName.isEmpty()) {
            binding.tvBankName.setText(bankName);
            binding.layoutBankName.setVisibility(View.VISIBLE);
        } else {
            binding.layoutBankName.setVisibility(View.GONE);
        }

        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnCopyNumber.setOnClickListener(v ->
                copyToClipboard("Account Number", binding.tvAccNumber.getText().toString()));
        binding.btnCopyName.setOnClickListener(v ->
                copyToClipboard("Account Name", binding.tvAccName.getText().toString()));
        binding.btnCopyIBAN.setOnClickListener(v ->
                copyToClipboard("IBAN", binding.tvAccIBAN.getText().toString()));
        binding.btnCopyBankName.setOnClickListener(v ->
                copyToClipboard("Bank Name", binding.tvBankName.getText().toString()));
        binding.imgUpload.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            startActivityForResult(pick, IMAGE_PICKER_REQUEST_CODE);
        });
        binding.btnSubmit.setOnClickListener(v -> chooseStatus());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without data.
        if (requestCode != IMAGE_PICKER_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            // Scaled and encoded as the user's deposit proof is
            Bitmap scaled = TransactionDetailActivity.scaleBitmap(bitmap, 1024);
            String base64Image = TransactionDetailActivity.encodeImageToBase64(scaled);

            // Shown for the upload only; the complete listener hides it again whether the write
            // succeeded or failed.
            binding.progressBar.setVisibility(View.VISIBLE);
            transactionRef.child("proof").setValue(base64Image)
                    .addOnCompleteListener(task -> {
                        binding.progressBar.setVisibility(View.GONE);
                        if (task.isSuccessful()) {
                            // The preview changes only after the write succeeds, so the picture
                            // shown is the stored proof.
                            binding.imgUpload.setImageBitmap(scaled);
                            Toast.makeText(this, "Image uploaded successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "Failed to upload image", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error loading image", Toast.LENGTH_SHORT).show();
        }
    }

    // The same statuses the deposit requests offer
    private void chooseStatus() {
        // Written in upper case; ManageWithdraw matches status ignoring case, so "COMPLETED" still
        // appears under its "completed" filter.
        String[] statuses = {"COMPLETED", "PENDING", "FAILED"};
        new AlertDialog.Builder(this)
                .setTitle("Select Status")
                .setItems(statuses, (dialog, which) -> updateStatus(statuses[which]))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void updateStatus(String status) {
        // The push and finish() run only after the status write succeeds. The push uses the status
        // as its title and a body such as "Your withdrawal has been COMPLETED".
        transactionRef.child("status").setValue(status)
                .addOnSuccessListener(result -> {
                    Utils.getUserFcmToken(userId, token ->
                            FirebasePushSender.sendPushToToken(this, token, status,
                                    "Your withdrawal has been " + status));
                    Toast.makeText(this, "Status updated", Toast.LENGTH_SHORT).show();
                    finish();
                })
                .addOnFailureListener(e ->
                        Toast.makeText(this, "Failed to update status", Toast.LENGTH_SHORT).show());
    }

    /**
     * The label names the clip and the toast alike, e.g. "IBAN copied to clipboard".
     */
    private void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(this, label + " copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
