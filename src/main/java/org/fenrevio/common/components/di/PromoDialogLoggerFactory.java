package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.promo.AnalyticsEventLogger;

/**
 * Shares its FirebaseAnalytics input with PromoEventLoggerFactory but calls createEventLogger
 * and yields an AnalyticsEventLogger.
 */
public final class PromoDialogLoggerFactory implements dagger.internal.Factory<AnalyticsEventLogger> {
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public PromoDialogLoggerFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsEventLogger get() {
    return provideAnalyticsEvents(analyticsProvider.get());
  }

  public static PromoDialogLoggerFactory create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    return new PromoDialogLoggerFactory(analyticsProvider);
  }

  public static AnalyticsEventLogger provideAnalyticsEvents(FirebaseAnalytics analytics) {
    // Each get() asks the provider again, and no logger is cached here.
    AnalyticsEventLogger events = PromoModule.PromoFactory.createEventLogger(analytics);
    dagger.internal.Preconditions.checkNotNullFromProvides(events);
    return events;
  }
}
