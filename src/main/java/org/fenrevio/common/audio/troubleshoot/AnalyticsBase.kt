/*
 * Adds one analytics event that records an audio troubleshooting attempt. The event name is the
 * enum constant's name, and its parameters are device details that AudioAnalytics.putDeviceInfo
 * writes into a new Bundle.
 */
package org.fenrevio.common.audio.troubleshoot

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.components.AnalyticsLogger

open class AnalyticsBase(firebaseAnalytics: FirebaseAnalytics): AnalyticsLogger(firebaseAnalytics) {

    enum class TroubleshootEvent {
            AttemptedToTroubleshootAudioIssues

    }

    fun logAudioTroubleshootAttempted(context: Context) {
        val extra = Bundle().apply {
            AudioAnalytics.putDeviceInfo(context, this)
        }

        logEvent(TroubleshootEvent.AttemptedToTroubleshootAudioIssues.name, extra)
    }
}
