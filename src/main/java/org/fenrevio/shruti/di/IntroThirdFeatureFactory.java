/*
 * Obtains an IntroActivity and an AudioPermissionHelper from two Providers and passes them in that
 * order to IntroModule.Factory.provideSlidesPresenter, which yields the ListenPage. The static
 * provideIntroThirdFeature lets callers with both values in hand reach the module directly,
 * through the same null check.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.shruti.permission.AudioPermissionHelper;
import org.fenrevio.shruti.intro.IntroActivity;
import org.fenrevio.shruti.intro.ListenPage;

/**
 * Builds an ListenPage from an IntroActivity and an AudioPermissionHelper through
 * IntroModule.Factory. It keeps no result between calls.
 */
public final class IntroThirdFeatureFactory implements Factory<ListenPage> {
  private final Provider<IntroActivity> activityProvider;

  private final Provider<AudioPermissionHelper> interactorProvider;

  public IntroThirdFeatureFactory(
      Provider<IntroActivity> activityProvider, Provider<AudioPermissionHelper> interactorProvider) {
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ListenPage get() {
    // Both Providers are queried on every call, activity before helper, and the results are not
    // kept.
    return provideIntroThirdFeature(activityProvider.get(), interactorProvider.get());
  }

  public static IntroThirdFeatureFactory create(
      Provider<IntroActivity> activityProvider, Provider<AudioPermissionHelper> interactorProvider) {
    // Creates a distinct factory for each pair of Providers.
    return new IntroThirdFeatureFactory(activityProvider, interactorProvider);
  }

  public static ListenPage provideIntroThirdFeature(
      IntroActivity activity, AudioPermissionHelper interactor) {
    ListenPage feature =
        IntroModule.Factory.provideSlidesPresenter(activity, interactor);
    // A null ListenPage from provideSlidesPresenter throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(feature);
    return feature;
  }
}
