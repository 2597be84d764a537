package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.shruti.interactor.IntroInteractor;
import org.fenrevio.shruti.intro.IntroActivity;
import org.fenrevio.shruti.intro.IntroSecondFeature;

/**
 * Builds an IntroSecondFeature from an IntroActivity and an IntroInteractor through
 * IntroModule.Companion. It keeps no result between calls.
 */
public final class IntroSecondFeatureFactory implements Factory<IntroSecondFeature> {
  private final Provider<IntroActivity> activityProvider;

  private final Provider<IntroInteractor> interactorProvider;

  public IntroSecondFeatureFactory(
      Provider<IntroActivity> activityProvider, Provider<IntroInteractor> interactorProvider) {
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Both providers are read on every call, so any sharing of the feature depends on how those
   * providers are scoped.
   */
  @Override
  public IntroSecondFeature get() {
    return provideIntroSecondFeature(activityProvider.get(), interactorProvider.get());
  }

  public static IntroSecondFeatureFactory create(
      Provider<IntroActivity> activityProvider, Provider<IntroInteractor> interactorProvider) {
    return new IntroSecondFeatureFactory(activityProvider, interactorProvider);
  }

  /**
   * Static entry for callers that already hold both arguments and need no providers.
   */
  public static IntroSecondFeature provideIntroSecondFeature(
      IntroActivity activity, IntroInteractor interactor) {
    IntroSecondFeature feature =
        IntroModule.Companion.provideIntroSecondFeature(activity, interactor);
    Preconditions.checkNotNullFromProvides(feature);
    return feature;
  }
}
