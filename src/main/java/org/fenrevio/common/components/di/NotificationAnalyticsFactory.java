/*
 * Supplies NotificationAnalytics: get() resolves a FirebaseAnalytics from its provider and passes
 * it to ServiceModule.Companion.provideNotificationAnalytics through the static
 * provideNotification, which rejects a null result.
 */
package org.fenrevio.common.components.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.notification.NotificationAnalytics;

public final class NotificationAnalyticsFactory implements dagger.internal.Factory<NotificationAnalytics> {
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  public NotificationAnalyticsFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NotificationAnalytics get() {
    // No instance is kept, so each call creates whatever provideNotificationAnalytics returns for
    // the current FirebaseAnalytics.
    return provideNotification(analyticsProvider.get());
  }

  public static NotificationAnalyticsFactory create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
    return new NotificationAnalyticsFactory(analyticsProvider);
  }

  public static NotificationAnalytics provideNotification(FirebaseAnalytics analytics) {
    NotificationAnalytics notificationAnalytics = ServiceModule.Companion.provideNotificationAnalytics(analytics);
    // Throws NullPointerException when the module returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(notificationAnalytics);
    return notificationAnalytics;
  }
}
