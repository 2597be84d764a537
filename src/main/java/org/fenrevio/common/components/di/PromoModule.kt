/*
 * Creates the promo logging and tracking objects, each call making a new instance. The two logger
 * factories take the same FirebaseAnalytics argument and differ only in the class they build.
 * PromoManager pairs a preference store with a SystemClock.
 */
package org.fenrevio.common.components.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.localstorage.PreferenceStore
import org.fenrevio.common.components.promo.PromoEventLogger
import org.fenrevio.common.components.promo.PremiumOfferEventLogger
import org.fenrevio.common.components.promo.PromoManager

abstract class PromoModule {

    companion object PromoFactory {
        /**
         * createEventLogger returns a PremiumOfferEventLogger and createPurchaseLogger a
         * PromoEventLogger, so pick by return type.
         */
        fun createEventLogger(
            firebaseAnalytics: FirebaseAnalytics
        ): PremiumOfferEventLogger {
            return PremiumOfferEventLogger(firebaseAnalytics)
        }

        fun createPurchaseLogger(
            firebaseAnalytics: FirebaseAnalytics
        ): PromoEventLogger {
            return PromoEventLogger(firebaseAnalytics)
        }

        /**
         * Takes any PreferenceStore; createPromoPrefs in LocalStorageModule opens the one named
         * promo.
         */
        fun createPromoTracker(
            promoSharedPref: PreferenceStore,
            systemTime: SystemClock,
        ): PromoManager {
            return PromoManager(
                promoSharedPref,
                systemTime
            )
        }
    }
}
