/*
 * Robolectric tests of the main screen for an approved user. setUp seeds user u1 with BP
 * credentials and saves u1's session, so every started MainActivity2 loads that user. start()
 * builds the activity and idles, so database callbacks have filled the views before any assertion.
 * The tests cover the home credentials, the website and logout actions, bottom-navigation tabs,
 * the history totals and row order, and the help link, which is read only when clicked.
 */
package com.garnorio.bpwallet;

import static com.garnorio.bpwallet.TestSupport.idle;
import static com.garnorio.bpwallet.TestSupport.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.bpwallet.Activity.LoginActivity;
import com.garnorio.bpwallet.Activity.MainActivity2;
import com.garnorio.bpwallet.Activity.TransactionDetailActivity;
import com.garnorio.bpwallet.Activity.WebViewActivity;
import com.garnorio.bpwallet.Utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The main screen of an approved user: home, the tabs, history and help. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        // The credentials under bp_credentional (bpname, bgpass) are what the home tab displays.
        put("Users/u1", Map.of("userId", "u1", "userName", "Ali", "status", "approved",
                "bp_credentional", Map.of("bpname", "bp_ali", "bgpass", "pass123")));
        // Without a saved session the activity would have no uid to load.
        TestSupport.signIn("u1");
    }

    private static MainActivity2 start() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        idle();
        return activity;
    }

    private static String text(MainActivity2 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsCredentialsOpensWebsiteAndLogsOut() {
        // Stored before start, because the link the login button opens comes from this node.
        put("AdminActions/websiteLink", "https://bp.example/login");
        MainActivity2 a = start();

        // The greeting keeps the space before the comma exactly as asserted.
        assertEquals("Dear Ali ,", text(a, R.id.tvGreeting));
        assertEquals("bp_ali", text(a, R.id.tvUsername));
        assertEquals("pass123", text(a, R.id.tvPassword));

        a.findViewById(R.id.btnBetproLogin).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://bp.example/login", next.getStringExtra("link"));

        a.findViewById(R.id.ivLogout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Logout clears the saved session as well as returning to login.
        assertNull(new Utils(a).getCurrentUserUid(a));
    }

    @Test
    public void bottomNavigationSwitchesTabs() {
        MainActivity2 a = start();
        // The NavController from the activity's nav host shows which tab fragment is current.
        NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment_activity_main2);
        assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());

        // Clicking a bottom-nav item by its menu id switches the destination; the idle lets the
        // fragment transaction finish.
        a.findViewById(R.id.navigation_deposit).performClick();
        idle();
        assertEquals(R.id.navigation_deposit, nav.getCurrentDestination().getId());

        a.findViewById(R.id.btnJazzCash).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The deposit tab passes the chosen account and the "deposit" origin as extras.
        assertEquals("JazzCash", next.getStringExtra("account_type"));
        assertEquals("deposit", next.getStringExtra("from"));
    }

    @Test
    @Config(qualifiers = "h900dp") // room for every row
    public void historyListsOwnTransactionsOldestFirstWithTotals() {
        put("transactions/u1/a", Map.of("type", "deposit", "amount", 1000, "timestamp", 2000L, "accountType", "JazzCash"));
        put("transactions/u1/b", Map.of("type", "withdraw", "amount", 300, "timestamp", 1000L, "accountType", "Bank"));
        put("transactions/u1/c", Map.of("type", "deposit", "amount", 500, "timestamp", 3000L, "accountType", "EasyPaisa"));
        // u2's transaction must not appear: only transactions/u1 is read.
        put("transactions/u2/d", Map.of("type", "deposit", "amount", 9000, "timestamp", 500L));
        MainActivity2 a = start();

        a.findViewById(R.id.navigation_history).performClick();
        idle();

        // Deposits 1000 + 500 = 1500, withdrawals 300, balance 1500 - 300 = 1200.
        assertEquals("Total Deposit: Rs. 1500 | Withdraw: Rs. 300 | Balance: Rs. 1200", text(a, R.id.tvSummary));
        RecyclerView list = a.findViewById(R.id.recyclerViewHistory);
        assertEquals(3, list.getAdapter().getItemCount());
        // Ordered by timestamp: b (1000, withdraw 300), a (2000, deposit 1000), c (3000, deposit
        // 500). Withdrawals get "-", deposits "+", and thousands are grouped as "1,000".
        String[] amounts = {"- Rs. 300", "+ Rs. 1,000", "+ Rs. 500"};
        for (int i = 0; i < amounts.length; i++) {
            TextView amount = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvAmount);
            assertEquals(amounts[i], amount.getText().toString());
        }
    }

    @Test
    public void helpOpensStoredWhatsappLinkOnlyWhenSet() {
        MainActivity2 a = start();
        a.findViewById(R.id.btnHelp).performClick();
        idle();
        // With no whatsappLink stored, help starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Written after the screen has started, so the second click works only because the link is
        // read at click time.
        put("AdminActions/whatsappLink", "https://wa.me/923001234567");
        a.findViewById(R.id.btnHelp).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("https://wa.me/923001234567"), next.getData());
    }
}
