/*
 * Hands a NotificationAnalytics instance to a messaging service by writing the service's
 * package-visible analytics field directly. The generic bounds only tie the service's type
 * parameters together.
 */
package org.fenrevio.common.components.notification;

import org.fenrevio.common.components.cloud.BaseOfferConfig;

/**
 * Sets the notification analytics on a messaging service.
 */
public final class NotificationConfigurator {

    public static <
            PromoType extends Enum<PromoType>
            , C extends BaseOfferConfig<PromoType, C>
            , D extends NotificationData<PromoType, C>
            , N extends NotificationSender<PromoType, C, D>>
    void injectAnalytics(
            BaseMessagingService<PromoType, C, D, N> notificationMessaging
            , NotificationAnalytics analytics) {

        notificationMessaging.analytics = analytics;
    }
}
