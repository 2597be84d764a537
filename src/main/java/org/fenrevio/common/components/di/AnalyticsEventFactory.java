package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.ragasiyam.PremiumDialogFragment.PremiumDialogAnalytics;

/**
 * Builds the analytics for PremiumDialogFragment through AnalyticsModule.factory. The
 * FirebaseAnalytics instance is fetched on each get().
 */
public final class AnalyticsEventFactory implements d.b.c_2<PremiumDialogAnalytics> {
  private final h.a.a_2<FirebaseAnalytics> analyticsProvider;

  public AnalyticsEventFactory(h.a.a_2<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PremiumDialogAnalytics get() {
    return provideAnalyticsEvents(analyticsProvider.get());
  }

  public static AnalyticsEventFactory create(h.a.a_2<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsEventFactory(analyticsProvider);
  }

  /**
   * Static, so callers that already hold an analytics instance can skip the provider.
   */
  public static PremiumDialogAnalytics provideAnalyticsEvents(FirebaseAnalytics analytics) {
    PremiumDialogAnalytics dialogAnalytics = AnalyticsModule.factory.createDialogAnalytics(analytics);
    d.b.f_2.e(dialogAnalytics);
    return dialogAnalytics;
  }
}
