package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.tuning.InAppUpdateAnalytics;

/**
 * Builds the in-app update analytics around FirebaseAnalytics. The FirebaseAnalytics instance is
 * fetched from the provider on every get().
 */
public final class AnalyticsFactory implements dagger.internal.Factory<InAppUpdateAnalytics> {
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public AnalyticsFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InAppUpdateAnalytics get() {
    return provideAnalytics(analyticsProvider.get());
  }

  public static AnalyticsFactory create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsFactory(analyticsProvider);
  }

  /**
   * Static, so callers that already hold an analytics instance can skip the provider.
   */
  public static InAppUpdateAnalytics provideAnalytics(FirebaseAnalytics analytics) {
    InAppUpdateAnalytics updateAnalytics = ServiceModule.Companion.provideAnalyticsTracker(analytics);
    dagger.internal.Preconditions.checkNotNullFromProvides(updateAnalytics);
    return updateAnalytics;
  }
}
