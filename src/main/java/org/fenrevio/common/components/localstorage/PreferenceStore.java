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

/**
 * Instance put methods notify the backup manager when backup is enabled; the static helpers never
 * do.
 */
public class PreferenceStore {

    private final boolean backupEnabled;

    private final Context context;

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, SharedPreferences sharedPreferences, boolean backupEnabled) {

        // Keeps the application context so a passed Activity is not retained.
        this.context = context.getApplicationContext();
        this.preferences = sharedPreferences;
        this.backupEnabled = backupEnabled;
    }

    /**
     * Stores each object as its Gson JSON in a string set: equal JSON collapses to one entry and
     * order is not kept.
     */
    public static <T> void addToStringSet(SharedPreferences sharedPreferences, String str, Gson gson, T t, Class<T> cls) {

        Set hashSet;

        Set<String> stored = sharedPreferences.getStringSet(str, null);

        if (stored == null) {

            hashSet = new HashSet();
        } else {

            // Copies the stored set, since the set SharedPreferences returns must not be modified
            // in place.
            hashSet = new HashSet(stored);
        }

        hashSet.add(gson.toJson(t, cls));

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putStringSet(str, hashSet);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static PreferenceStore openWrapped(Context context, String str, boolean backupEnabled, MigrationRunner runner) {

        // The runner gets the freshly opened store, and its result is returned, which may be
        // another store.
        return runner.migrate(open(context, str, backupEnabled));
    }

    public static PreferenceStore openByName(Context context, String str, boolean backupEnabled, MigrationSelector selector) {

        return openWrapped(context, str, backupEnabled, selector.migrationFor(str));
    }

    public static PreferenceStore open(Context context, String str, boolean backupEnabled) {

        // Mode 0 is private to this app.
        return new PreferenceStore(context, context.getSharedPreferences(str, 0), backupEnabled);
    }

    private void notifyBackupManager() {

        if (this.backupEnabled) {

            BackupManager.dataChanged(this.context.getPackageName());
        }
    }

    public static int getInt(SharedPreferences sharedPreferences, String str, int i) {

        return sharedPreferences.getInt(str, i);
    }

    public static long getLong(SharedPreferences sharedPreferences, String str, long defaultValue) {

        return sharedPreferences.getLong(str, defaultValue);
    }

    public static <T> T getObject(SharedPreferences sharedPreferences, Gson gson, String str, Class<T> cls) {

        // Missing or empty stored text returns null; anything else goes to Gson.
        String string = getString(sharedPreferences, str, "");

        if (string.isEmpty()) {

            return null;
        }

        return gson.fromJson(string, cls);
    }

    public static String getString(SharedPreferences sharedPreferences, String str, String defaultValue) {

        return sharedPreferences.getString(str, defaultValue);
    }

    public static boolean getBoolean(SharedPreferences sharedPreferences, String str, boolean defaultValue) {

        return sharedPreferences.getBoolean(str, defaultValue);
    }

    public static <T> List<T> getList(SharedPreferences sharedPreferences, String str, Gson gson, Class<T> cls) {

        Set<String> stored = sharedPreferences.getStringSet(str, null);

        if (stored == null) {

            // A missing key gives a new empty list, never null.
            return new ArrayList<>();
        }

        // Built from a set, so list order is not the order items were appended.
        return com.annimon.stream.Stream.of(stored).map(json -> gson.fromJson(json, cls)).toList();
    }

    public static void putInt(SharedPreferences sharedPreferences, String str, int i) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(str, i);
        editor.apply();
    }

    public static void putLong(SharedPreferences sharedPreferences, String str, long value) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putLong(str, value);
        editor.apply();
    }

    public static <T> void putObject(SharedPreferences sharedPreferences, String str, Gson gson, T t, Class<T> cls) {

        putString(sharedPreferences, str, gson.toJson(t, cls));
    }

    public static void putString(SharedPreferences sharedPreferences, String str, String value) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(str, value);
        editor.apply();
    }

    public static void putBoolean(SharedPreferences sharedPreferences, String str, boolean value) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(str, value);
        editor.apply();
    }

    public void putInt(String str, int i) {

        putInt(this.preferences, str, i);
        notifyBackupManager();
    }

    public void putLong(String str, long value) {

        putLong(this.preferences, str, value);
        notifyBackupManager();
    }

    public <T> void putObject(String str, Gson gson, T t, Class<T> cls) {

        putObject(this.preferences, str, gson, t, cls);
        notifyBackupManager();
    }

    public void putString(String str, String value) {

        putString(this.preferences, str, value);
        notifyBackupManager();
    }

    public void putBoolean(String str, boolean value) {

        putBoolean(this.preferences, str, value);
        notifyBackupManager();
    }

    public <T> void appendObject(String str, Gson gson, T t, Class<T> cls) {

        addToStringSet(this.preferences, str, gson, t, cls);
        notifyBackupManager();
    }

    public boolean contains(String str) {

        return this.preferences.contains(str);
    }

    public void remove(String... keys) {

        // Each key is removed in its own edit; absent keys are skipped.
        for (String str : keys) {

            if (contains(str)) {

                this.preferences.edit().remove(str).apply();
            }
        }
    }

    public int getInt(String str, int i) {

        return getInt(this.preferences, str, i);
    }

    public long getLong(String str, long defaultValue) {

        return getLong(this.preferences, str, defaultValue);
    }

    public <T> T getObject(String str, Gson gson, Class<T> cls) {

        return getObject(this.preferences, gson, str, cls);
    }

    public String getString(String str, String defaultValue) {

        return getString(this.preferences, str, defaultValue);
    }

    public boolean getBoolean(String str, boolean defaultValue) {

        return getBoolean(this.preferences, str, defaultValue);
    }

    public <T> List<T> getList(String str, Gson gson, Class<T> cls) {

        return getList(this.preferences, str, gson, cls);
    }
}
