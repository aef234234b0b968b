// Stand-in for Firebase's Query, which no registry serves: a path in the in-memory tree of
// FirebaseDatabase, optionally ordered by a child, written from how the app calls it.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.List;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    final String orderBy;  // child path whose value orders the children, or null for key order

    Query(FirebaseDatabase db, List<String> path, String orderBy) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Query orderByChild(String key) {
        Tree.split(key);  // checks the key
        return new Query(db, path, key);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        // Removes the listener from every query here; Firebase removes it from this query only.
        db.unlisten(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, true);
    }

    public Task<DataSnapshot> get() {
        return db.get(this);
    }
}
