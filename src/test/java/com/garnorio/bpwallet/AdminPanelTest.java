/*
 * Robolectric tests for the admin panel screen, each starting from an emptied database and a newly
 * set-up activity. They click the screen's cards and drive the single-field value dialog through
 * ShadowAlertDialog. They then check stored values, toast text, started intents and the FCM posts
 * collected by TestSupport.FcmListener. TestSupport.idle runs after each click so that queued
 * work, such as dialogs and database writes, completes before the asserts.
 */
package com.garnorio.bpwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.garnorio.bpwallet.Activity.AdminAction.ManageAccounts;
import com.garnorio.bpwallet.Activity.AdminAction.ManageDeposits;
import com.garnorio.bpwallet.Activity.AdminAction.ManageUsers;
import com.garnorio.bpwallet.Activity.AdminAction.ManageWithdraw;
import com.garnorio.bpwallet.Activity.AdminAction.PendingUsers;
import com.garnorio.bpwallet.Activity.AdminPanelActivity;
import com.garnorio.bpwallet.Activity.LoginActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdminPanelTest {

    private AdminPanelActivity activity;

    @Before
    public void setUp() {
        // Resets the data before the activity is created, so no values from earlier tests are
        // present.
        TestSupport.resetDatabase();
        activity = Robolectric.setupActivity(AdminPanelActivity.class);
    }

    static Object read(String path) {
        // getResult does not wait for the task, so the value is only usable once the read has
        // completed; the tests call this only after idle.
        return FirebaseDatabase.getInstance().getReference(path).get().getResult().getValue();
    }

    // Clicks a card, types into the value dialog and presses its positive button.
    private AlertDialog enterValue(int cardId, String text) {
        // The click only queues the dialog; idle lets it show before it is fetched.
        activity.findViewById(cardId).performClick();
        TestSupport.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.inputValue)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the save from the positive button finish before the caller reads the database or
        // toasts.
        TestSupport.idle();
        return dialog;
    }

    @Test
    public void eachCardOpensItsScreen() {
        int[] cards = {R.id.depositsCard, R.id.withdrawRequestsCard, R.id.manageUsersCard,
                R.id.pendingUserRequestsCard, R.id.manageAccountCard};
        Class<?>[] screens = {ManageDeposits.class, ManageWithdraw.class, ManageUsers.class,
                PendingUsers.class, ManageAccounts.class};
        // The two arrays are paired by index; for example, index 2 pairs manageUsersCard with
        // ManageUsers.
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            // getNextStartedActivity takes intents off the recorded queue in order, so each
            // click's intent is checked exactly once.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void linkDialogShowsCurrentValueSavesAndRefusesEmpty() {
        // Seeds an existing link so the test can check that the dialog opens with the current
        // value filled in.
        TestSupport.put("AdminActions/videoLink", "https://old.example/video");

        activity.findViewById(R.id.updateVideoCard).performClick();
        TestSupport.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = dialog.findViewById(R.id.inputValue);
        assertEquals("https://old.example/video", input.getText().toString());
        input.setText("https://new.example/video");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("https://new.example/video", read("AdminActions/videoLink"));

        enterValue(R.id.updateWhatsAppCard, "https://wa.me/923001234567");
        assertEquals("https://wa.me/923001234567", read("AdminActions/whatsappLink"));

        // Input of only spaces is treated as empty: it shows a toast and writes nothing, so
        // websiteLink stays null.
        enterValue(R.id.updateWebsiteCard, "   ");
        assertEquals("Website Link cannot be empty", ShadowToast.getTextOfLatestToast());
        assertNull(read("AdminActions/websiteLink"));
    }

    @Test
    public void messageReachesEveryUserWithAToken() throws Exception {
        TestSupport.put("Users/u1", user("ali", "token-1"));
        TestSupport.put("Users/u2", user("sara", "token-2"));
        // u3 has no token, so only two of the three users should get a post.
        TestSupport.put("Users/u3", user("omar", null));

        try (TestSupport.FcmListener fcm = new TestSupport.FcmListener()) {
            // An empty message is refused before any post is made.
            enterValue(R.id.sendMessageCard, "");
            assertEquals("Message cannot be empty", ShadowToast.getTextOfLatestToast());

            enterValue(R.id.sendMessageCard, "Server maintenance tonight");
            List<String> posts = new ArrayList<>();
            // Reads posts until next returns null, then requires exactly two, one for each user
            // with a token.
            for (String post = fcm.next(); post != null; post = fcm.next()) {
                posts.add(post);
            }
            assertEquals(2, posts.size());
            String all = String.join("\n", posts);
            // Checks the joined text because the two posts may arrive in either order.
            assertTrue(all.contains("\"token\":\"token-1\"") && all.contains("\"token\":\"token-2\""));
            for (String post : posts) {
                assertTrue(post.contains("\"body\":\"Server maintenance tonight\""));
            }
        }
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() {
        // Stores a session first, so the test shows that logout actually removes user_id.
        TestSupport.signIn("admin1");
        activity.findViewById(R.id.ivLogout).performClick();

        assertNull(activity.getSharedPreferences("user_session", Context.MODE_PRIVATE)
                .getString("user_id", null));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that the panel closes itself after starting the login screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a minimal approved user; passing a null token still puts the key in, with a null
     * value.
     */
    private static Map<String, Object> user(String name, String token) {
        Map<String, Object> u = new HashMap<>();
        u.put("userName", name);
        u.put("status", "approved");
        u.put("fcmToken", token);
        return u;
    }
}
