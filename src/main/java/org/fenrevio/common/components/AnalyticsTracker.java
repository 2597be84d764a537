/*
 * Base for analytics trackers: a subclass passes a FirebaseAnalytics instance to the constructor,
 * and logEvent hands each event id and parameter bundle straight to it.
 */
package org.fenrevio.common.components;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsTracker {

    public static int defaultLimit = 100;

    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    protected void logEvent(String eventId, Bundle params) {
        this.firebaseAnalytics.logEvent(eventId, params);
    }
}
