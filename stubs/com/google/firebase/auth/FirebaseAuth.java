// Stand-in for firebase-auth's com.google.firebase.auth.FirebaseAuth (served by no reachable
// registry). Anonymous sign-in makes a user with a generated uid, kept in the app's preferences so
// the user stays signed in across launches, as with the real client. Only the members the project
// calls.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseAuth {
    private static final String PREFERENCES = "com.google.firebase.auth";
    private static final String KEY_UID = "anonymous_uid";
    private static final String UID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final SharedPreferences preferences;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        this.preferences = app.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    /** The signed-in user, or null before the first sign-in. */
    public synchronized FirebaseUser getCurrentUser() {
        String uid = preferences.getString(KEY_UID, null);
        return uid == null ? null : new FirebaseUser(uid);
    }

    /** Signs in a new anonymous user, or answers the one already signed in. */
    public synchronized Task<AuthResult> signInAnonymously() {
        FirebaseUser user = getCurrentUser();
        if (user == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 28; i++) {
                uid.append(UID_CHARACTERS.charAt(random.nextInt(UID_CHARACTERS.length())));
            }
            preferences.edit().putString(KEY_UID, uid.toString()).apply();
            user = new FirebaseUser(uid.toString());
        }
        return Tasks.forResult(new AuthResult(user));
    }
}
