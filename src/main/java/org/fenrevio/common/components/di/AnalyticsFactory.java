package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.tuning.InAppUpdateAnalytics;

/**
 * Builds the in-app update analytics around FirebaseAnalytics. The FirebaseAnalytics instance is
 * fetched from the provider on every get().
 */
public final class AnalyticsFactory implements d.b.c_2<InAppUpdateAnalytics> {
  private final h.a.a_2<FirebaseAnalytics> analyticsProvider;

  public AnalyticsFactory(h.a.a_2<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InAppUpdateAnalytics get() {
    return provideAnalytics(analyticsProvider.get());
  }

  public static AnalyticsFactory create(h.a.a_2<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsFactory(analyticsProvider);
  }

  /**
   * Static, so callers that already hold an analytics instance can skip the provider.
   */
  public static InAppUpdateAnalytics provideAnalytics(FirebaseAnalytics analytics) {
    InAppUpdateAnalytics updateAnalytics = ServiceModule.INSTANCE.createInAppUpdateAnalytics(analytics);
    d.b.f_2.e(updateAnalytics);
    return updateAnalytics;
  }
}
