package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.shruti.interactor.IntroInteractor;
import org.fenrevio.shruti.intro.IntroActivity;
import org.fenrevio.shruti.intro.IntroThirdFeature;

/**
 * Builds an IntroThirdFeature from an IntroActivity and an IntroInteractor through
 * IntroModule.Companion. It keeps no result between calls.
 */
public final class IntroThirdFeatureFactory implements Factory<IntroThirdFeature> {
  private final Provider<IntroActivity> activityProvider;

  private final Provider<IntroInteractor> interactorProvider;

  public IntroThirdFeatureFactory(
      Provider<IntroActivity> activityProvider, Provider<IntroInteractor> interactorProvider) {
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Both providers are read on every call, so any sharing of the feature depends on how those
   * providers are scoped.
   */
  @Override
  public IntroThirdFeature get() {
    return provideIntroThirdFeature(activityProvider.get(), interactorProvider.get());
  }

  public static IntroThirdFeatureFactory create(
      Provider<IntroActivity> activityProvider, Provider<IntroInteractor> interactorProvider) {
    return new IntroThirdFeatureFactory(activityProvider, interactorProvider);
  }

  /**
   * Static entry for callers that already hold both arguments and need no providers.
   */
  public static IntroThirdFeature provideIntroThirdFeature(
      IntroActivity activity, IntroInteractor interactor) {
    IntroThirdFeature feature =
        IntroModule.Companion.provideIntroThirdFeature(activity, interactor);
    Preconditions.checkNotNullFromProvides(feature);
    return feature;
  }
}
