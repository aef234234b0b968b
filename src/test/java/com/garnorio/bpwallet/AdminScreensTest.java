/*
 * Robolectric tests for three admin screens: the user list, pending-user approval and the payment
 * account editor. Each test runs against the in-memory Firebase database, which setUp empties and
 * reseeds. After every write or click the tests call TestSupport.idle, because database callbacks
 * reach the screens only when the main looper runs. Rows are read by laying out the RecyclerView
 * by hand. Dialogs are found through ShadowAlertDialog and filled and clicked directly, and stored
 * values are checked with AdminPanelTest.read.
 */
package com.garnorio.bpwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.bpwallet.Activity.AdminAction.ManageAccounts;
import com.garnorio.bpwallet.Activity.AdminAction.ManageUsers;
import com.garnorio.bpwallet.Activity.AdminAction.PendingUsers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdminScreensTest {

    @Before
    public void setUp() {
        // Clearing first keeps users from an earlier test out of the list counts asserted below.
        TestSupport.resetDatabase();
        TestSupport.put("Users/u1", user("ali", "03001111111", "approved"));
        // u2 is the only pending user, so the pending screen starts with exactly one row.
        TestSupport.put("Users/u2", user("sara", "03002222222", "pending"));
        // A plain string where a user map is expected; the user list still gives it a row, with
        // empty text fields, as the first test asserts.
        TestSupport.put("Users/x", "junk");
    }

    /**
     * The keys match the fields the admin rows display: name, phone and status.
     */
    private static Map<String, Object> user(String name, String phone, String status) {
        Map<String, Object> u = new HashMap<>();
        u.put("userName", name);
        u.put("phone", phone);
        u.put("status", status);
        return u;
    }

    /**
     * A RecyclerView binds view holders only after measure and layout, so the list is given a
     * fixed 480x1600 size first. A position with no bound holder gives null here and a
     * NullPointerException on itemView.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast fails with ClassCastException if the id is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void fill(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    @Test
    public void usersListShowsEveryUserAndAnEmptyRowForANonUserNode() {
        // The controller is kept so the test can later drive the activity through pause, stop and
        // destroy.
        ActivityController<ManageUsers> controller = Robolectric.buildActivity(ManageUsers.class).setup();
        ManageUsers activity = controller.get();
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerViewUsers);

        // Three rows: u1, u2 and the junk node x.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("ali", text(first, R.id.tvUserName));
        assertEquals("03001111111", text(first, R.id.tvPhone));
        assertEquals("approved", text(first, R.id.tvStatus));
        assertEquals("pending", text(row(list, 1), R.id.tvStatus));
        // Row 2 is the "x" node, whose string value yields an empty user name.
        assertEquals("", text(row(list, 2), R.id.tvUserName));

        // Once the screen is left, its list no longer follows the data
        controller.pause().stop().destroy();
        // Written after destroy; the count stays at 3 only if the screen stopped listening when it
        // was torn down.
        TestSupport.put("Users/u3", user("omar", "03003333333", "approved"));
        TestSupport.idle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void approvingPendingUserStoresCredentialsAndEmptiesList() {
        PendingUsers activity = Robolectric.setupActivity(PendingUsers.class);
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only sara (u2) is pending; ali is already approved.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Username : sara", text(row(list, 0), R.id.tvUsernamePending));

        row(list, 0).findViewById(R.id.btnApprove).performClick();
        // Cancel must close the dialog without writing anything, so the second approve click below
        // starts from a fresh dialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        row(list, 0).findViewById(R.id.btnApprove).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The decor view is searched because the BP fields live in the dialog's own layout, not in
        // the activity.
        fill(dialog.getWindow().getDecorView(), R.id.etBPName, "bp_sara");
        dialog.findViewById(R.id.btnSubmit).performClick();
        TestSupport.idle();
        // With only the name filled, submit sets an error on the password field and leaves the
        // status at pending.
        assertNotNull(((EditText) dialog.findViewById(R.id.etBPPassword)).getError());
        assertEquals("pending", AdminPanelTest.read("Users/u2/status"));

        fill(dialog.getWindow().getDecorView(), R.id.etBPPassword, "secret1");
        dialog.findViewById(R.id.btnSubmit).performClick();
        TestSupport.idle();
        // Approval writes the status and both credentials; the credential keys are bpname and
        // bgpass under bp_credentional.
        assertEquals("approved", AdminPanelTest.read("Users/u2/status"));
        assertEquals("bp_sara", AdminPanelTest.read("Users/u2/bp_credentional/bpname"));
        assertEquals("secret1", AdminPanelTest.read("Users/u2/bp_credentional/bgpass"));
        assertFalse(dialog.isShowing());
        // Once u2 is no longer pending the list empties and the no-data text shows in its place.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataText).getVisibility());
    }

    /**
     * Opens the account dialog through the given button, fills all three fields, presses the
     * positive button and idles so the write and any toast have landed before returning.
     */
    private static AlertDialog editAccount(Activity activity, int buttonId, String name, String no, String bank) {
        activity.findViewById(buttonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View root = dialog.getWindow().getDecorView();
        fill(root, R.id.accountName, name);
        fill(root, R.id.accountNo, no);
        fill(root, R.id.bankName, bank);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        return dialog;
    }

    @Test
    public void manageAccountsShowsStoredAccountsAndSavesEdits() {
        Map<String, Object> jazz = new HashMap<>();
        jazz.put("accountname", "Ali Khan");
        jazz.put("accountno", "03001234567");
        // No iban key is seeded, so the JazzCash text falls back to "IBAN: N/A".
        TestSupport.put("AdminActions/account/jazzcash", jazz);

        ManageAccounts activity = Robolectric.setupActivity(ManageAccounts.class);
        TestSupport.idle();
        assertEquals("Account: Ali Khan\nNumber: 03001234567\nIBAN: N/A", text(activity.getWindow().getDecorView(), R.id.txtJazzCash));

        // An empty bank name is refused with a toast, and no bank node is created.
        editAccount(activity, R.id.btnBank, "Ali Khan", "1234567890", "");
        assertEquals("Bank name is required", ShadowToast.getTextOfLatestToast());
        assertNull(AdminPanelTest.read("AdminActions/account/bank"));

        // The same values with a bank name are saved under AdminActions/account/bank, and the
        // on-screen text ends with the new bank.
        editAccount(activity, R.id.btnBank, "Ali Khan", "1234567890", "HBL");
        assertEquals("HBL", AdminPanelTest.read("AdminActions/account/bank/bankname"));
        assertEquals("1234567890", AdminPanelTest.read("AdminActions/account/bank/accountno"));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.txtBank).endsWith("Bank: HBL"));
    }
}
