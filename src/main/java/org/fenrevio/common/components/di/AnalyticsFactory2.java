package org.fenrevio.common.components.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Yields the FirebaseAnalytics that AnalyticsTrackerFactory and AnalyticsEventFactory2 consume,
 * built by ServiceModule.provideAnalytics from a Context.
 */
public final class AnalyticsFactory2 implements d.b.c_2<FirebaseAnalytics> {
  private final h.a.a_2<Context> contextProvider;

  public AnalyticsFactory2(h.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Nothing is cached here, and each get() calls the module again.
    return provideAnalytics(contextProvider.get());
  }

  public static AnalyticsFactory2 create(h.a.a_2<Context> contextProvider) {
    return new AnalyticsFactory2(contextProvider);
  }

  public static FirebaseAnalytics provideAnalytics(Context context) {
    FirebaseAnalytics analytics = ServiceModule.INSTANCE.provideAnalytics(context);
    d.b.f_2.e(analytics);
    return analytics;
  }
}
