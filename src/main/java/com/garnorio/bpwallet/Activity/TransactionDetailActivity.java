/*
 * Shows a deposit or withdrawal form, chosen by the "from" intent extra, and writes the request
 * under transactions/<uid>/<key> in Firebase Realtime Database. For a deposit, onCreate loads the
 * admin's receiving account for the chosen account type from AdminActions/account. The user can
 * attach a proof image, which is scaled, JPEG-compressed, Base64-encoded and written at once to a
 * "proof" child; submitting then merges the request fields into that same node. For a withdrawal
 * the user types their own account details and a new node is written from a Transaction object.
 * After a successful write the admin is sent a push notification and the screen closes.
 */
package com.garnorio.bpwallet.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.garnorio.bpwallet.R;
import com.garnorio.bpwallet.Utils.FirebasePushSender;
import com.garnorio.bpwallet.Utils.Utils;
import com.garnorio.bpwallet.models.Transaction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity holding the form state; the transactionId and depositSubmitted fields link the proof
 * upload, the deposit submit and the cleanup in onDestroy.
 */
public class TransactionDetailActivity extends AppCompatActivity {
    /**
     * Request code passed to the gallery picker; onActivityResult only acts on results carrying
     * this value.
     */
    private static final int IMAGE_PICKER_REQUEST_CODE = 1000;
    /**
     * accountName and accountNo stay null until fetchAccountDetails succeeds, and a null accountNo
     * blocks a deposit submit.
     */
    private String accountType, accountName, accountNo;
    /**
     * Key of the deposit node, created lazily by whichever runs first, uploadImageToFirebase or
     * processDeposit, and then reused by both and by onDestroy.
     */
    private String transactionId;
    /**
     * Set by processDeposit so onDestroy keeps the node instead of deleting it.
     */
    private boolean depositSubmitted;
    /**
     * Root "transactions" reference; every request is stored at
     * transactions/<uid>/<transactionId>.
     */
    private DatabaseReference mDatabase;
    private Utils utils;
    private ImageButton btnBack;
    private ImageView imgUpload;
    private EditText etAmount;
    private Button btnSubmit;
    private RelativeLayout profLayout;
    private TextView profTv;
    private ProgressBar progressBar;

    // Bank related views
    LinearLayout layoutBankName;
    private TextView tvAccName, tvAccNumber, tvAccountTypeHeader;
    TextView tvBankName;
    private String transactionType;
    private TextView tvIBAN;
    LinearLayout withdrawLayoutBankName;

    // Layout containers
    private LinearLayout accountInfoLayout, userAccountLayout;

    // User input fields for withdrawal
    private EditText etUserAccNumber, etUserAccName, etUserIban, etBankName;
    /**
     * Admin IBAN and bank name loaded by fetchAccountDetails; for a withdrawal the fetch never
     * runs, so both remain null.
     */
    private String iban;
    private String bankName;
    /**
     * Root of the admin account records; fetchAccountDetails reads one child of it per account
     * type.
     */
    private DatabaseReference databaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        databaseReference = FirebaseDatabase.getInstance().getReference("AdminActions/account");

        // Get data from intent
        Intent intent = getIntent();
        accountType = intent.getStringExtra("account_type");
        // Any value other than "deposit" or "withdraw" leaves both layouts as inflated, and
        // submitTransaction then follows the deposit branch.
        transactionType = intent.getStringExtra("from"); // "deposit" or "withdraw"

        utils = new Utils(this);
        mDatabase = FirebaseDatabase.getInstance().getReference("transactions");

        // initViews must run first because setupListeners and setupUIForTransactionType
        // dereference the view fields it assigns.
        initViews();
        setupListeners();
        setupUIForTransactionType();

        // Only deposits need the admin account, since a withdrawal pays into the account the user
        // types.
        if ("deposit".equals(transactionType)) {
            fetchAccountDetails(accountType);
        }
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        imgUpload = findViewById(R.id.imgUpload);
        etAmount = findViewById(R.id.etAmount);
        btnSubmit = findViewById(R.id.btnSubmit);
        profLayout = findViewById(R.id.profLayout);
        profTv = findViewById(R.id.profTv);
        progressBar = findViewById(R.id.progressBar);

        // Bank account details views
        tvBankName = findViewById(R.id.tvBankName);
        layoutBankName = findViewById(R.id.layoutBankName);
        withdrawLayoutBankName = findViewById(R.id.withdrawLayoutBankName);
        accountInfoLayout = findViewById(R.id.accountInfoLayout);
        tvAccountTypeHeader = findViewById(R.id.tvAccountTypeHeader);
        tvAccNumber = findViewById(R.id.tvAccNumber);
        tvAccName = findViewById(R.id.tvAccName);
        tvIBAN = findViewById(R.id.tvAccIBAN);

