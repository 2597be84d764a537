/*
 * Wraps a FirebaseAnalytics in the Analytics and PremiumDialogAnalytics helpers, and builds
 * PremiumFeedback from an AboutPageBase and an Analytics, each call making a new object.
 * createPremiumFeedback does not create its own Analytics, so it depends on one already built.
 */
package org.fenrevio.common.components.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.components.AboutPageBase
import org.fenrevio.common.components.ragasiyam.Analytics
import org.fenrevio.common.components.ragasiyam.PremiumFeedback
import org.fenrevio.common.components.ragasiyam.PremiumDialogFragment.PremiumDialogAnalytics

abstract class AnalyticsModule {

    companion object AnalyticsFactory {
        fun createAnalytics(firebaseAnalytics: FirebaseAnalytics): Analytics {
            return Analytics(firebaseAnalytics)
        }

        fun createFirebaseEvents(firebaseAnalytics: FirebaseAnalytics): PremiumDialogAnalytics {
            return PremiumDialogAnalytics(
                firebaseAnalytics
            )
        }

        /**
         * Takes an Analytics such as createAnalytics returns, so when both come from here that
         * call is made first.
         */
        fun createPremiumFeedback(
            uiLauncher: AboutPageBase,
            analytics: Analytics,
        ): PremiumFeedback {
            return PremiumFeedback(uiLauncher, analytics)
        }
    }
}
