/*
 * Robolectric tests for sign-up and login against the in-memory database, which is emptied before
 * each test. Helpers seed user nodes, fill the form and click login, then idle so the database
 * lookup's callback runs. session() reads back the uid saved through Utils. Each test checks which
 * activity starts next, whether the login screen finishes, what toast shows and where the FCM
 * token is stored. Login routes by the stored status: pending stays put, approved opens
 * MainActivity2 and admin opens AdminPanelActivity.
 */
package com.garnorio.bpwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.garnorio.bpwallet.Activity.AdminPanelActivity;
import com.garnorio.bpwallet.Activity.LoginActivity;
import com.garnorio.bpwallet.Activity.MainActivity2;
import com.garnorio.bpwallet.Activity.SignupActivity;
import com.garnorio.bpwallet.Utils.Utils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
    }

    /**
     * Seeds a user whose userId equals its node key, with no phone field.
     */
    private static void putUser(String uid, String name, String password, String status) {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", uid);
        user.put("userName", name);
        user.put("password", password);
        user.put("status", status);
        TestSupport.put("Users/" + uid, user);
    }

    /**
     * Takes the Task's result directly without waiting, so it relies on the test database having
     * completed the read by the time get() returns.
     */
    private static DataSnapshot read(String path) {
        return FirebaseDatabase.getInstance().getReference(path).get().getResult();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click lets the database read and its follow-up navigation or toast finish
     * before the caller asserts.
     */
    private static void logIn(LoginActivity login, String name, String password) {
        fill(login, R.id.userNameField, name);
        fill(login, R.id.passwordField, password);
        login.findViewById(R.id.loginButton).performClick();
        TestSupport.idle();
    }

    /**
     * Gives null when no session is saved, as the failed-login test expects.
     */
    private static String session() {
        Context app = RuntimeEnvironment.getApplication();
        return new Utils(app).getCurrentUserUid(app);
    }

    @Test
    public void signUpThenLogInAwaitsApproval() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signupButton).performClick();
        // The sign-up button only starts SignupActivity; that intent is reused to build the next
        // activity.
        Intent toSignup = shadowOf(login).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), toSignup.getComponent().getClassName());

        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, toSignup).setup().get();
        fill(signup, R.id.userNameField, "ali");
        fill(signup, R.id.phoneField, "03001234567");
        fill(signup, R.id.passwordField, "secret");
        signup.findViewById(R.id.signUpButton).performClick();
        TestSupport.idle();
        assertEquals("Account created, wait for the admin's approval", ShadowToast.getTextOfLatestToast());
        // A successful sign-up closes the form, which returns to the login screen.
        assertTrue(signup.isFinishing());

        DataSnapshot users = read("Users");
        DataSnapshot user = users.getChildren().iterator().next();
        assertEquals(user.getKey(), user.child("userId").getValue(String.class));
        assertEquals("ali", user.child("userName").getValue(String.class));
        assertEquals("03001234567", user.child("phone").getValue(String.class));
        assertEquals("secret", user.child("password").getValue(String.class));
        // New accounts start as pending.
        assertEquals("pending", user.child("status").getValue(String.class));

        // Logs in on the original login screen, which is still alive.
        logIn(login, "ali", "secret");
        assertEquals("Your account is awaiting the admin's approval", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(user.getKey(), session());
    }

    @Test
    public void approvedUserLandsOnMainScreen() {
        putUser("u1", "sara", "pw1", "approved");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "sara", "pw1");

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("u1", session());
        // For an ordinary user the messaging token is stored on the user's own node.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(),
                read("Users/u1/fcmToken").getValue(String.class));
    }

    @Test
    public void savedSessionSkipsTheForm() {
        putUser("u2", "omar", "pw2", "approved");
        // A session saved before the activity is built makes it skip the form with no click at
        // all.
        TestSupport.signIn("u2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The idle lets the saved user's lookup finish before the next activity is checked.
        TestSupport.idle();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void adminLandsOnAdminPanelWithToken() {
        putUser("admin1", "boss", "root", "admin");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "boss", "root");

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AdminPanelActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(),
                read("AdminActions/fcmToken").getValue(String.class));
        assertFalse(read("Users/admin1/fcmToken").exists());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        putUser("u3", "zara", "right", "approved");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        logIn(login, "zara", "wrong");
        // A known name with the wrong password gets the same message an unknown name would.
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());

        logIn(login, "", "right");
        // Empty fields are caught on the form itself and set an error on the field instead of
        // querying.
        assertNotNull(((EditText) login.findViewById(R.id.userNameField)).getError());
        logIn(login, "zara", "");
        assertNotNull(((EditText) login.findViewById(R.id.passwordField)).getError());

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // None of the refused attempts saved a session.
        assertNull(session());

        // Sign-up needs the phone as well
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        fill(signup, R.id.userNameField, "new");
        fill(signup, R.id.passwordField, "pw");
        signup.findViewById(R.id.signUpButton).performClick();
        TestSupport.idle();
        assertNotNull(((EditText) signup.findViewById(R.id.phoneField)).getError());
        assertFalse(signup.isFinishing());
        // Only zara's seeded node exists, so the refused sign-up wrote nothing.
        assertEquals(1, read("Users").getChildren().spliterator().getExactSizeIfKnown());
        // The login link just finishes sign-up.
        signup.findViewById(R.id.loginText).performClick();
        assertTrue(signup.isFinishing());
    }
}
