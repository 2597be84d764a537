/*
 * Wraps the FirebaseAnalytics instance from a Provider into an AnalyticsTracker via
 * AppModule.Companion.provideStatsAnalytics, with one module call per get().
 */
package org.fenrevio.shruti.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.shruti.premiumdialog.AnalyticsTracker;

public final class StatsAnalyticsFactory implements Factory<AnalyticsTracker> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public StatsAnalyticsFactory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // No tracker is cached; repeated get() calls ask both the Provider and the module again.
    return provideAnalytics(analyticsProvider.get());
  }

  public static StatsAnalyticsFactory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new StatsAnalyticsFactory(analyticsProvider);
  }

  public static AnalyticsTracker provideAnalytics(FirebaseAnalytics analytics) {
    AnalyticsTracker tracker = AppModule.Companion.provideStatsAnalytics(analytics);
    // Throws NullPointerException if provideStatsAnalytics returns null.
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
