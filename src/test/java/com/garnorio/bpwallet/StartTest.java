/*
 * Builds LoginActivity on an emptied database, checks that the name and password fields are
 * visible and the button reads "Login", then draws the window to target/screenshots/login.png. The
 * NATIVE graphics mode lets the drawing produce real pixels.
 */
package com.garnorio.bpwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garnorio.bpwallet.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: opens the launcher and saves what it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherShowsLoginForm() throws Exception {
        TestSupport.resetDatabase();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.userNameField).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordField).getVisibility());
        assertEquals("Login", ((TextView) activity.findViewById(R.id.loginButton)).getText().toString());

        // A non-empty file means the PNG was written.
        assertTrue(TestSupport.screenshot(activity, "login").length() > 0);
    }
}
