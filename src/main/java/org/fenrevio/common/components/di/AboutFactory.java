package org.fenrevio.common.components.di;

import org.fenrevio.common.components.about.AboutOptions;

/**
 * Builds the about-page options from the debug flag. AboutModule.factory is asked again on every
 * get().
 */
public final class AboutFactory implements d.b.c_2<AboutOptions> {
  private final h.a.a_2<Boolean> isDebugProvider;

  public AboutFactory(h.a.a_2<Boolean> isDebugProvider) {
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public AboutOptions get() {
    return provideAbout(isDebugProvider.get());
  }

  public static AboutFactory create(h.a.a_2<Boolean> isDebugProvider) {
    return new AboutFactory(isDebugProvider);
  }

  /**
   * A null Boolean from the provider fails on unboxing in get(), before this method runs.
   */
  public static AboutOptions provideAbout(boolean isDebug) {
    AboutOptions options = AboutModule.factory.createAboutOptions(isDebug);
    d.b.f_2.e(options);
    return options;
  }
}
