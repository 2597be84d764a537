/*
 * Supplies the Analytics service from a FirebaseAnalytics instance: get() resolves the Firebase
 * object from its provider and passes it to the static provideAnalyticsService, which delegates
 * creation and rejects a null result.
 */
package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.ragasiyam.Analytics;

/**
 * Builds the Analytics service through AnalyticsModule.AnalyticsFactory rather than ServiceModule.
 * FirebaseAnalytics is fetched on every get().
 */
public final class AnalyticsServiceFactory implements dagger.internal.Factory<Analytics> {
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public AnalyticsServiceFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Analytics get() {
    return provideAnalyticsService(analyticsProvider.get());
  }

  public static AnalyticsServiceFactory create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsServiceFactory(analyticsProvider);
  }

  /**
   * Static, so the service can also be built directly from a FirebaseAnalytics without going
   * through a Provider.
   */
  public static Analytics provideAnalyticsService(FirebaseAnalytics analytics) {
    Analytics service = AnalyticsModule.AnalyticsFactory.createAnalytics(analytics);
    // Throws NullPointerException if createAnalytics returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
