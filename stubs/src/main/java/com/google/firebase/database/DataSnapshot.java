// Stand-in for Firebase's DataSnapshot, which no registry serves: a deep copy of one node of the
// in-memory tree, written from how the app reads it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;    // plain tree owned by this snapshot, never changed
    private final String orderBy;  // orders getChildren(), or null for key order

    DataSnapshot(String key, Object value, String orderBy) {
        this.key = key;
        this.value = value;
        this.orderBy = orderBy;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        // Array-like nodes stay maps here; Firebase returns them as lists.
        return Tree.copy(value);
    }

    public <T> T getValue(Class<T> cls) {
        // A value that does not fit gives null here; Firebase throws DatabaseException.
        return Tree.convert(value, cls);
    }

    public DataSnapshot child(String path) {
        List<String> segs = Tree.split(path);
        String childKey = segs.isEmpty() ? key : segs.get(segs.size() - 1);
        return new DataSnapshot(childKey, Tree.get(value, segs), null);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue(), null));
            }
        }
        if (orderBy != null) {
            List<String> by = Tree.split(orderBy);
            // A stable sort keeps key order among equal values.
            children.sort((a, b) -> Tree.compareValues(Tree.get(a.value, by), Tree.get(b.value, by)));
        }
        return Collections.unmodifiableList(children);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
