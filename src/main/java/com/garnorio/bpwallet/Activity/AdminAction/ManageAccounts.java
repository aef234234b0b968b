/*
 * Lets an admin view and edit three payout accounts (jazzcash, easypaisa, bank), stored as
 * children of AdminActions/account in Firebase Realtime Database. onCreate binds the views and
 * wires the edit buttons, then does one read. That read copies each child's accountname, accountno
 * and iban (plus bankname for bank) into fields and renders them. Each edit button opens a dialog
 * prefilled from those fields. Saving merges the new values into the same child and, on success,
 * updates the fields and text so later dialogs start from the saved values. The lowercase type
 * string is used both as the database key and as the switch label.
 */
package com.garnorio.bpwallet.Activity.AdminAction;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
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

import java.util.HashMap;
import java.util.Map;

public class ManageAccounts extends AppCompatActivity {

    /**
     * Each TextView shows one account's summary and keeps its layout content until data for that
     * account is loaded or saved.
     */
    private TextView tvJazzCashDetails, tvEasyPaisaDetails, tvBankDetails;
    /**
     * Looked up lazily by showLoading rather than in initializeViews.
     */
    private ProgressBar progressBar;
    private DatabaseReference databaseReference;

    // Field to store bank name
    private String bankName = "";
    /**
     * Cached copies of the database values, read by the click listeners and refreshed after load
     * and save. They start empty, so a dialog opened before the read finishes is blank. A missing
     * child key makes getValue return null, which TextUtils.isEmpty treats like empty.
     */
    private String jazzCashAccountName = "";
    private String jazzCashAccountNo = "";
    private String jazzCashIban = "";
    private String easyPaisaAccountName = "";
    private String easyPaisaAccountNo = "";
    private String easyPaisaIban = "";
    private String bankAccountName = "";
    private String bankAccountNo = "";
    private String bankIban = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_accounts);

        // Initialize Firebase
        databaseReference = FirebaseDatabase.getInstance().getReference("AdminActions/account");

        // The database reference is assigned before these calls because loadAccountData uses it;
        // the buttons work before any data has arrived.
        initializeViews();
        setupClickListeners();
        loadAccountData();
    }

    private void initializeViews() {
        tvJazzCashDetails = findViewById(R.id.txtJazzCash);
        tvEasyPaisaDetails = findViewById(R.id.txtEasypaisa);
        tvBankDetails = findViewById(R.id.txtBank);

        findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
    }

    private void setupClickListeners() {
        // The lambdas read the fields when clicked, not when registered, so each dialog gets
        // whatever was last loaded or saved.
        findViewById(R.id.btnJazzCash).setOnClickListener(v ->
                showAccountEditDialog("jazzcash", jazzCashAccountName, jazzCashAccountNo, jazzCashIban));

        findViewById(R.id.btnEasyPaisa).setOnClickListener(v ->
                showAccountEditDialog("easypaisa", easyPaisaAccountName, easyPaisaAccountNo, easyPaisaIban));

        findViewById(R.id.btnBank).setOnClickListener(v ->
                showAccountEditDialog("bank", bankAccountName, bankAccountNo, bankIban));
    }

    private void loadAccountData() {
        // This is a single read, so later changes made elsewhere are not shown until the activity
        // is created again.
        showLoading(true);

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                showLoading(false);
                // If the whole node is missing, nothing is rendered and the fields stay empty.
                // Each account is also skipped when its own child is missing, leaving its TextView
                // as the layout defines it.
                if (snapshot.exists()) {
                    // JazzCash
                    if (snapshot.child("jazzcash").exists()) {
                        jazzCashAccountName = snapshot.child("jazzcash").child("accountname").getValue(String.class);
                        jazzCashAccountNo = snapshot.child("jazzcash").child("accountno").getValue(String.class);
                        jazzCashIban = snapshot.child("jazzcash").child("iban").getValue(String.class);
                        updateDetailsView(tvJazzCashDetails, jazzCashAccountName, jazzCashAccountNo, jazzCashIban, "JazzCash", null);
                    }

                    // EasyPaisa
                    if (snapshot.child("easypaisa").exists()) {
                        easyPaisaAccountName = snapshot.child("easypaisa").child("accountname").getValue(String.class);
                        easyPaisaAccountNo = snapshot.child("easypaisa").child("accountno").getValue(String.class);
                        easyPaisaIban = snapshot.child("easypaisa").child("iban").getValue(String.class);
                        updateDetailsView(tvEasyPaisaDetails, easyPaisaAccountName, easyPaisaAccountNo, easyPaisaIban, "EasyPaisa", null);
                    }

                    // Bank
                    if (snapshot.child("bank").exists()) {
                        bankAccountName = snapshot.child("bank").child("accountname").getValue(String.class);
                        bankAccountNo = snapshot.child("bank").child("accountno").getValue(String.class);
                        bankIban = snapshot.child("bank").child("iban").getValue(String.class);
                        // Only the bank child carries a bankname; it is kept in the field that the
                        // edit dialog reads.
                        bankName = snapshot.child("bank").child("bankname").getValue(String.class);
                        updateDetailsView(tvBankDetails, bankAccountName, bankAccountNo, bankIban, "Bank", bankName);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The progress bar is hidden on error too, and any previously shown text is left
                // unchanged.
                showLoading(false);
                Toast.makeText(ManageAccounts.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * type here is a display label ("JazzCash", "EasyPaisa", "Bank"), not the lowercase database
     * key, and bank is only used with the "Bank" label.
     */
    private void updateDetailsView(TextView textView, String accountName, String accountNo,
                                   String iban, String type, String bank) {
        // Name and number must both be non-empty to show details; otherwise a placeholder such as
        // "No EasyPaisa account configured" is shown.
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(accountNo)) {
            String details;
            if (type.equals("Bank") && !TextUtils.isEmpty(bank)) {
                // Example: name "Main", number "123", iban null, bank "B" gives four lines with
                // "IBAN: N/A". Only null becomes N/A; an empty iban saved from the dialog shows as
                // nothing after "IBAN: ".
                details = String.format("Account: %s\nNumber: %s\nIBAN: %s\nBank: %s",
                        accountName, accountNo, iban != null ? iban : "N/A", bank);
            } else {
                details = String.format("Account: %s\nNumber: %s\nIBAN: %s",
                        accountName, accountNo, iban != null ? iban : "N/A");
            }
            textView.setText(details);
        } else {
            textView.setText("No " + type + " account configured");
        }
        // Made visible in both branches, so a hidden TextView appears once data for it is loaded
        // or saved.
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * type is the lowercase database key; it decides whether the bank-name row is shown and builds
     * the title, e.g. "Edit EASYPAISA".
     */
    private void showAccountEditDialog(String type, String currentName, String currentNo, String currentIban) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Edit " + type.toUpperCase());

        // Inflate the custom layout
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_update_acount_value, null);

        // Find views
        EditText etAccountName = dialogView.findViewById(R.id.accountName);
        EditText etAccountNo = dialogView.findViewById(R.id.accountNo);
        EditText etIban = dialogView.findViewById(R.id.ibanNumber);
        EditText etBankName = dialogView.findViewById(R.id.bankName);
        View layoutBankName = dialogView.findViewById(R.id.layoutBankName);

        // Show/hide bank name field based on type
        if (type.equals("bank")) {
            layoutBankName.setVisibility(View.VISIBLE);
            // The bank name comes from the field rather than a parameter, since only the bank type
            // has one.
            if (!TextUtils.isEmpty(bankName)) {
                etBankName.setText(bankName);
            }
        } else {
            layoutBankName.setVisibility(View.GONE);
        }

        // Pre-fill data
        if (!TextUtils.isEmpty(currentName)) etAccountName.setText(currentName);
        // Only non-empty values are filled in, so null fields leave the inputs blank.
        if (!TextUtils.isEmpty(currentNo)) etAccountNo.setText(currentNo);
        if (!TextUtils.isEmpty(currentIban)) etIban.setText(currentIban);

        builder.setView(dialogView);

        // Validation runs inside the click handler; a failed check shows a toast and returns
        // without writing anything.
        builder.setPositiveButton("Save", (dialog, which) -> {
            String newName = etAccountName.getText().toString().trim();
            String newNo = etAccountNo.getText().toString().trim();
            String newIban = etIban.getText().toString().trim();
            String newBankName = "";

            // Bank name is required for the bank type only
            if (type.equals("bank")) {
                newBankName = etBankName.getText().toString().trim();
                if (TextUtils.isEmpty(newBankName)) {
                    Toast.makeText(ManageAccounts.this, "Bank name is required", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // IBAN may be left empty; only name and number are required here.
            if (!TextUtils.isEmpty(newName) && !TextUtils.isEmpty(newNo)) {
                updateAccountInDatabase(type, newName, newNo, newIban, newBankName);
            } else {
                Toast.makeText(ManageAccounts.this, "Name and Number required", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Writes to AdminActions/account/<type> with updateChildren, which replaces only the keys in
     * the map, so an existing bankname stays when none is passed. The cached fields and text
     * change only in the success callback, after the write completes.
     */
    private void updateAccountInDatabase(String type, String name, String number, String iban, String bankName) {
        showLoading(true);

        Map<String, Object> updates = new HashMap<>();
        updates.put("accountname", name);
        updates.put("accountno", number);
        updates.put("iban", iban);

        // Add bank name if it's a bank type and not empty
        if (type.equals("bank") && !TextUtils.isEmpty(bankName)) {
            updates.put("bankname", bankName);
        }

        databaseReference.child(type)
                .updateChildren(updates)
                .addOnSuccessListener(aVoid -> {
                    showLoading(false);
                    Toast.makeText(ManageAccounts.this, "Updated successfully", Toast.LENGTH_SHORT).show();

                    // Update local variables and UI
                    switch (type) {
                        case "jazzcash":
                            jazzCashAccountName = name;
                            jazzCashAccountNo = number;
                            jazzCashIban = iban;
                            updateDetailsView(tvJazzCashDetails, name, number, iban, "JazzCash", null);
                            break;
                        case "easypaisa":
                            easyPaisaAccountName = name;
                            easyPaisaAccountNo = number;
                            easyPaisaIban = iban;
                            updateDetailsView(tvEasyPaisaDetails, name, number, iban, "EasyPaisa", null);
                            break;
                        case "bank":
                            bankAccountName = name;
                            bankAccountNo = number;
                            bankIban = iban;
                            // Inside the lambda, this is the activity, and the parameter bankName
                            // shadows the field, so the qualifier is needed to store it.
                            this.bankName = bankName; // Store bank name
                            updateDetailsView(tvBankDetails, name, number, iban, "Bank", bankName);
                            break;
                    }
                })
                .addOnFailureListener(e -> {
                    showLoading(false);
                    Toast.makeText(ManageAccounts.this, "Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    private void showLoading(boolean show) {
        // Found on first use, so it works whether called from onCreate or a later callback.
        if (progressBar == null) {
            progressBar = findViewById(R.id.progressBar);
        }
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
