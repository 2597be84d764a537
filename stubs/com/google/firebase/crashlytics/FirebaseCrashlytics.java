// Stand-in for firebase-crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics (served by
// no reachable registry): breadcrumbs and recorded exceptions go to the Android log (tag
// "FirebaseCrashlytics"), nothing is sent. Only the members the project calls.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "collection enabled: " + enabled);
    }

    public void log(String message) {
        Log.i(TAG, prefix() + message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, prefix() + "non-fatal", throwable);
    }

    private String prefix() {
        return collectionEnabled ? "" : "(collection disabled) ";
    }
}
