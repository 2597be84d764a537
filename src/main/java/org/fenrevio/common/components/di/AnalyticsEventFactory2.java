package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.promo.AnalyticsEventLogger;

/**
 * Shares its FirebaseAnalytics input with AnalyticsTrackerFactory but calls provideAnalyticsEvents
 * and yields an AnalyticsEventLogger.
 */
public final class AnalyticsEventFactory2 implements dagger.internal.Factory<AnalyticsEventLogger> {
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public AnalyticsEventFactory2(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsEventLogger get() {
    return provideAnalyticsEvents(analyticsProvider.get());
  }

  public static AnalyticsEventFactory2 create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsEventFactory2(analyticsProvider);
  }

  public static AnalyticsEventLogger provideAnalyticsEvents(FirebaseAnalytics analytics) {
    // Each get() asks the provider again, and no logger is cached here.
    AnalyticsEventLogger events = PromoModule.INSTANCE.provideAnalyticsEvents(analytics);
    dagger.internal.Preconditions.checkNotNullFromProvides(events);
    return events;
  }
}
