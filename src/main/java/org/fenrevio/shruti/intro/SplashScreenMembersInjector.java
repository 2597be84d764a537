package org.fenrevio.shruti.intro;

import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.premiumdialog.LaunchCounter;

/**
 * Static setters that write SplashScreenActivity's injected fields directly. setNextIntentFactory supplies
 * the IntroRouter used to pick the next screen.
 */
public final class SplashScreenMembersInjector {
  public static void setAnalytics(SplashScreenActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setNextIntentFactory(SplashScreenActivity instance, IntroRouter nextIntentFactory) {
    instance.nextIntentFactory = nextIntentFactory;
  }

  public static void setLaunchCounter(SplashScreenActivity instance, LaunchCounter launchCounter) {
    instance.launchCounter = launchCounter;
  }
}
