/*
 * Sets the two package-private fields of GetAppPromptDialog from outside, so analytics and
 * promoController exist before the dialog uses them.
 */
package org.fenrevio.common.components.promo;

import org.fenrevio.common.components.AboutPageBase;

public final class GetAppPromptMembers {

    public static void injectAnalytics(GetAppPromptDialog receiver, PromoEventLogger analytics) {
        receiver.analytics = analytics;
    }

    public static void injectPromoController(GetAppPromptDialog receiver, AboutPageBase promoController) {
        receiver.promoController = promoController;
    }

}
