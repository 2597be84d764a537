/*
 * Supplies a PromoEventLogger by resolving a FirebaseAnalytics and passing it to the promo
 * module's createPurchaseLogger through the static provideAnalyticsTracker.
 */
package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.promo.PromoEventLogger;

/**
 * Wraps PromoModule.createPurchaseLogger. PremiumOfferEventLoggerFactory takes the same
 * FirebaseAnalytics input but yields a PremiumOfferEventLogger.
 */
public final class PromoEventLoggerFactory implements dagger.internal.Factory<PromoEventLogger> {
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public PromoEventLoggerFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PromoEventLogger get() {
    // Each call resolves the provider afresh and builds a new logger through the module; no
    // instance is kept here.
    return provideAnalyticsTracker(analyticsProvider.get());
  }

  public static PromoEventLoggerFactory create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    return new PromoEventLoggerFactory(analyticsProvider);
  }

  public static PromoEventLogger provideAnalyticsTracker(FirebaseAnalytics analytics) {
    PromoEventLogger tracker = PromoModule.PromoFactory.createPurchaseLogger(analytics);
    // If the module returns null, a NullPointerException is thrown, so no null logger is injected.
    dagger.internal.Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
