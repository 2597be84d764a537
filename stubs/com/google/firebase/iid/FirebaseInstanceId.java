// Stand-in for firebase-iid's com.google.firebase.iid.FirebaseInstanceId (served by no reachable
// registry): an id made once per installation and kept in the app's preferences. Only the members
// the project calls.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

/**
 * The id is 16 random bytes in URL-safe Base64, made on first use and kept in the app's
 * preferences. getInstanceId returns a task that is already complete, whereas the real client's
 * task finishes asynchronously.
 */
public class FirebaseInstanceId {
    private static final String PREFERENCES = "com.google.firebase.iid";
    private static final String KEY_ID = "id";

    private static FirebaseInstanceId instance;

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    public synchronized String getId() {
        SharedPreferences preferences =
                app.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String id = getId();
        return Tasks.forResult(() -> id);
    }
}
