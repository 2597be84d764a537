/*
 * Builds a PremiumOfferEventLogger on top of a FirebaseAnalytics instance. get() resolves the
 * analytics provider and passes the result to the static provideAnalyticsEvents, which also checks
 * the module's result for null.
 */
package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.promo.PremiumOfferEventLogger;

/**
 * Shares its FirebaseAnalytics input with PromoEventLoggerFactory but calls createEventLogger
 * and yields a PremiumOfferEventLogger.
 */
public final class PremiumOfferEventLoggerFactory implements dagger.internal.Factory<PremiumOfferEventLogger> {
  /**
   * Only the provider is stored, so the FirebaseAnalytics is fetched lazily on each get() and
   * never held by this factory.
   */
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public PremiumOfferEventLoggerFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PremiumOfferEventLogger get() {
    return provideAnalyticsEvents(analyticsProvider.get());
  }

  public static PremiumOfferEventLoggerFactory create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    return new PremiumOfferEventLoggerFactory(analyticsProvider);
  }

  public static PremiumOfferEventLogger provideAnalyticsEvents(FirebaseAnalytics analytics) {
    PremiumOfferEventLogger events = PromoModule.PromoFactory.createEventLogger(analytics);
    // A null from the promo module is turned into a NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(events);
    return events;
  }
}
