/*
 * Gets an IntroActivity and an AudioPermissionHelper from two Providers and feeds them to
 * IntroModule.Factory.providePermissionsPresenter, which returns the PlayPage. The static
 * provideIntroSecondFeature offers the same path to callers that already hold both values, with
 * the same null check.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.shruti.permission.AudioPermissionHelper;
import org.fenrevio.shruti.intro.IntroActivity;
import org.fenrevio.shruti.intro.PlayPage;

/**
 * Builds an PlayPage from an IntroActivity and an AudioPermissionHelper through
 * IntroModule.Factory. It keeps no result between calls.
 */
public final class IntroSecondFeatureFactory implements Factory<PlayPage> {
  private final Provider<IntroActivity> activityProvider;

  private final Provider<AudioPermissionHelper> interactorProvider;

  public IntroSecondFeatureFactory(
      Provider<IntroActivity> activityProvider, Provider<AudioPermissionHelper> interactorProvider) {
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PlayPage get() {
    // Each call reads both Providers anew, activity first; nothing from a previous call is reused.
    return provideIntroSecondFeature(activityProvider.get(), interactorProvider.get());
  }

  public static IntroSecondFeatureFactory create(
      Provider<IntroActivity> activityProvider, Provider<AudioPermissionHelper> interactorProvider) {
    // Returns a new factory for the given Providers; no shared instance exists for this class.
    return new IntroSecondFeatureFactory(activityProvider, interactorProvider);
  }

  public static PlayPage provideIntroSecondFeature(
      IntroActivity activity, AudioPermissionHelper interactor) {
    PlayPage feature =
        IntroModule.Factory.providePermissionsPresenter(activity, interactor);
    // Throws NullPointerException if providePermissionsPresenter returns null.
    Preconditions.checkNotNullFromProvides(feature);
    return feature;
  }
}
