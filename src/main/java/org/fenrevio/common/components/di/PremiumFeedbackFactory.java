package org.fenrevio.common.components.di;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.ragasiyam.Analytics;
import org.fenrevio.common.components.ragasiyam.PremiumFeedback;

/**
 * Builds the premium feedback from the about-page controller and the Analytics service. Both are
 * fetched from their providers on every get().
 */
public final class PremiumFeedbackFactory implements d.b.c_2<PremiumFeedback> {
  private final h.a.a_2<AboutPageBase> controllerProvider;

  private final h.a.a_2<Analytics> analyticsProvider;

  public PremiumFeedbackFactory(h.a.a_2<AboutPageBase> controllerProvider,
      h.a.a_2<Analytics> analyticsProvider) {
    this.controllerProvider = controllerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PremiumFeedback get() {
    return provideFeedback(controllerProvider.get(), analyticsProvider.get());
  }

  public static PremiumFeedbackFactory create(h.a.a_2<AboutPageBase> controllerProvider,
      h.a.a_2<Analytics> analyticsProvider) {
    return new PremiumFeedbackFactory(controllerProvider, analyticsProvider);
  }

  /**
   * The controller arrives as legacyLauncher. It has the same AboutPageBase type the promo dialogs
   * use to open links and launch intents.
   */
  public static PremiumFeedback provideFeedback(AboutPageBase legacyLauncher,
      Analytics analytics) {
    PremiumFeedback feedback = AnalyticsModule.factory.createPremiumFeedback(legacyLauncher, analytics);
    d.b.f_2.e(feedback);
    return feedback;
  }
}
