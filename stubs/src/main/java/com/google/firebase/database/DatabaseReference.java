// Stand-in for Firebase's DatabaseReference, which no registry serves: a writable path in the
// in-memory tree of FirebaseDatabase, written from how the app calls it.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(db, Tree.concat(this.path, Tree.split(path)));
    }

    public DatabaseReference push() {
        return child(Tree.pushKey());
    }

    public String getKey() {
        return key();
    }

    // Replaces the node; null deletes it.
    public Task<Void> setValue(Object value) {
        return db.write(path, Collections.singletonMap("", value));
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    // Sets each key (a relative path) and keeps the other children.
    public Task<Void> updateChildren(Map<String, Object> update) {
        // Overlapping keys just apply in map order here; Firebase rejects such an update.
        return db.write(path, update);
    }
}
