/*
 * Sets the package-private analytics and offers fields of PremiumOfferDialog from outside, before
 * the dialog is created.
 */
package org.fenrevio.common.components.promo;

import org.fenrevio.common.components.billing.InAppInventory;

public final class PremiumOfferMembers {

    public static void injectAnalytics(PremiumOfferDialog receiver, PremiumOfferEventLogger analytics) {
        receiver.analytics = analytics;
    }

    public static void injectOffers(PremiumOfferDialog receiver, InAppInventory offers) {
        receiver.offers = offers;
    }

}
