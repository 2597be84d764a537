/*
 * Static setters that write the three injected fields of PremiumPromoDialogFragment directly,
 * relying on package access to those fields.
 */
package org.fenrevio.shruti.promo;

import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;

public final class PremiumPromoMembersInjector {
  public static void setAnalytics(
      PremiumPromoDialogFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Fills the field named offerPresenter, which buildDialog asks for the current offer.
   */
  public static void setOffers(
      PremiumPromoDialogFragment instance, OfferManager<PromptType, PromoRemoteConfig> offers) {
    instance.offerPresenter = offers;
  }

  public static void setPremiumState(PremiumPromoDialogFragment instance, User premiumState) {
    instance.premiumState = premiumState;
  }
}
