/*
 * Robolectric tests of deposit and withdrawal requests. setUp seeds user u1, the admin's FCM token
 * and two admin payment accounts, then saves u1's session. Activities are opened with the
 * account_type and from extras, or through the main screen's withdraw tab. Each submit clicks and
 * idles; the stored record is then read from transactions/u1. A local FcmListener captures the
 * push request sent to the admin. pushMessage drops the Authorization line and parses the JSON
 * "message" object.
 */
package com.garnorio.bpwallet;

import static com.garnorio.bpwallet.TestSupport.idle;
import static com.garnorio.bpwallet.TestSupport.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.bpwallet.Activity.MainActivity2;
import com.garnorio.bpwallet.Activity.TransactionDetailActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Iterator;
import java.util.Map;

/** Deposits and withdrawals through TransactionDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        put("Users/u1", Map.of("userId", "u1", "userName", "Ali", "status", "approved"));
        // Every push request must target this token.
        put("AdminActions/fcmToken", "admin-token");
        put("AdminActions/account/jazzcash", Map.of("accountname", "Admin JC", "accountno", "03001234567"));
        // The bank account carries iban and bankname, which the copy buttons and the stored
        // deposit record use.
        put("AdminActions/account/bank", Map.of("accountname", "Admin B", "accountno", "0123456789",
                "iban", "PK36SCBL0000001123456702", "bankname", "Meezan Bank"));
        TestSupport.signIn("u1");
    }

    private static TransactionDetailActivity open(Intent intent) {
        TransactionDetailActivity activity =
                Robolectric.buildActivity(TransactionDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds the same extras the deposit tab sends.
     */
    private static TransactionDetailActivity openDeposit(String accountType) {
        return open(new Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity.class)
                .putExtra("account_type", accountType).putExtra("from", "deposit"));
    }

    /**
     * Reads the first item of the primary clip; this fails if nothing has been copied yet.
     */
    private static String clipboardText(Activity a) {
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void enter(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * String.valueOf turns a missing error into "null", so comparisons fail plainly instead of
     * throwing.
     */
    private static String error(Activity a, int id) {
        return String.valueOf(((EditText) a.findViewById(id)).getError());
    }

    private static void submit(Activity a) {
        a.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    private static DataSnapshot transactions() {
        return FirebaseDatabase.getInstance().getReference("transactions/u1").get().getResult();
    }

    private static DataSnapshot onlyTransaction() {
        Iterator<DataSnapshot> it = transactions().getChildren().iterator();
        DataSnapshot tx = it.next();
        assertFalse(it.hasNext()); // proof and request share one node
        return tx;
    }

    /**
     * The listener records "Authorization\nbody". The JSON starts after the first newline. If no
     * request arrives within five seconds, fcm.next() returns null and this throws.
     */
    private static JSONObject pushMessage(TestSupport.FcmListener fcm) throws Exception {
        String request = fcm.next();
        return new JSONObject(request.substring(request.indexOf('\n') + 1)).getJSONObject("message");
    }

    @Test
    public void depositWithProofIsStoredAndAdminIsNotified() throws Exception {
        TransactionDetailActivity a = openDeposit("Bank");
        assertEquals("0123456789", ((TextView) a.findViewById(R.id.tvAccNumber)).getText().toString());

        // the copy icons copy the IBAN and the bank name
        a.findViewById(R.id.btnCopyIBAN).performClick();
        assertEquals("PK36SCBL0000001123456702", clipboardText(a));
        a.findViewById(R.id.btnCopyBankN).performClick();
        assertEquals("Meezan Bank", clipboardText(a));

        // a second pick before submitting replaces the first proof in the same record
        TestSupport.pickImage(a, 40, 30);
        TestSupport.pickImage(a, 30, 40);

        enter(a, R.id.etAmount, "1500");
        // The listener sets fcm.url only while it is open, and try-with-resources clears it and
        // stops the server after the submit.
        try (TestSupport.FcmListener fcm = new TestSupport.FcmListener()) {
            submit(a);
            JSONObject message = pushMessage(fcm);
            assertEquals("admin-token", message.getString("token"));
            assertEquals("Deposit Request", message.getJSONObject("notification").getString("title"));
            assertEquals("You have new Deposit Request", message.getJSONObject("notification").getString("body"));
        }

        DataSnapshot tx = onlyTransaction();
        assertEquals("deposit", tx.child("type").getValue(String.class));
        assertEquals(Integer.valueOf(1500), tx.child("amount").getValue(Integer.class));
        assertEquals("0123456789", tx.child("accountNumber").getValue(String.class));
        assertEquals("Meezan Bank", tx.child("bankname").getValue(String.class));
        byte[] proof = Base64.decode(tx.child("proof").getValue(String.class), Base64.DEFAULT);
        Bitmap stored = BitmapFactory.decodeByteArray(proof, 0, proof.length);
        // 768x1024 keeps the 3:4 portrait shape of the second pick: 30 and 40 scaled by 25.6 give
        // 768 and 1024. That confirms the second image replaced the first.
        assertEquals(768, stored.getWidth());
        assertEquals(1024, stored.getHeight());
        assertTrue(a.isFinishing());
    }

    @Test
    public void amountUnder500OrNotANumberIsRefused() {
        TransactionDetailActivity a = openDeposit("JazzCash");

        enter(a, R.id.etAmount, "499");
        submit(a);
        // 499 is one below the minimum of 500.
        assertEquals("Minimum amount is Rs.500", error(a, R.id.etAmount));

        enter(a, R.id.etAmount, "abc");
        submit(a);
        // Non-numeric text gets its own message.
        assertEquals("Please enter a valid amount", error(a, R.id.etAmount));

        // Neither refused submit stored a record or closed the screen.
        assertFalse(transactions().exists());
        assertFalse(a.isFinishing());
    }

    @Test
    public void withdrawalNeedsAccountFieldsAndIsStored() throws Exception {
        // Going through the withdraw tab means the intent carries whatever extras that tab sets,
        // rather than ones built here.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        idle();
        main.findViewById(R.id.navigation_withdraw).performClick();
        idle();
        main.findViewById(R.id.btnBank).performClick();
        TransactionDetailActivity a = open(shadowOf(main).getNextStartedActivity());

        enter(a, R.id.etAmount, "800");
        submit(a);
        // Validation checks the account number first, then the account name, and stores nothing
        // until both pass.
        assertEquals("Please enter your account number", error(a, R.id.etUserAccNumber));
        enter(a, R.id.etUserAccNumber, "03111234567");
        submit(a);
        assertEquals("Please enter your account name", error(a, R.id.etUserAccName));
        assertFalse(transactions().exists());

        enter(a, R.id.etUserAccName, "Ali Khan");
        enter(a, R.id.etBankName, "Meezan Bank");
        enter(a, R.id.etUserIban, "PK36MEZN0002020104567891");
        try (TestSupport.FcmListener fcm = new TestSupport.FcmListener()) {
            submit(a);
            JSONObject message = pushMessage(fcm);
            assertEquals("admin-token", message.getString("token"));
            assertEquals("Withdrawal Request", message.getJSONObject("notification").getString("title"));
        }

        DataSnapshot tx = onlyTransaction();
        assertEquals("withdraw", tx.child("type").getValue(String.class));
        // "Bank" comes from the tab's btnBank, not from this test.
        assertEquals("Bank", tx.child("accountType").getValue(String.class));
        assertEquals(Integer.valueOf(800), tx.child("amount").getValue(Integer.class));
        assertEquals("03111234567", tx.child("accountNumber").getValue(String.class));
        assertEquals("Ali Khan", tx.child("accountName").getValue(String.class));
        assertEquals("Meezan Bank", tx.child("bankname").getValue(String.class));
        assertEquals("PK36MEZN0002020104567891", tx.child("iban").getValue(String.class));
        assertTrue(a.isFinishing());
    }
}
