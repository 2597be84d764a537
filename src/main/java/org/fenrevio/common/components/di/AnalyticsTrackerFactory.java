package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.promo.PromoEventLogger;

/**
 * Wraps PromoModule.provideAnalyticsTracker. AnalyticsEventFactory2 takes the same
 * FirebaseAnalytics input but yields an AnalyticsEventLogger.
 */
public final class AnalyticsTrackerFactory implements d.b.c_2<PromoEventLogger> {
  private final h.a.a_2<FirebaseAnalytics> analyticsProvider;

  public AnalyticsTrackerFactory(h.a.a_2<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PromoEventLogger get() {
    return provideAnalyticsTracker(analyticsProvider.get());
  }

  public static AnalyticsTrackerFactory create(h.a.a_2<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsTrackerFactory(analyticsProvider);
  }

  /**
   * There is a new module call per get(), and nothing is held here besides the provider.
   */
  public static PromoEventLogger provideAnalyticsTracker(FirebaseAnalytics analytics) {
    PromoEventLogger tracker = PromoModule.INSTANCE.provideAnalyticsTracker(analytics);
    d.b.f_2.e(tracker);
    return tracker;
  }
}
