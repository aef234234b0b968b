// Stand-in for the data handling of the Firebase Realtime Database, which no registry serves:
// helpers for the in-memory tree, written from how the app calls the database. The tree holds only
// Map<String, Object> (sorted by key), Long, Double, String and Boolean; null means "no node".
package com.google.firebase.database;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.exc.InvalidDefinitionException;

import java.lang.reflect.Array;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Tree {
    private Tree() {
    }

    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    // Key order as Firebase has it: keys that are 32-bit integers first, numerically; then the rest.
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a);
        Integer y = intKey(b);
        if (x != null && y != null) {
            return Integer.compare(x, y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long n = Long.parseLong(key);
        return n == (int) n ? (int) n : null;
    }

    static Map<String, Object> newMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    // "a/b//c" -> [a, b, c]; keys may not hold . # $ [ ]
    static List<String> split(String path) {
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segs.add(checkKey(s));
            }
        }
        return segs;
    }

    static String checkKey(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/\\x00-\\x1f\\x7f].*")) {
            throw new DatabaseException("Invalid key or path: '" + key + "'");
        }
        return key;
    }

    static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return Collections.unmodifiableList(out);
    }

    // Turns what the app writes into a fresh plain tree; empty maps and lists become null.
    @SuppressWarnings("unchecked")
    static Object normalize(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new DatabaseException("Invalid number: " + v);
            }
            boolean whole = d == Math.rint(d) && Math.abs(d) < 9.0e15;
            return whole ? (Object) (long) d : (Object) d;
        }
        if (v instanceof Map) {
            Map<String, Object> out = newMap();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) {
                    // Non-string keys are turned into strings here; Firebase rejects them.
                    out.put(checkKey(String.valueOf(e.getKey())), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        // Arrays are stored like lists here; Firebase rejects arrays with DatabaseException.
        if (v instanceof List || v.getClass().isArray()) {
            List<Object> list = v instanceof List ? (List<Object>) v : new ArrayList<>();
            if (!(v instanceof List)) {
                for (int i = 0; i < Array.getLength(v); i++) {
                    list.add(Array.get(v, i));
                }
            }
            Map<String, Object> out = newMap();
            for (int i = 0; i < list.size(); i++) {
                Object child = normalize(list.get(i));
                if (child != null) {
                    out.put(String.valueOf(i), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        // A bean (or enum, char, ...): let Jackson turn it into maps and scalars first.
        Object plain = MAPPER.convertValue(v, Object.class);
        if (plain == v) {
            throw new DatabaseException("Cannot store value of " + v.getClass().getName());
        }
        return normalize(plain);
    }

    // Sets the node at segs[i..] below node to value (already normalized); returns the new node.
    @SuppressWarnings("unchecked")
    static Object put(Object node, List<String> segs, int i, Object value) {
        if (i == segs.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : newMap();
        Object child = put(map.get(segs.get(i)), segs, i + 1, value);
        if (child == null) {
            map.remove(segs.get(i));
        } else {
            map.put(segs.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    static Object get(Object node, List<String> segs) {
        for (String s : segs) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(s);
        }
        return node;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> out = newMap();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            out.put((String) e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    // Reads a plain tree as cls; null when it does not fit (a broken class still throws).
    static <T> T convert(Object value, Class<T> cls) {
        if (value == null) {
            return null;
        }
        try {
            return MAPPER.convertValue(copy(value), cls);
        } catch (IllegalArgumentException e) {
            if (e.getCause() instanceof InvalidDefinitionException) {
                throw new DatabaseException("Cannot read " + cls.getName() + ": " + e.getMessage());
            }
            return null;
        }
    }

    // Value order of orderByChild: missing, false, true, numbers, strings, objects.
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        }
        if (ra == 3) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ra == 4 ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        }
        return v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    // Push keys: 8 chars of time, then 12 chars that are random for each new millisecond and
    // counted up within one, over an alphabet in ASCII order, so keys sort in creation order.
    private static final String ALPHABET =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int[] lastTail = new int[12];
    private static long lastTime = -1;

    static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastTime);
        if (now == lastTime) {
            int i = lastTail.length - 1;
            while (i >= 0 && lastTail[i] == 63) {
                lastTail[i--] = 0;
            }
            if (i < 0) {
                now++;  // tail ran out: move on to the next millisecond
            } else {
                lastTail[i]++;
            }
        }
        if (now != lastTime) {
            for (int i = 0; i < lastTail.length; i++) {
                lastTail[i] = RANDOM.nextInt(64);
            }
            lastTail[0] &= 31;  // leave room to count up within the millisecond
        }
        lastTime = now;
        char[] key = new char[20];
        long t = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = ALPHABET.charAt((int) (t % 64));
            t /= 64;
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = ALPHABET.charAt(lastTail[i]);
        }
        return new String(key);
    }
}
