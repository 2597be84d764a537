/*
 * Supplies a DefaultAudioSettings from AppModule.Companion.provideAudioSettings, a call that takes
 * no inputs; callers share the one factory returned by getInstance().
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.audio.settings.DefaultAudioSettings;

/**
 * Stateless; each get() calls provideAudioSettings again, so the DefaultAudioSettings returned is
 * whatever AppModule hands out.
 */
public final class AudioSessionFactory implements dagger.internal.Factory<DefaultAudioSettings> {

  public static AudioSessionFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultAudioSettings provideAudioSession() {
    DefaultAudioSettings audioSettings = AppModule.Companion.provideAudioSettings();
    dagger.internal.Preconditions.checkNotNullFromProvides(audioSettings);
    return audioSettings;
  }

  @Override
  public DefaultAudioSettings get() {
    return provideAudioSession();
  }

  /**
   * The JVM initialises this holder only when INSTANCE is first read, so the singleton is created
   * lazily and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final AudioSessionFactory INSTANCE = new AudioSessionFactory();
  }
}
