/*
 * Supplies an AnalyticsTracker to Dagger: each get() reads a FirebaseAnalytics from the stored
 * provider and passes it to AppModule.Companion.provideAnalyticsLogger, keeping no copy of the
 * result.
 */
package org.fenrevio.shruti.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.shruti.analytics.AnalyticsTracker;

public final class AnalyticsFactory implements dagger.internal.Factory<AnalyticsTracker> {

  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public AnalyticsFactory(final javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsFactory create(final javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsFactory(analyticsProvider);
  }

  public static AnalyticsTracker provideAnalytics(final FirebaseAnalytics analytics) {
    AnalyticsTracker tracker = AppModule.Companion.provideAnalyticsLogger(analytics);
    // Throws NullPointerException if the module returns null, so a null tracker never reaches the
    // object graph.
    dagger.internal.Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalytics(analyticsProvider.get());
  }
}
