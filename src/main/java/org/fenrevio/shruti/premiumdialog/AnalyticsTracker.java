/*
 * Exposes the analytics base behaviour for this package, built on the given FirebaseAnalytics
 * instance, with nothing added.
 */
package org.fenrevio.shruti.premiumdialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.audio.troubleshoot.AnalyticsBase;

public class AnalyticsTracker extends AnalyticsBase {

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        super(firebaseAnalytics);
    }
}
