package com.garnorio.bpwallet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Shared test helpers: an empty database per test, the session, and a local FCM listener. */
public final class TestSupport {
    private TestSupport() {}

    /** Empties the in-memory database and delivers what the earlier test left queued. */
    public static void resetDatabase() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
        idle();
    }

    /** Runs every callback queued on the main looper, the way the device would deliver it. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    /** Saves a session for the given user the way LoginActivity does. */
    public static void signIn(String uid) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_session", Context.MODE_PRIVATE)
                .edit().putString("user_id", uid).commit();
    }

    /** An HTTP listener on loopback that stands in for FCM; fcm.url points the app at it. */
    public static final class FcmListener implements AutoCloseable {
        private final HttpServer server;
        private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();

        public FcmListener() throws IOException {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                bodies.add(exchange.getRequestHeaders().getFirst("Authorization") + "\n"
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            server.start();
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
