// Stand-in for firebase-common's com.google.firebase.FirebaseApp (the served firebase-common would
// need firebase-components and more AARs, and google-services values this project lacks). It only
// gives the other Firebase stand-ins the application's Context. The real library binds the default
// app from FirebaseInitProvider, a content provider merged into the manifest; here the default app
// is bound to the process's current Application when first asked for, and bound anew when that
// Application changes (each Robolectric test starts a new one), so every Firebase stand-in that
// keeps state per app starts clean with it.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp getInstance() {
        Application current = ActivityThread.currentApplication();
        if (current == null) {
            if (instance == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process: no Application yet");
            }
            return instance;
        }
        if (instance == null || instance.applicationContext != current) {
            instance = new FirebaseApp(current);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
