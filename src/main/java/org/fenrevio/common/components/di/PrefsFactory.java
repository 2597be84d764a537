/*
 * Feeds a Context to DeviceModule.Companion.provideSystemServices and hands back the
 * AudioSessionState it returns, after a null check.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.device.AudioSessionState;

/**
 * Yields an AudioSessionState built by DeviceModule.provideSystemServices
 * from a Context. Each get() reads the Context provider again.
 */
public final class PrefsFactory implements dagger.internal.Factory<AudioSessionState> {
  private final javax.inject.Provider<Context> contextProvider;

  public PrefsFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioSessionState get() {
    return providePrefs(contextProvider.get());
  }

  public static PrefsFactory create(javax.inject.Provider<Context> contextProvider) {
    return new PrefsFactory(contextProvider);
  }

  /**
   * The method and class names speak of prefs, but the value produced and bound is an
   * AudioSessionState.
   */
  public static AudioSessionState providePrefs(Context context) {
    AudioSessionState state = DeviceModule.Companion.provideSystemServices(context);
    // A null state stops here with a NullPointerException rather than being injected.
    dagger.internal.Preconditions.checkNotNullFromProvides(state);
    return state;
  }
}
