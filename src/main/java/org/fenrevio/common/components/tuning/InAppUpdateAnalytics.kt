/*
 * Sends in-app update events to Firebase Analytics, naming each event after its enum constant and
 * attaching three integer parameters keyed by the parameter enum names.
 */
package org.fenrevio.common.components.tuning

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.components.AnalyticsTracker

/**
 * Reports in-app update events to FirebaseAnalytics.
 */
class InAppUpdateAnalytics(firebaseAnalytics: FirebaseAnalytics)
    : AnalyticsTracker(firebaseAnalytics) {

    /**
     * The constant names are sent as event names, so renaming a constant changes the reported
     * event.
     */
    enum class InAppUpdateEvent {
        InAppUpdatePromptShown,
        InAppUpdateAccepted,
        InAppUpdatePostponed,
        InAppUpdateSucceeded,
        InAppUpdateFailed
    }

    /**
     * The constant names are used as the Bundle keys, so renaming one changes the reported
     * parameter.
     */
    enum class InAppUpdateParam {
        RunningVersionCode,
        UpdateVersionCode,
        DaysSinceUpdateIsKnown
    }

    fun logEvent(event: InAppUpdateEvent,
                 runningVersion: Int,
                 updateVersion: Int,
                 daysSinceUpdateIsKnown: Int) {
        val eventName = event.name
        val data = Bundle()
        data.putInt(InAppUpdateParam.RunningVersionCode.name, runningVersion)
        data.putInt(InAppUpdateParam.UpdateVersionCode.name, updateVersion)
        data.putInt(InAppUpdateParam.DaysSinceUpdateIsKnown.name, daysSinceUpdateIsKnown)
        // Hands the name and Bundle to AnalyticsTracker's own logEvent overload.
        logEvent(eventName, data)
    }
}
