package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.promo.AnalyticsEventLogger;

/**
 * Shares its FirebaseAnalytics input with AnalyticsTrackerFactory but calls provideAnalyticsEvents
 * and yields an AnalyticsEventLogger.
 */
public final class AnalyticsEventFactory2 implements d.b.c_2<AnalyticsEventLogger> {
  private final h.a.a_2<FirebaseAnalytics> analyticsProvider;

  public AnalyticsEventFactory2(h.a.a_2<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsEventLogger get() {
    return provideAnalyticsEvents(analyticsProvider.get());
  }

  public static AnalyticsEventFactory2 create(h.a.a_2<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsEventFactory2(analyticsProvider);
  }

  public static AnalyticsEventLogger provideAnalyticsEvents(FirebaseAnalytics analytics) {
    // Each get() asks the provider again, and no logger is cached here.
    AnalyticsEventLogger events = PromoModule.INSTANCE.provideAnalyticsEvents(analytics);
    d.b.f_2.e(events);
    return events;
  }
}
