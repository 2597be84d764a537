/*
 * Gates notifications before NotificationSender shows them by asking an offer manager to accept
 * any discount the notification carries.
 */
package org.fenrevio.shruti.notification;

import android.content.Context;

import org.fenrevio.common.components.notification.NotificationAnalytics;
import org.fenrevio.common.components.notification.NotificationData;
import org.fenrevio.common.components.notification.NotificationSender;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

public class OfferNotificationFilter extends NotificationSender<
        PromptType,
        PromoRemoteConfig,
        NotificationData<PromptType, PromoRemoteConfig>> {
    private final OfferManager offerManager;

    public OfferNotificationFilter(Context context, NotificationAnalytics notificationLogger, OfferManager offerManager) {
        super(context, notificationLogger);
        this.offerManager = offerManager;
    }

    /**
     * Without an offer manager, or with a discount of zero or less, the notification is shown.
     * Otherwise it is shown only when storeOffer returns true, so a discounted offer that
     * storeOffer rejects is dropped.
     */
    @Override
    protected boolean shouldShow(NotificationData data) {
        final boolean hasOffer = offerManager != null && data.getOfferDiscountPercent() > 0;
        return !hasOffer || offerManager.storeOffer(data.getOffer());
    }
}
