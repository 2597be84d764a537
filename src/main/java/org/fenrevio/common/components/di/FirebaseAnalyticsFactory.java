/*
 * Creates the FirebaseAnalytics instance from a Context each time get() is called, delegating to
 * ServiceModule.Companion.provideAnalytics and rejecting a null result.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Yields the FirebaseAnalytics that PromoEventLoggerFactory and PremiumOfferEventLoggerFactory consume,
 * built by ServiceModule.provideAnalytics from a Context.
 */
public final class FirebaseAnalyticsFactory implements dagger.internal.Factory<FirebaseAnalytics> {
  /**
   * Resolved on every get(), so the Context used is whatever the bound provider returns at that
   * moment.
   */
  private final javax.inject.Provider<Context> contextProvider;

  public FirebaseAnalyticsFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideAnalytics(contextProvider.get());
  }

  public static FirebaseAnalyticsFactory create(javax.inject.Provider<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics provideAnalytics(Context context) {
    FirebaseAnalytics analytics = ServiceModule.Companion.provideAnalytics(context);
    // Throws a NullPointerException if the service module returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(analytics);
    return analytics;
  }
}
