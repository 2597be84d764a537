/*
 * Takes an IntroActivity and an AudioPermissionHelper from two Providers and passes them, in that
 * order, to IntroModule.Factory.providePresenter to get a KattaiPage. The static
 * provideIntroFourthFeature lets callers that already hold both values use the same path without
 * Providers.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.shruti.permission.AudioPermissionHelper;
import org.fenrevio.shruti.intro.IntroActivity;
import org.fenrevio.shruti.intro.KattaiPage;

/**
 * Builds an KattaiPage from an IntroActivity and an AudioPermissionHelper through
 * IntroModule.Factory. It keeps no result between calls.
 */
public final class IntroFourthFeatureFactory implements Factory<KattaiPage> {
  private final Provider<IntroActivity> activityProvider;

  private final Provider<AudioPermissionHelper> interactorProvider;

  public IntroFourthFeatureFactory(
      Provider<IntroActivity> activityProvider, Provider<AudioPermissionHelper> interactorProvider) {
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public KattaiPage get() {
    // Both Providers are read on every call, activity first, so the activity and helper depend on
    // their own scoping.
    return provideIntroFourthFeature(activityProvider.get(), interactorProvider.get());
  }

  public static IntroFourthFeatureFactory create(
      Provider<IntroActivity> activityProvider, Provider<AudioPermissionHelper> interactorProvider) {
    // Returns a fresh factory for each pair of Providers.
    return new IntroFourthFeatureFactory(activityProvider, interactorProvider);
  }

  public static KattaiPage provideIntroFourthFeature(
      IntroActivity activity, AudioPermissionHelper interactor) {
    KattaiPage feature =
        IntroModule.Factory.providePresenter(activity, interactor);
    // Throws NullPointerException if providePresenter returns null, so a KattaiPage is never null
    // here.
    Preconditions.checkNotNullFromProvides(feature);
    return feature;
  }
}
