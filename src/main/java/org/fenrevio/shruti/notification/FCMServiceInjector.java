package org.fenrevio.shruti.notification;

import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

/**
 * Each setter writes one FCMService field directly. A setter's name need not match its field:
 * setLogger stores the SystemClock in systemTime.
 */
public final class FCMServiceInjector
{
    public static void setNotificationSettings(
            FCMService destination,
            ActivityClassProvider notificationSettings
    ) {
        // There is no null check, so a null argument is stored as is.
        destination.activityClassProvider = notificationSettings;
    }

    public static void setOfferHandler(
            FCMService destination,
            OfferManager<PromptType, PromoRemoteConfig> offerHandler
    ) {
        destination.offerManager = offerHandler;
    }

    public static void setMessageRouter(
            FCMService destination,
            PromoRemoteConfig remoteConfig
    ) {
        destination.remoteConfig = remoteConfig;
    }

    public static void setLogger(
            FCMService destination,
            SystemClock systemTime
    ) {
        destination.systemTime = systemTime;
    }
}
