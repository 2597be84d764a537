/*
 * Supplies AudioSettingsMigrations from AppModule.Companion.provideAudioOutput() through a single
 * shared factory instance, because it takes no inputs.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.audio.settings.AudioSettingsMigrations;

public final class AudioConfigFactory implements Factory<AudioSettingsMigrations> {
  @Override
  public AudioSettingsMigrations get() {
    return provideAudioConfig();
  }

  public static AudioConfigFactory create() {
    // InstanceHolder is loaded only on first access, so JVM class initialization creates INSTANCE
    // once, with no explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static AudioSettingsMigrations provideAudioConfig() {
    AudioSettingsMigrations migrations = AppModule.Companion.provideAudioOutput();
    // Throws NullPointerException if the module method returned null, so no null ever reaches the
    // caller.
    Preconditions.checkNotNullFromProvides(migrations);
    return migrations;
  }

  private static final class InstanceHolder {
    private static final AudioConfigFactory INSTANCE = new AudioConfigFactory();
  }
}
