/*
 * Robolectric tests for the admin deposit and withdrawal request lists and for the screen where a
 * single withdrawal is paid out. Setup empties the database, marks admin1 as an admin, gives u1 a
 * push token and signs admin1 in. Transactions are seeded at transactions/<uid>/<txId> with fixed
 * bank details. Helpers force a RecyclerView layout to read row text, move the status filter
 * spinner, pick from the status dialog and parse captured FCM posts. The tests check filtering,
 * amount formatting, stored status and proof, pushes to u1, request extras, the clipboard and the
 * layout of narrow rows.
 */
package com.garnorio.bpwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.bpwallet.Activity.AdminAction.ManageDeposits;
import com.garnorio.bpwallet.Activity.AdminAction.ManageWithdraw;
import com.garnorio.bpwallet.Activity.AdminAction.WithdrawTransactionActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdminRequestsTest {

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        // Marks admin1 as an admin before signing in as that user.
        TestSupport.put("Users/admin1/status", "admin");
        // Only u1 has a token, so assertPush always expects "token-u1", and the tests that expect
        // a push use u1's transactions.
        TestSupport.put("Users/u1/fcmToken", "token-u1");
        TestSupport.signIn("admin1");
    }

    /**
     * Seeds every field the list rows read; userId, transactionId and proof are not put in the
     * record.
     */
    private static void putTx(String uid, String txId, String type, String status, int amount) {
        Map<String, Object> tx = new HashMap<>();
        tx.put("type", type);
        tx.put("status", status);
        tx.put("amount", amount);
        tx.put("accountType", "Bank");
        tx.put("accountNumber", "PK0012345678");
        tx.put("accountName", "Ali Khan");
        tx.put("iban", "PK36SCBL0000001123456702");
        tx.put("bankname", "Meezan");
        // A fixed time, so the rows show the same date and time on every run.
        tx.put("timestamp", 1700000000000L);
        TestSupport.put("transactions/" + uid + "/" + txId, tx);
    }

    private static Object stored(String path) {
        // Reads the value straight away; usable only after idle has let the write complete.
        return FirebaseDatabase.getInstance().getReference(path).get().getResult().getValue();
    }

    private static void select(Activity activity, int position) {
        ((Spinner) activity.findViewById(R.id.spinner_status_filter)).setSelection(position);
        TestSupport.idle();
    }

    // The text of one view in every shown row
    private static List<String> rows(RecyclerView rv, int viewId) {
        // RecyclerView creates child rows only during layout, so without this measure and layout
        // pass getChildCount would be 0. An exact 1080×4000 size leaves room for every row of
        // these short lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        // Only rows laid out as children are read, so rows below the 4000 px height would be
        // missed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    private static void pickStatus(int index) {
        // The status choice is a list dialog; in these tests index 0 picks COMPLETED.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        TestSupport.idle();
    }

    private static void assertPush(String push, String title, String body) throws Exception {
        assertNotNull("no push sent", push);
        // The captured post has a first line before the JSON body; the substring starts after the
        // first '\n'. If there were no newline, indexOf gives -1, the start becomes 0 and the
        // whole text is parsed.
        JSONObject message = new JSONObject(push.substring(push.indexOf('\n') + 1)).getJSONObject("message");
        assertEquals("token-u1", message.getString("token"));
        assertEquals(title, message.getJSONObject("notification").getString("title"));
        assertEquals(body, message.getJSONObject("notification").getString("body"));
    }

    @Test
    public void depositListShowsOnlyDepositsOfTheChosenStatus() {
        putTx("u1", "d1", "deposit", "pending", 1000);
        putTx("u2", "d2", "deposit", "COMPLETED", 2000);
        putTx("u2", "d3", "deposit", "FAILED", 3000);
        putTx("u1", "w1", "withdraw", "pending", 4000);
        ActivityController<ManageDeposits> controller = Robolectric.buildActivity(ManageDeposits.class).setup();
        ManageDeposits activity = controller.get();
        TestSupport.idle();
        RecyclerView rv = activity.findViewById(R.id.rv_deposit_requests);

        // Only the pending deposit d1 shows; the pending withdrawal w1 is left out, and 1000 is
        // shown as "+ Rs. 1,000".
        assertEquals(List.of("+ Rs. 1,000"), rows(rv, R.id.tvAmount));
        select(activity, 1);
        assertEquals(List.of("+ Rs. 2,000"), rows(rv, R.id.tvAmount));
        // Every status the dialog offers can be filtered on
        select(activity, 2);
        // Under the FAILED filter only d3 shows, with its status text exactly as stored.
        assertEquals(List.of("FAILED"), rows(rv, R.id.tvStatus));

        // Once the screen is left, its list no longer follows the data
        controller.pause().stop().destroy();
        putTx("u1", "d4", "deposit", "FAILED", 5000);
        TestSupport.idle();
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void depositStatusChangeIsStoredShownAndPushed() throws Exception {
        putTx("u1", "d1", "deposit", "pending", 1000);
        ManageDeposits activity = Robolectric.buildActivity(ManageDeposits.class).setup().get();
        TestSupport.idle();
        RecyclerView rv = activity.findViewById(R.id.rv_deposit_requests);
        // Lays out the list so that child 0 exists before its button is clicked.
        rows(rv, R.id.tvStatus);

        try (TestSupport.FcmListener fcm = new TestSupport.FcmListener()) {
            rv.getChildAt(0).findViewById(R.id.btnUpdateStatus).performClick();
            pickStatus(0);
            // The push title is the new status, and the body names the kind of transaction.
            assertPush(fcm.next(), "COMPLETED", "Your deposit has been COMPLETED");
        }
        assertEquals("COMPLETED", stored("transactions/u1/d1/status"));
        select(activity, 1);
        // After the change, d1 is listed under the COMPLETED filter.
        assertEquals(List.of("COMPLETED"), rows(rv, R.id.tvStatus));
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void narrowRequestRowsKeepTheTimeOnOneLine() throws Exception {
        // A six-digit amount makes the row's text wider than with the small amounts used in other
        // tests.
        putTx("u1", "d1", "deposit", "pending", 125000);
        putTx("u1", "w1", "withdraw", "pending", 125000);
        for (Class<? extends Activity> screen : List.of(ManageDeposits.class, ManageWithdraw.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().visible().get();
            TestSupport.idle();
            // Saves an image of each screen, named after it, for visual checking.
            TestSupport.screenshot(activity, screen.getSimpleName() + "-narrow");
            // findViewById returns the first tvTime, which belongs to the only row on each screen.
            assertEquals(1, ((TextView) activity.findViewById(R.id.tvTime)).getLineCount());
        }
    }

    @Test
    public void withdrawListFiltersAndOpensTheRequest() {
        putTx("u1", "w1", "withdraw", "pending", 1500);
        putTx("u2", "w2", "withdraw", "COMPLETED", 2500);
        putTx("u1", "d1", "deposit", "pending", 1000);
        ManageWithdraw activity = Robolectric.buildActivity(ManageWithdraw.class).setup().get();
        TestSupport.idle();
        RecyclerView rv = activity.findViewById(R.id.rv_withdraw_requests);

        assertEquals(List.of("- Rs. 1,500"), rows(rv, R.id.tvAmount));
        select(activity, 2);
        // FAILED has no withdrawal, so the empty-state text shows and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_state).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
        select(activity, 0);
        rows(rv, R.id.tvAmount);
        // On the withdrawal list this button starts WithdrawTransactionActivity rather than
        // showing the status dialog.
        rv.getChildAt(0).findViewById(R.id.btnUpdateStatus).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawTransactionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", next.getStringExtra("userId"));
        assertEquals("w1", next.getStringExtra("transactionId"));
        // The amount travels as an int extra; a missing extra would read as the default 0 and fail
        // the check.
        assertEquals(1500, next.getIntExtra("accAmount", 0));
        assertEquals("PK0012345678", next.getStringExtra("accNumber"));
        assertEquals("Meezan", next.getStringExtra("bankName"));
    }

    /**
     * Builds the same extras the list sends; a null bankName covers a request without a bank name.
     */
    private static Intent request(String bankName) {
        return new Intent(RuntimeEnvironment.getApplication(), WithdrawTransactionActivity.class)
                .putExtra("userId", "u1").putExtra("transactionId", "w1")
                .putExtra("accNumber", "PK0012345678").putExtra("accName", "Ali Khan")
                .putExtra("accType", "Bank").putExtra("accAmount", 1500)
                .putExtra("iban", "PK36SCBL0000001123456702").putExtra("bankName", bankName);
    }

    @Test
    public void payingOutStoresProofAndStatusAndPushesTheUser() throws Exception {
        putTx("u1", "w1", "withdraw", "pending", 1500);
        WithdrawTransactionActivity activity =
                Robolectric.buildActivity(WithdrawTransactionActivity.class, request("Meezan")).setup().get();
        assertEquals("PK0012345678", ((TextView) activity.findViewById(R.id.tvAccNumber)).getText().toString());
        // The amount field shows the plain number, "1500", with no grouping.
        assertEquals("1500", ((TextView) activity.findViewById(R.id.etAmount)).getText().toString());
        assertEquals("Meezan", ((TextView) activity.findViewById(R.id.tvBankName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBankName).getVisibility());

        // Picking a 40×30 image stores the proof right away, before submit is pressed.
        TestSupport.pickImage(activity, 40, 30);

        byte[] proof = Base64.decode((String) stored("transactions/u1/w1/proof"), Base64.DEFAULT);
        // Decoding checks that the stored text is a valid image, not just any Base64 string.
        assertNotNull(BitmapFactory.decodeByteArray(proof, 0, proof.length));

        try (TestSupport.FcmListener fcm = new TestSupport.FcmListener()) {
            activity.findViewById(R.id.btnSubmit).performClick();
            pickStatus(0);
            assertPush(fcm.next(), "COMPLETED", "Your withdrawal has been COMPLETED");
        }
        assertEquals("COMPLETED", stored("transactions/u1/w1/status"));
        // The database returns whole numbers as Long, so the unchanged amount reads back as 1500L.
        assertEquals(1500L, stored("transactions/u1/w1/amount"));
        // The screen closes after the status is submitted.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestWithoutBankNameHidesItAndCopiesDetails() {
        WithdrawTransactionActivity activity =
                Robolectric.buildActivity(WithdrawTransactionActivity.class, request(null)).setup().get();
        // With a null bank name, its whole row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutBankName).getVisibility());

        activity.findViewById(R.id.btnCopyIBAN).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PK36SCBL0000001123456702", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast confirms what was copied.
        assertEquals("IBAN copied to clipboard", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnBack).performClick();
        // The back button closes the screen.
        assertTrue(activity.isFinishing());
    }
}
