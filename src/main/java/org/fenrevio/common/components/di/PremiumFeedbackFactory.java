/*
 * Builds PremiumFeedback from an AboutPageBase and an Analytics service: get() resolves the
 * controller first and then the analytics, and passes both to
 * AnalyticsModule.AnalyticsFactory.createPremiumFeedback through the static provideFeedback, which
 * rejects a null result.
 */
package org.fenrevio.common.components.di;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.ragasiyam.Analytics;
import org.fenrevio.common.components.ragasiyam.PremiumFeedback;

public final class PremiumFeedbackFactory implements dagger.internal.Factory<PremiumFeedback> {
  /**
   * The wildcard lets this factory take a provider of any AboutPageBase subclass; the value is
   * used only as an AboutPageBase.
   */
  private final javax.inject.Provider<? extends AboutPageBase> controllerProvider;

  private final javax.inject.Provider<Analytics> analyticsProvider;

  public PremiumFeedbackFactory(javax.inject.Provider<? extends AboutPageBase> controllerProvider,
      javax.inject.Provider<Analytics> analyticsProvider) {
    this.controllerProvider = controllerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PremiumFeedback get() {
    return provideFeedback(controllerProvider.get(), analyticsProvider.get());
  }

  public static PremiumFeedbackFactory create(javax.inject.Provider<? extends AboutPageBase> controllerProvider,
      javax.inject.Provider<Analytics> analyticsProvider) {
    return new PremiumFeedbackFactory(controllerProvider, analyticsProvider);
  }

  public static PremiumFeedback provideFeedback(AboutPageBase legacyLauncher,
      Analytics analytics) {
    // The controller is passed to createPremiumFeedback under the parameter name legacyLauncher,
    // together with the Analytics service.
    PremiumFeedback feedback = AnalyticsModule.AnalyticsFactory.createPremiumFeedback(legacyLauncher, analytics);
    // Throws NullPointerException if no PremiumFeedback was built.
    dagger.internal.Preconditions.checkNotNullFromProvides(feedback);
    return feedback;
  }
}
