package org.fenrevio.shruti.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.shruti.firebase.AnalyticsTracker;

/**
 * Wraps the FirebaseAnalytics from the provider in an AnalyticsTracker. The provider is read on
 * every get(), and nothing is cached.
 */
public final class AnalyticsFactory implements d.b.c_2<AnalyticsTracker> {

  private final h.a.a_2<FirebaseAnalytics> analyticsProvider;

  public AnalyticsFactory(final h.a.a_2<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsFactory create(final h.a.a_2<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsFactory(analyticsProvider);
  }

  public static AnalyticsTracker provideAnalytics(final FirebaseAnalytics analytics) {
    AnalyticsTracker tracker = AppModule.Companion.createAnalytics(analytics);
    d.b.f_2.e(tracker);
    return tracker;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalytics(analyticsProvider.get());
  }
}
