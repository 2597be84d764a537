/*
 * Resolves an IntroActivity and an AudioPermissionHelper from two Providers and hands both to
 * IntroModule.Factory.provideFinishPresenter. The result is returned only if it is non-null. The
 * static provideIntroFeature lets callers that already hold both values skip the Providers.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.shruti.permission.AudioPermissionHelper;
import org.fenrevio.shruti.intro.IntroActivity;
import org.fenrevio.shruti.intro.WelcomePage;

/**
 * Builds an WelcomePage from an IntroActivity and an AudioPermissionHelper through
 * IntroModule.Factory. It keeps no result between calls.
 */
public final class IntroFeatureFactory implements Factory<WelcomePage> {
  private final Provider<IntroActivity> activityProvider;

  private final Provider<AudioPermissionHelper> interactorProvider;

  public IntroFeatureFactory(
      Provider<IntroActivity> activityProvider, Provider<AudioPermissionHelper> interactorProvider) {
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public WelcomePage get() {
    // Java evaluates arguments left to right, so the activity Provider is queried before the
    // helper Provider, once each per call.
    return provideIntroFeature(activityProvider.get(), interactorProvider.get());
  }

  public static IntroFeatureFactory create(
      Provider<IntroActivity> activityProvider, Provider<AudioPermissionHelper> interactorProvider) {
    // Each create() wraps the given Providers in a new factory; no instance is shared.
    return new IntroFeatureFactory(activityProvider, interactorProvider);
  }

  public static WelcomePage provideIntroFeature(IntroActivity activity, AudioPermissionHelper interactor) {
    WelcomePage feature = IntroModule.Factory.provideFinishPresenter(activity, interactor);
    // A null WelcomePage from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(feature);
    return feature;
  }
}
