package com.garnorio.bpwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Shared test helpers: an empty database per test, the session, a picked image, a screenshot and
 * a local FCM listener.
 */
public final class TestSupport {
    private TestSupport() {}

    /** Empties the in-memory database and delivers what the earlier test left queued. */
    public static void resetDatabase() {
        // Writing null at the root removes every node.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        // Idling delivers listener callbacks queued by the clear, so they don't fire inside the
        // next test.
        idle();
    }

    /** Runs every callback queued on the main looper, the way the device would deliver it. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the value, then idles so listeners have seen it before the next assertion.
     */
    public static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    /** Saves a session for the given user the way LoginActivity does. */
    public static void signIn(String uid) {
        // commit() writes synchronously, so the session is there before the activity reads it. The
        // file and key names must match the ones the app reads.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_session", Context.MODE_PRIVATE)
                .edit().putString("user_id", uid).commit();
    }

    /** Taps imgUpload and answers the gallery pick with a width x height image. */
    public static void pickImage(Activity activity, int width, int height) {
        activity.findViewById(R.id.imgUpload).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The size is part of the URI, so each pick gets its own stream.
        Uri image = Uri.parse("content://media/external/images/media/" + width + "x" + height);
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // Without these hints, Robolectric's bitmap decoding does not report the real size for
        // this URI.
        ShadowBitmapFactory.provideWidthAndHeightHints(image, width, height);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        idle();
    }

    /** Draws what the activity shows into target/screenshots/name.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out. A zero width or height makes createBitmap
        // throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        return out;
    }

    /** An HTTP listener on loopback that stands in for FCM; fcm.url points the app at it. */
    public static final class FcmListener implements AutoCloseable {
        private final HttpServer server;
        private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();

        public FcmListener() throws IOException {
            // Port 0 lets the system choose a free port, and a backlog of 0 uses the system
            // default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // Each record is the Authorization header, a newline, then the body. Readers split
                // at the first newline.
                bodies.add(exchange.getRequestHeaders().getFirst("Authorization") + "\n"
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // A length of -1 sends the 200 with no response body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            server.start();
            // The property is JVM-wide. A second listener overwrites it, and closing either one
            // clears it.
            System.setProperty("fcm.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/send");
        }

        /** The next request as "Authorization header\nJSON body", or null after five seconds. */
        public String next() throws InterruptedException {
            return bodies.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public void close() {
            System.clearProperty("fcm.url");
            server.stop(0);
        }
    }
}
