/*
 * Combines a LaunchCounter, an AudioPermissionHelper and two Intents, each from its own Provider,
 * into an IntroRouter via AppModule.Companion.provideIntroPresenter. Each get() reads all four
 * Providers once and makes one module call. The static provideIntroHelper serves callers that
 * already hold the four values.
 */
package org.fenrevio.shruti.di;

import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.shruti.permission.AudioPermissionHelper;
import org.fenrevio.shruti.intro.IntroRouter;
import org.fenrevio.shruti.premiumdialog.LaunchCounter;

/**
 * Builds an IntroRouter from a LaunchCounter, an AudioPermissionHelper and two Intents through
 * AppModule.Companion.
 */
public final class IntroRouterFactory implements Factory<IntroRouter> {
  private final Provider<LaunchCounter> repositoryProvider;

  private final Provider<AudioPermissionHelper> interactorProvider;

  /**
   * Both Intent Providers have the same type, so only their position tells them apart: this one
   * feeds the third argument.
   */
  private final Provider<Intent> intentProvider;

  /**
   * Feeds the fourth argument. Swapping it with intentProvider would still compile but would hand
   * the module the two Intents in reversed roles.
   */
  private final Provider<Intent> secondIntentProvider;

  public IntroRouterFactory(
      Provider<LaunchCounter> repositoryProvider,
      Provider<AudioPermissionHelper> interactorProvider,
      Provider<Intent> intentProvider,
      Provider<Intent> secondIntentProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
    this.intentProvider = intentProvider;
    this.secondIntentProvider = secondIntentProvider;
  }

  @Override
  public IntroRouter get() {
    // Providers are read left to right in declaration order, once per call.
    return provideIntroHelper(
        repositoryProvider.get(),
        interactorProvider.get(),
        intentProvider.get(),
        secondIntentProvider.get());
  }

  public static IntroRouterFactory create(
      Provider<LaunchCounter> repositoryProvider,
      Provider<AudioPermissionHelper> interactorProvider,
      Provider<Intent> intentProvider,
      Provider<Intent> secondIntentProvider) {
    return new IntroRouterFactory(
        repositoryProvider, interactorProvider, intentProvider, secondIntentProvider);
  }

  public static IntroRouter provideIntroHelper(
      LaunchCounter repository,
      AudioPermissionHelper interactor,
      Intent title,
      Intent intent) {
    IntroRouter helper =
        AppModule.Companion.provideIntroPresenter(repository, interactor, title, intent);
    // A null router from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }
}
