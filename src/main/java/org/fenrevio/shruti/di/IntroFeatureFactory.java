package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.shruti.interactor.IntroInteractor;
import org.fenrevio.shruti.intro.IntroActivity;
import org.fenrevio.shruti.intro.IntroFeature;

/**
 * Builds an IntroFeature from an IntroActivity and an IntroInteractor through
 * IntroModule.Companion. It keeps no result between calls.
 */
public final class IntroFeatureFactory implements Factory<IntroFeature> {
  private final Provider<IntroActivity> activityProvider;

  private final Provider<IntroInteractor> interactorProvider;

  public IntroFeatureFactory(
      Provider<IntroActivity> activityProvider, Provider<IntroInteractor> interactorProvider) {
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Each call takes a fresh value from both providers, so any reuse across calls comes from the
   * providers supplied.
   */
  @Override
  public IntroFeature get() {
    return provideIntroFeature(activityProvider.get(), interactorProvider.get());
  }

  public static IntroFeatureFactory create(
      Provider<IntroActivity> activityProvider, Provider<IntroInteractor> interactorProvider) {
    return new IntroFeatureFactory(activityProvider, interactorProvider);
  }

  /**
   * Static entry for callers that already hold both arguments and need no providers.
   */
  public static IntroFeature provideIntroFeature(IntroActivity activity, IntroInteractor interactor) {
    IntroFeature feature = IntroModule.Companion.provideIntroFeature(activity, interactor);
    Preconditions.checkNotNullFromProvides(feature);
    return feature;
  }
}
