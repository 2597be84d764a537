/*
 * Static setters fill an FCMService's collaborators from outside the class. Each call stores the
 * given reference as is, with no null check, and replaces whatever that field held before.
 */
package org.fenrevio.shruti.notification;

import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

/**
 * Each setter writes one FCMService field directly. A setter's name need not match its field:
 * setOfferHandler stores the OfferManager in offerManager.
 */
public final class FCMServiceInjector
{
    public static void setActivityClassProvider(
            FCMService destination,
            ActivityClassProvider activityClassProvider
    ) {
        destination.activityClassProvider = activityClassProvider;
    }

    public static void setOfferHandler(
            FCMService destination,
            OfferManager<PromptType, PromoRemoteConfig> offerHandler
    ) {
        destination.offerManager = offerHandler;
    }

    public static void setRemoteConfig(
            FCMService destination,
            PromoRemoteConfig remoteConfig
    ) {
        destination.remoteConfig = remoteConfig;
    }

    /**
     * Like the other setters, a repeated call simply overwrites systemTime, so the last clock set
     * wins.
     */
    public static void setSystemTime(
            FCMService destination,
            SystemClock systemTime
    ) {
        destination.systemTime = systemTime;
    }
}
