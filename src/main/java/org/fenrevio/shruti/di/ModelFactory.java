/*
 * Supplies an AudioPermissionHelper from four providers: system info, a launch counter, an Intent
 * and an analytics tracker. Each get() call takes a fresh value from every provider, including the
 * Intent, and passes them in that order to the companion method on AppModule. The static
 * provideModel lets callers build the helper from values they already hold.
 */
package org.fenrevio.shruti.di;

import android.content.Intent;

import org.fenrevio.common.components.device.SystemInfoProvider;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.permission.AudioPermissionHelper;
import org.fenrevio.shruti.premiumdialog.LaunchCounter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds AudioPermissionHelper through AppModule.providePermissionsPresenter.
 */
public final class ModelFactory implements Factory<AudioPermissionHelper> {
  private final Provider<SystemInfoProvider> stateProvider;

  private final Provider<LaunchCounter> repoProvider;

  private final Provider<Intent> intentProvider;

  private final Provider<AnalyticsTracker> sessionProvider;

  public ModelFactory(
      Provider<SystemInfoProvider> stateProvider,
      Provider<LaunchCounter> repoProvider,
      Provider<Intent> intentProvider,
      Provider<AnalyticsTracker> sessionProvider) {
    this.stateProvider = stateProvider;
    this.repoProvider = repoProvider;
    this.intentProvider = intentProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The providers are resolved left to right, in the order the module method's parameters are
   * declared. Swapping two arguments of different types would stop the code compiling, so a
   * mismatch cannot pass unnoticed.
   */
  @Override
  public AudioPermissionHelper get() {
    return provideModel(
        stateProvider.get(), repoProvider.get(), intentProvider.get(), sessionProvider.get());
  }

  public static ModelFactory create(
      Provider<SystemInfoProvider> stateProvider,
      Provider<LaunchCounter> repoProvider,
      Provider<Intent> intentProvider,
      Provider<AnalyticsTracker> sessionProvider) {
    return new ModelFactory(stateProvider, repoProvider, intentProvider, sessionProvider);
  }

  /**
   * Passes state, repo, intent and session straight through. checkNotNullFromProvides turns a null
   * result from the module into a NullPointerException, so callers always receive a helper.
   */
  public static AudioPermissionHelper provideModel(
      SystemInfoProvider state,
      LaunchCounter repo,
      Intent intent,
      AnalyticsTracker session) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.providePermissionsPresenter(state, repo, intent, session));
  }
}
