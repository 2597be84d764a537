/*
 * Supplies InAppUpdateAnalytics: get() resolves a FirebaseAnalytics from its provider and passes
 * it to ServiceModule.Companion.provideAnalyticsTracker through the static provideAnalytics, which
 * rejects a null result.
 */
package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.tuning.InAppUpdateAnalytics;

public final class InAppUpdateAnalyticsFactory implements dagger.internal.Factory<InAppUpdateAnalytics> {
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public InAppUpdateAnalyticsFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InAppUpdateAnalytics get() {
    // The FirebaseAnalytics provider is asked on every call, so this factory keeps no instance of
    // its own.
    return provideAnalytics(analyticsProvider.get());
  }

  public static InAppUpdateAnalyticsFactory create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    return new InAppUpdateAnalyticsFactory(analyticsProvider);
  }

  public static InAppUpdateAnalytics provideAnalytics(FirebaseAnalytics analytics) {
    InAppUpdateAnalytics updateAnalytics = ServiceModule.Companion.provideAnalyticsTracker(analytics);
    // A null tracker raises NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(updateAnalytics);
    return updateAnalytics;
  }
}
