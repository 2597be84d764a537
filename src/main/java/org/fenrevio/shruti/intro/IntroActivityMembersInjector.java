/*
 * Static setters that assign each injected field of IntroActivity directly, one field per method,
 * with no checks. They write package-private fields, so this class has to stay in IntroActivity's
 * package.
 */
package org.fenrevio.shruti.intro;

import android.content.Intent;

import dagger.android.DispatchingAndroidInjector;

import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.permission.AudioPermissionHelper;

public final class IntroActivityMembersInjector {
  /**
   * Supplies the injector that androidInjector() returns to children asking IntroActivity for
   * injection.
   */
  public static void setInjector(
      IntroActivity instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.injector = dispatchingAndroidInjector;
  }

  public static void setAnalytics(IntroActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setAudioPlayer(IntroActivity instance, TuningPresenter audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void setPageState(IntroActivity instance, IntroPageState pageState) {
    instance.pageState = pageState;
  }

  public static void setPermissionHelper(
      IntroActivity instance, AudioPermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void setLaunchIntent(IntroActivity instance, Intent launchIntent) {
    instance.launchIntent = launchIntent;
  }
}
