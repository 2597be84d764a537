package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.shruti.interactor.IntroInteractor;
import org.fenrevio.shruti.intro.IntroActivity;
import org.fenrevio.shruti.intro.IntroFourthFeature;

/**
 * Builds an IntroFourthFeature from an IntroActivity and an IntroInteractor through
 * IntroModule.Companion. It keeps no result between calls.
 */
public final class IntroFourthFeatureFactory implements Factory<IntroFourthFeature> {
  private final Provider<IntroActivity> activityProvider;

  private final Provider<IntroInteractor> interactorProvider;

  public IntroFourthFeatureFactory(
      Provider<IntroActivity> activityProvider, Provider<IntroInteractor> interactorProvider) {
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Both providers are read on every call, so any sharing of the feature depends on how those
   * providers are scoped.
   */
  @Override
  public IntroFourthFeature get() {
    return provideIntroFourthFeature(activityProvider.get(), interactorProvider.get());
  }

  public static IntroFourthFeatureFactory create(
      Provider<IntroActivity> activityProvider, Provider<IntroInteractor> interactorProvider) {
    return new IntroFourthFeatureFactory(activityProvider, interactorProvider);
  }

  /**
   * Static entry for callers that already hold both arguments and need no providers.
   */
  public static IntroFourthFeature provideIntroFourthFeature(
      IntroActivity activity, IntroInteractor interactor) {
    IntroFourthFeature feature =
        IntroModule.Companion.provideIntroFourthFeature(activity, interactor);
    Preconditions.checkNotNullFromProvides(feature);
    return feature;
  }
}
