/*
 * Wraps a SharedPreferences file with typed getters and setters, plus Gson-based storage of
 * objects. Static helpers work on any SharedPreferences. Each instance setter calls its helper on
 * the wrapped file and then, if backup is enabled, tells BackupManager the data changed. Every
 * write uses apply(), which changes the in-memory values at once and writes to disk
 * asynchronously. Objects are stored as JSON strings, and lists are stored as string sets. The
 * open methods build a store, and the migration variants pass it through a MigrationRunner, whose
 * return value is what the caller gets.
 */
package org.fenrevio.common.components.localstorage;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenrevio.common.components.localstorage.migration.MigrationRunner;
import org.fenrevio.common.components.localstorage.migration.MigrationSelector;

public class PreferenceStore {

    private final boolean backupEnabled;

    private final Context context;

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, SharedPreferences sharedPreferences, boolean backupEnabled) {

        // Keeps the application context so the store never holds on to an Activity.
        this.context = context.getApplicationContext();
        this.preferences = sharedPreferences;
        this.backupEnabled = backupEnabled;
    }

    /**
     * Adds one object's JSON to a string set, so a value whose JSON is already in the set leaves
     * the set unchanged.
     */
    public static <T> void addToStringSet(SharedPreferences sharedPreferences, String key, Gson gson, T value, Class<T> cls) {

        Set hashSet;

        Set<String> stored = sharedPreferences.getStringSet(key, null);

        if (stored == null) {

            hashSet = new HashSet();
        } else {

            // Copies the stored set into a new HashSet, because the set returned by getStringSet
            // must not be changed in place.
            hashSet = new HashSet(stored);
        }

        hashSet.add(gson.toJson(value, cls));

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putStringSet(key, hashSet);
        editor.apply();
    }

    /**
     * The runner receives the freshly opened store, and the caller gets whatever migrate returns.
     */
    public static PreferenceStore openWrapped(Context context, String name, boolean backupEnabled, MigrationRunner runner) {

        return runner.migrate(open(context, name, backupEnabled));
    }

    /**
     * The selector picks the runner from the file name alone.
     */
    public static PreferenceStore openByName(Context context, String name, boolean backupEnabled, MigrationSelector selector) {

        return openWrapped(context, name, backupEnabled, selector.migrationFor(name));
    }

    public static PreferenceStore open(Context context, String name, boolean backupEnabled) {

        // Mode 0 is Context.MODE_PRIVATE.
        return new PreferenceStore(context, context.getSharedPreferences(name, 0), backupEnabled);
    }

    private void notifyBackupManager() {

        // With backup disabled, writes never reach BackupManager.
        if (this.backupEnabled) {

            BackupManager.dataChanged(this.context.getPackageName());
        }
    }

    public static int getInt(SharedPreferences sharedPreferences, String key, int defaultValue) {

        return sharedPreferences.getInt(key, defaultValue);
    }

    public static long getLong(SharedPreferences sharedPreferences, String key, long defaultValue) {

        return sharedPreferences.getLong(key, defaultValue);
    }

    public static <T> T getObject(SharedPreferences sharedPreferences, Gson gson, String key, Class<T> cls) {

        // Defaults to an empty string, so both a missing key and a stored empty string give null
        // without calling Gson.
        String json = getString(sharedPreferences, key, "");

        if (json.isEmpty()) {

            return null;
        }

        return gson.fromJson(json, cls);
    }

    public static String getString(SharedPreferences sharedPreferences, String key, String defaultValue) {

        return sharedPreferences.getString(key, defaultValue);
    }

    public static boolean getBoolean(SharedPreferences sharedPreferences, String key, boolean defaultValue) {

        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static <T> List<T> getList(SharedPreferences sharedPreferences, String key, Gson gson, Class<T> cls) {

        Set<String> stored = sharedPreferences.getStringSet(key, null);

        if (stored == null) {

            // A missing key gives a new empty list, never null.
            return new ArrayList<>();
        }

        // Each set element is decoded separately. Set order is not insertion order, so the list
        // order is not guaranteed to match the order of the appendObject calls.
        return com.annimon.stream.Stream.of(stored).map(json -> gson.fromJson(json, cls)).toList();
    }

    public static void putInt(SharedPreferences sharedPreferences, String key, int value) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(SharedPreferences sharedPreferences, String key, long value) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putLong(key, value);
        editor.apply();
    }

    public static <T> void putObject(SharedPreferences sharedPreferences, String key, Gson gson, T value, Class<T> cls) {

        putString(sharedPreferences, key, gson.toJson(value, cls));
    }

    public static void putString(SharedPreferences sharedPreferences, String key, String value) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, value);
        editor.apply();
    }

    public static void putBoolean(SharedPreferences sharedPreferences, String key, boolean value) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {

        putInt(this.preferences, key, value);
        // The backup notice follows the write, so BackupManager is only told after the value is
        // applied.
        notifyBackupManager();
    }

    public void putLong(String key, long value) {

        putLong(this.preferences, key, value);
        notifyBackupManager();
    }

    public <T> void putObject(String key, Gson gson, T value, Class<T> cls) {

        putObject(this.preferences, key, gson, value, cls);
        notifyBackupManager();
    }

    public void putString(String key, String value) {

        putString(this.preferences, key, value);
        notifyBackupManager();
    }

    public void putBoolean(String key, boolean value) {

        putBoolean(this.preferences, key, value);
        notifyBackupManager();
    }

    /**
     * Appends to the set under the key, with the duplicate rule of addToStringSet. Reading the
     * values back goes through getList.
     */
    public <T> void appendObject(String key, Gson gson, T value, Class<T> cls) {

        addToStringSet(this.preferences, key, gson, value, cls);
        notifyBackupManager();
    }

    public boolean contains(String key) {

        return this.preferences.contains(key);
    }

    /**
     * Each key is removed in its own apply() call, and keys that are absent are skipped. Unlike
     * the setters, this does not notify BackupManager.
     */
    public void remove(String... keys) {

        for (String key : keys) {

            if (contains(key)) {

                this.preferences.edit().remove(key).apply();
            }
        }
    }

    public int getInt(String key, int defaultValue) {

        return getInt(this.preferences, key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {

        return getLong(this.preferences, key, defaultValue);
    }

    public <T> T getObject(String key, Gson gson, Class<T> cls) {

        return getObject(this.preferences, gson, key, cls);
    }

    public String getString(String key, String defaultValue) {

        return getString(this.preferences, key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {

        return getBoolean(this.preferences, key, defaultValue);
    }

    public <T> List<T> getList(String key, Gson gson, Class<T> cls) {

        return getList(this.preferences, key, gson, cls);
    }
}
