/*
 * Supplies an AppAudioConfig from AppModule.Companion.provideAudioConfig, a call with no inputs.
 * get() repeats that call each time and throws NullPointerException on a null result.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.audio.pd.AppAudioConfig;

public final class PdEngineFactory implements dagger.internal.Factory<AppAudioConfig> {

  public static PdEngineFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AppAudioConfig providePdEngine() {
    AppAudioConfig audioConfig = AppModule.Companion.provideAudioConfig();
    dagger.internal.Preconditions.checkNotNullFromProvides(audioConfig);
    return audioConfig;
  }

  @Override
  public AppAudioConfig get() {
    return providePdEngine();
  }

  /**
   * Created on the first getInstance() call.
   */
  private static final class InstanceHolder {
    private static final PdEngineFactory INSTANCE = new PdEngineFactory();
  }
}
