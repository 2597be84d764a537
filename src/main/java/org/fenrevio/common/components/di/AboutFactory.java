/*
 * Supplies AboutOptions to the injection graph: get() reads the Boolean debug flag from its
 * provider and passes it to the static provideAbout, which delegates to
 * AboutModule.AboutFactory.createAbout.
 */
package org.fenrevio.common.components.di;

import org.fenrevio.common.components.about.AboutOptions;

/**
 * Builds the about-page options from the debug flag. AboutModule.AboutFactory is asked again on every
 * get().
 */
public final class AboutFactory implements dagger.internal.Factory<AboutOptions> {
  private final javax.inject.Provider<Boolean> isDebugProvider;

  public AboutFactory(javax.inject.Provider<Boolean> isDebugProvider) {
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public AboutOptions get() {
    return provideAbout(isDebugProvider.get());
  }

  public static AboutFactory create(javax.inject.Provider<Boolean> isDebugProvider) {
    return new AboutFactory(isDebugProvider);
  }

  public static AboutOptions provideAbout(boolean isDebug) {
    AboutOptions options = AboutModule.AboutFactory.createAbout(isDebug);
    // Dagger's check throws NullPointerException when createAbout returns null, so a consumer
    // never receives a null AboutOptions.
    dagger.internal.Preconditions.checkNotNullFromProvides(options);
    return options;
  }
}