        // User input layout for withdrawal
        userAccountLayout = findViewById(R.id.userAccountLayout);
        etUserAccNumber = findViewById(R.id.etUserAccNumber);
        etUserAccName = findViewById(R.id.etUserAccName);
        etUserIban = findViewById(R.id.etUserIban);
        etBankName = findViewById(R.id.etBankName);
    }

    private void setupListeners() {
        // Back only finishes the activity; onDestroy then removes any proof-only node.
        btnBack.setOnClickListener(v -> finish());

        imgUpload.setOnClickListener(v -> openGallery());

        btnSubmit.setOnClickListener(v -> submitTransaction());

        // Copy buttons for account details
        findViewById(R.id.btnCopyNumber).setOnClickListener(v ->
                copyToClipboard("Account Number", tvAccNumber.getText().toString()));

        findViewById(R.id.btnCopyName).setOnClickListener(v ->
                copyToClipboard("Account Name", tvAccName.getText().toString()));

        findViewById(R.id.btnCopyIBAN).setOnClickListener(v ->
                copyToClipboard("IBAN", tvIBAN.getText().toString()));

        findViewById(R.id.btnCopyBankN).setOnClickListener(v ->
                copyToClipboard("Bank Name", tvBankName.getText().toString()));
    }

    private void setupUIForTransactionType() {
        // The header shows the raw account_type extra, e.g. "Bank", exactly as it was passed.
        tvAccountTypeHeader.setText(accountType);

        if ("deposit".equals(transactionType)) {
            accountInfoLayout.setVisibility(View.VISIBLE);
            userAccountLayout.setVisibility(View.GONE);
            btnSubmit.setText("Submit Deposit");
            profLayout.setVisibility(View.VISIBLE);
            profTv.setVisibility(View.VISIBLE);
        } else if ("withdraw".equals(transactionType)) {
            accountInfoLayout.setVisibility(View.GONE);
            userAccountLayout.setVisibility(View.VISIBLE);
            btnSubmit.setText("Request Withdrawal");
            profLayout.setVisibility(View.GONE);
            profTv.setVisibility(View.GONE);

            // Set appropriate hints based on account type
            String hint = "Enter your " + accountType + " account number";
            // Builds the hint from the account type, e.g. "Enter your Bank account number".
            etUserAccNumber.setHint(hint);


        }
        // Runs for both modes and compares case-insensitively, so "Bank" or "BANK" both show the
        // bank-name input.
        if(accountType.equalsIgnoreCase("bank")){
            withdrawLayoutBankName.setVisibility(View.VISIBLE);
        }else {
            withdrawLayoutBankName.setVisibility(View.GONE);
        }
    }


    private void fetchAccountDetails(String accountType) {
        // Lower-cases the type to form the key, e.g. "Bank" reads AdminActions/account/bank, with
        // a single read and no live listener.
        databaseReference.child(accountType.toLowerCase())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A missing record hides the whole account card and leaves accountNo null,
                        // so a later deposit submit is refused.
                        if (snapshot.exists()) {
                            accountName = snapshot.child("accountname").getValue(String.class);
                            accountNo = snapshot.child("accountno").getValue(String.class);
                            iban = snapshot.child("iban").getValue(String.class);
                            bankName = snapshot.child("bankname").getValue(String.class);
                            tvAccName.setText(accountName != null ? accountName : "N/A");
                            tvAccNumber.setText(accountNo != null ? accountNo : "N/A");
                            // An IBAN that is null or empty hides its row rather than showing
                            // "N/A".
                            if (iban != null && !iban.isEmpty()) {
                                tvIBAN.setText(iban);
                                tvIBAN.setVisibility(View.VISIBLE);
                            } else {
                                tvIBAN.setVisibility(View.GONE);
                            }

                            // The bank-name row follows the same rule, so it appears only when a
                            // non-empty bankname exists.
                            if (bankName != null && !bankName.isEmpty()) {
                                tvBankName.setText(bankName);
                                layoutBankName.setVisibility(View.VISIBLE);
                            } else {
                                layoutBankName.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(TransactionDetailActivity.this,
                                    "Account details not found",
                                    Toast.LENGTH_SHORT).show();
                            accountInfoLayout.setVisibility(View.GONE);
                        }
                    }

                    // On a failed read the fields stay null and the card remains visible with its
                    // layout defaults.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(TransactionDetailActivity.this,
                                "Error fetching account: " + error.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Whitespace counts as empty here, e.g. "  " returns true.
     */
    private boolean isNullOrEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The chosen image comes back through onActivityResult with IMAGE_PICKER_REQUEST_CODE.
        startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, is ignored and nothing is uploaded.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == IMAGE_PICKER_REQUEST_CODE) {
                // Handle the selected image URI
                Uri imageUri = data.getData();
                try {
                    // Load the image from the URI
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                    // Scale the bitmap to fit within desired dimensions
                    Bitmap scaledBitmap = scaleBitmap(bitmap, 1024);

                    // uploadImageToFirebase makes the key on the first pick; later picks and
                    // processDeposit reuse it, so one deposit keeps one node holding its "proof".
                    String base64Image = encodeImageToBase64(scaledBitmap);

                    // Upload the encoded image to Firebase Realtime Database
                    uploadImageToFirebase(base64Image);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Error loading image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Scales so the longer side equals maxDimension while keeping the aspect ratio, enlarging
     * small images too. For 4000x3000 the ratio is 1.33, giving 1024x768; for 3000x4000 the ratio
     * is 0.75, giving 768x1024; a square image takes the else branch and becomes 1024x1024.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxDimension) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float bitmapRatio = (float) width / height;

        if (bitmapRatio > 1) {
            width = maxDimension;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxDimension;
            width = (int) (height * bitmapRatio);
        }

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static String encodeImageToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality, so the stored string can be large; Base64.DEFAULT
        // wraps the output with line breaks, which the decode in uploadImageToFirebase accepts.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Writes the proof as soon as the image is picked, before the deposit is submitted, and shows
     * the loader while the write is pending.
     */
    private void uploadImageToFirebase(String base64Image) {
        showLoading();
        String uid = utils.getCurrentUserUid(this);
        // Check that the user is signed in
        if (uid == null) {
            hideLoading();
            Toast.makeText(this, "User not authenticated", Toast.LENGTH_SHORT).show();
            return;
        }

        // Picking another image overwrites the same "proof" child instead of creating a new node.
        if (transactionId == null) {
            transactionId = mDatabase.push().getKey();
        }

        // Writes only the "proof" child, so any fields already in the node are kept.
        mDatabase.child(uid).child(transactionId).child("proof").setValue(base64Image)
                .addOnCompleteListener(task -> {
                    hideLoading();
                    if (task.isSuccessful()) {
                        Toast.makeText(this, "Image uploaded successfully", Toast.LENGTH_SHORT).show();
                        try {
                            // The preview is rebuilt by decoding the uploaded string, so the image
                            // shown matches what was stored; decode errors are only logged.
                            byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            imgUpload.setImageBitmap(decodedBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this, "Failed to upload image: " + task.getException().getMessage(),
                                Toast.LENGTH_SHORT).show();
                        Log.d("TAG", "uploadImageToFirebase: " + task.getException().getMessage());
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is shown as an error on the
     * field concerned.
     */
    private void submitTransaction() {
        String amount = etAmount.getText().toString().trim();

        // Validate amount
        if (amount.isEmpty()) {
            etAmount.setError("Please enter amount");
            return;
        }

        int amountValue;
        try {
            // Only whole numbers pass: "500" is accepted, "499" and "-600" hit the minimum check,
            // and "12.5" or a value beyond int range throw and show the invalid-amount error.
            amountValue = Integer.parseInt(amount);
            if (amountValue < 500) {
                etAmount.setError("Minimum amount is Rs.500");
                return;
            }
        } catch (NumberFormatException e) {
            etAmount.setError("Please enter a valid amount");
            return;
        }

        // Only the account number and name are checked here; the IBAN and bank name inputs are
        // read later without checks.
        if ("withdraw".equals(transactionType)) {
            String userAccNumber = etUserAccNumber.getText().toString().trim();
            String userAccName = etUserAccName.getText().toString().trim();

            if (userAccNumber.isEmpty()) {
                etUserAccNumber.setError("Please enter your account number");
                return;
            }

            if (userAccName.isEmpty()) {
                etUserAccName.setError("Please enter your account name");
                return;
            }

            processWithdrawal(accountType, userAccNumber, userAccName, amountValue);

        } else {
            // Without the admin account loaded the request would name no account to pay into.
            if (accountNo == null) {
                Toast.makeText(this, "Account details not loaded", Toast.LENGTH_SHORT).show();
                return;
            }
            processDeposit(accountType, amountValue);
        }
    }

    /**
     * Builds the deposit fields from the admin account loaded by fetchAccountDetails and merges
     * them into the node that may already hold the proof.
     */
    private void processDeposit(String accountType, int amountValue) {
        // A deposit submitted without picking an image gets a fresh key here, and its node has no
        // "proof" child.
        if (transactionId == null) {
            transactionId = mDatabase.push().getKey();
        }
        String uid = utils.getCurrentUserUid(this);
        showLoading();

        Map<String, Object> transactionMap = new HashMap<>();
        // Stored as an Integer because the amount has already passed the whole-number and minimum
        // checks.
        transactionMap.put("amount", amountValue); // Store as Integer
        transactionMap.put("accountType", accountType);
        transactionMap.put("status", "pending");
        transactionMap.put("timestamp", System.currentTimeMillis());
        transactionMap.put("type", "deposit");
        transactionMap.put("accountNumber", accountNo);
        transactionMap.put("accountName", accountName);
        transactionMap.put("userId", uid);
        transactionMap.put("transactionId", transactionId);
        // iban and the account fields come from the async fetch; submitTransaction refuses a
        // deposit until it has returned.
        transactionMap.put("iban",iban);
        // The bank name is added only for bank accounts; other types omit the key entirely.
        if(accountType.equalsIgnoreCase("bank")){
            transactionMap.put("bankname",bankName);
        }
        // Set before the write begins, so onDestroy after submit never deletes the node, whatever
        // the write's outcome.
        depositSubmitted = true;

        // updateChildren merges rather than replaces, which keeps the "proof" child written
        // earlier by uploadImageToFirebase.
        mDatabase.child(uid).child(transactionId).updateChildren(transactionMap)
                .addOnCompleteListener(task -> {
                    hideLoading();
                    if (task.isSuccessful()) {
                        Toast.makeText(this, "Deposit request submitted successfully", Toast.LENGTH_SHORT).show();
                        // The admin token is fetched asynchronously and the push is sent from its
                        // callback; finish() does not wait for it.
                        Utils.getAdminFcmToken(token ->
                                FirebasePushSender.sendPushToToken(this, token, "Deposit Request", "You have new Deposit Request")
                        );

                        finish();
                    } else {
                        // On failure the screen stays open with the same transactionId, so a retry
                        // writes to the same node.
                        Toast.makeText(this, "Failed to submit deposit request", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes a complete withdrawal record in one setValue call; the image proof path is not used
     * here.
     */
    private void processWithdrawal(String accountType, String userAccountNumber, String userAccountName, int amount) {
        // This local key shadows the field, so each withdrawal attempt gets its own node and
        // onDestroy never touches it.
        String transactionId = mDatabase.push().getKey();
        String uid = utils.getCurrentUserUid(this);

        // If push() gives no key, nothing is written and no feedback is shown.
        if (transactionId != null) {
            showLoading();

            // Create withdrawal transaction object
            Transaction transaction = new Transaction(
                    amount,
                    accountType,
                    "pending",
                    System.currentTimeMillis(),
                    "withdraw",
                    userAccountNumber,  // User's withdrawal account number
                    userAccountName,    // User's withdrawal account name
                    uid,
                    transactionId,
                    iban
            );
            // A bank withdrawal carries the IBAN and bank name the user typed, for the admin to pay into.
            if (accountType.equalsIgnoreCase("bank")) {
                transaction.setIban(etUserIban.getText().toString().trim());
                transaction.setBankname(etBankName.getText().toString().trim());
            }

            // setValue replaces the whole node with the Transaction's serialized fields.
            mDatabase.child(uid).child(transactionId)
                    .setValue(transaction)
                    .addOnCompleteListener(task -> {
                        hideLoading();
                        if (task.isSuccessful()) {
                            // Send notification to admin
                            Utils.getAdminFcmToken(token ->
                                    FirebasePushSender.sendPushToToken(this, token,
                                            "Withdrawal Request", "You have new Withdrawal Request")
                            );

                            Toast.makeText(this, "Withdrawal request submitted successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(this, "Failed to submit withdrawal request", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A proof picked for a deposit that was never submitted would stay as an empty transaction.
        if (transactionId != null && !depositSubmitted) {
            // Deletes the whole node, proof included, under the current user's uid.
            mDatabase.child(utils.getCurrentUserUid(this)).child(transactionId).removeValue();
        }
    }

    /**
     * Puts plain text with the given label on the system clipboard and confirms with a toast
     * naming that label.
     */
    private void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, label + " copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Disables submit while a write is pending so repeated taps cannot start a second write;
     * hideLoading re-enables it in every completion path.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        btnSubmit.setEnabled(false);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        btnSubmit.setEnabled(true);
    }
}
