package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.device.AudioSessionState;

/**
 * Despite its name, this factory yields an AudioSessionState built by DeviceModule.providePrefs
 * from a Context. Each get() reads the Context provider again.
 */
public final class PrefsFactory implements d.b.c_2<AudioSessionState> {
  private final h.a.a_2<Context> contextProvider;

  public PrefsFactory(h.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioSessionState get() {
    return providePrefs(contextProvider.get());
  }

  public static PrefsFactory create(h.a.a_2<Context> contextProvider) {
    return new PrefsFactory(contextProvider);
  }

  public static AudioSessionState providePrefs(Context context) {
    AudioSessionState state = DeviceModule.INSTANCE.providePrefs(context);
    d.b.f_2.e(state);
    return state;
  }
}
