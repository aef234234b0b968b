// Stand-in for FirebaseDatabase, which no registry serves: an in-memory Realtime Database, one tree
// per process, written from how the app calls it. Writes apply at once under one lock; listener
// calls are posted to the main looper, as the real SDK delivers them. Setting the root to null
// clears everything (tests use that to reset); registered listeners stay, as in Firebase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Object lock = new Object();
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    // --- package-private store, used by Query and DatabaseReference ---

    DataSnapshot snapshot(Query q) {
        synchronized (lock) {
            return new DataSnapshot(q.key(), Tree.copy(Tree.get(root, q.path)), q.orderBy);
        }
    }

    Task<DataSnapshot> get(Query q) {
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        source.setResult(snapshot(q));
        return source.getTask();
    }

    void listen(Query q, ValueEventListener listener, boolean once) {
        synchronized (lock) {
            Registration r = new Registration(q, listener, once);
            if (!once) {
                registrations.add(r);
            }
            deliver(r, snapshot(q));
        }
    }

    void unlisten(ValueEventListener listener) {
        synchronized (lock) {
            registrations.removeIf(r -> r.listener == listener);
        }
    }

    Task<Void> write(List<String> path, Map<String, Object> values) {
        synchronized (lock) {
            // Normalize everything first, so a bad value leaves the tree untouched.
            List<List<String>> paths = new ArrayList<>();
            List<Object> plain = new ArrayList<>();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                paths.add(Tree.concat(path, Tree.split(e.getKey())));
                plain.add(Tree.normalize(e.getValue()));
            }
            for (int i = 0; i < paths.size(); i++) {
                root = Tree.put(root, paths.get(i), 0, plain.get(i));
            }
            // Every related listener fires even when its data did not change; Firebase raises
            // value events only on a change.
            for (Registration r : registrations) {
                if (related(r.query.path, paths)) {
                    deliver(r, snapshot(r.query));
                }
            }
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    // True when some written path lies at, above or below the listened path.
    private static boolean related(List<String> listened, List<List<String>> written) {
        for (List<String> w : written) {
            int n = Math.min(listened.size(), w.size());
            if (listened.subList(0, n).equals(w.subList(0, n))) {
                return true;
            }
        }
        return false;
    }

    // A listener removed before its post runs is not called, as in Firebase.
    private void deliver(Registration r, DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean live;
            synchronized (lock) {
                live = r.once || registrations.contains(r);
            }
            if (live) {
                r.listener.onDataChange(snapshot);
            }
        });
    }
}
