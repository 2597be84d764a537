// Stand-in for firebase-database's com.google.firebase.database.FirebaseDatabase (Firebase Realtime
// Database is served by no reachable registry). The "server" is an in-memory tree, one per app:
// writes change it, value listeners hear what was written (on the main looper, as the real client
// calls them), ServerValue.TIMESTAMP becomes the clock's time and ".info/serverTimeOffset" is 0.
// Offline (goOffline), writes apply locally at once but their completion waits for goOnline, and
// ".info/connected" follows the online state. Only the members the project calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps one in-memory tree per FirebaseApp and rebuilds itself when the app changes.
 * DatabaseReference hands paths and values to write, which normalises each value, stores it
 * through set, then calls dispatchChanges. That method re-reads every lasting listener's path and
 * posts a snapshot only when the value differs from the one the listener last got. Commit
 * callbacks are posted to the main looper, or held in pendingCompletions until goOnline.
 */
public class FirebaseDatabase {
    private static final String TAG = "FirebaseDatabase";

    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final List<Runnable> pendingCompletions = new ArrayList<>();
    private boolean online = true;
    private Logger.Level logLevel = Logger.Level.NONE;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, parsePath(path));
    }

    public void goOnline() {
        synchronized (this) {
            online = true;
            for (Runnable completion : pendingCompletions) {
                mainHandler.post(completion);
            }
            pendingCompletions.clear();
            dispatchChanges();
        }
        log("online");
    }

    public void goOffline() {
        synchronized (this) {
            online = false;
            dispatchChanges();
        }
        log("offline");
    }

    public synchronized void setLogLevel(Logger.Level logLevel) {
        this.logLevel = logLevel;
    }

    /** Everything is kept in memory already; the setting is only logged. */
    public void setPersistenceEnabled(boolean enabled) {
        log("persistence enabled: " + enabled);
    }

    // ---- used by Query / DatabaseReference ----

    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    static List<String> join(List<String> base, List<String> relative) {
        List<String> path = new ArrayList<>(base);
        path.addAll(relative);
        return Collections.unmodifiableList(path);
    }

    void log(String message) {
        if (logLevel == Logger.Level.DEBUG) {
            Log.d(TAG, message);
        }
    }

    /** Adds a value listener; it first hears the current value, a single-event one only that. */
    synchronized void addListener(List<String> path, ValueEventListener listener, boolean single) {
        Object value = read(path);
        if (!single) {
            registrations.add(new Registration(path, listener, value));
        }
        deliver(listener, value);
    }

    /**
     * Writes each value at base + its relative path, as one change; onCommitted runs on the main
     * looper once the write reaches the "server" (at once when online, else at goOnline).
     */
    synchronized void write(List<String> base, Map<String, Object> values, Runnable onCommitted) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            List<String> path = join(base, parsePath(entry.getKey()));
            if (!path.isEmpty() && path.get(0).equals(".info")) {
                throw new IllegalArgumentException("Invalid write location: /" + String.join("/", path));
            }
            Object value = normalise(entry.getValue());
            log("set /" + String.join("/", path) + " = " + value);
            if (path.isEmpty()) {
                root.clear();
                if (value instanceof Map) {
                    root.putAll(asMap(value));
                } else if (value != null) {
                    throw new IllegalArgumentException("Only a map can be written at the root");
                }
            } else {
                set(root, path, 0, value);
            }
        }
        dispatchChanges();
        if (onCommitted != null) {
            if (online) {
                mainHandler.post(onCommitted);
            } else {
                pendingCompletions.add(onCommitted);
            }
        }
    }

    // ---- the tree ----

    private Object read(List<String> path) {
        if (!path.isEmpty() && path.get(0).equals(".info")) {
            if (path.equals(Arrays.asList(".info", "connected"))) {
                return online;
            }
            if (path.equals(Arrays.asList(".info", "serverTimeOffset"))) {
                return 0L;
            }
            return null;
        }
        Object node = root.isEmpty() ? null : root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return copy(node);
    }

    private static void set(Map<String, Object> node, List<String> path, int index, Object value) {
        String key = path.get(index);
        if (index == path.size() - 1) {
            if (value == null) {
                node.remove(key);
            } else {
                node.put(key, value);
            }
            return;
        }
        Object child = node.get(key);
        if (!(child instanceof Map)) {
            if (value == null) {
                return;
            }
            child = new LinkedHashMap<String, Object>();
            node.put(key, child);
        }
        Map<String, Object> childMap = asMap(child);
        set(childMap, path, index + 1, value);
        if (childMap.isEmpty()) {
            node.remove(key);
        }
    }

    /** Keeps what the real database stores: strings, booleans, longs, doubles and maps of them. */
    private static Object normalise(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            if (ServerValue.TIMESTAMP.equals(value)) {
                return System.currentTimeMillis();
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalise(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // Lists and custom objects end here with an exception, unlike the real client, which
        // serialises lists and bean-style objects into the tree.
        throw new IllegalArgumentException("The database stores no " + value.getClass().getName());
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : asMap(node).entrySet()) {
            map.put(entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }

    /** Tells each lasting listener whose value changed since it last heard. */
    private void dispatchChanges() {
        for (Registration registration : registrations) {
            Object value = read(registration.path);
            if (!Objects.equals(value, registration.lastValue)) {
                registration.lastValue = value;
                deliver(registration.listener, value);
            }
        }
    }

    private void deliver(ValueEventListener listener, Object value) {
        mainHandler.post(() -> listener.onDataChange(new DataSnapshot(value)));
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        Object lastValue;

        Registration(List<String> path, ValueEventListener listener, Object lastValue) {
            this.path = path;
            this.listener = listener;
            this.lastValue = lastValue;
        }
    }
}
