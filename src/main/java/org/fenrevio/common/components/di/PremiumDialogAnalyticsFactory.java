/*
 * Supplies PremiumDialogAnalytics, the analytics type nested in PremiumDialogFragment: get()
 * passes the resolved FirebaseAnalytics to the static provideAnalyticsEvents, which calls
 * createFirebaseEvents.
 */
package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.ragasiyam.PremiumDialogFragment.PremiumDialogAnalytics;

/**
 * Builds the analytics for PremiumDialogFragment through AnalyticsModule.AnalyticsFactory. The
 * FirebaseAnalytics instance is fetched on each get().
 */
public final class PremiumDialogAnalyticsFactory implements dagger.internal.Factory<PremiumDialogAnalytics> {
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public PremiumDialogAnalyticsFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PremiumDialogAnalytics get() {
    return provideAnalyticsEvents(analyticsProvider.get());
  }

  public static PremiumDialogAnalyticsFactory create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    return new PremiumDialogAnalyticsFactory(analyticsProvider);
  }

  /**
   * Static, so the dialog analytics can be built from a FirebaseAnalytics in hand, without going
   * through a Provider.
   */
  public static PremiumDialogAnalytics provideAnalyticsEvents(FirebaseAnalytics analytics) {
    PremiumDialogAnalytics dialogAnalytics = AnalyticsModule.AnalyticsFactory.createFirebaseEvents(analytics);
    // Throws NullPointerException if createFirebaseEvents returned null, so consumers never see a
    // null PremiumDialogAnalytics.
    dagger.internal.Preconditions.checkNotNullFromProvides(dialogAnalytics);
    return dialogAnalytics;
  }
}
