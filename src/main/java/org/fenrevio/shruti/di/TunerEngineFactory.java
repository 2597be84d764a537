/*
 * Supplies TunerSettings from AppModule.Companion.provideTunerConfig() through a single lazily
 * created factory instance, since it takes no inputs.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.common.audio.tuner.TunerSettings;

public final class TunerEngineFactory implements Factory<TunerSettings> {
  @Override
  public TunerSettings get() {
    return provideTunerEngine();
  }

  public static TunerEngineFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TunerSettings provideTunerEngine() {
    TunerSettings settings = AppModule.Companion.provideTunerConfig();
    // A null from provideTunerConfig throws NullPointerException. Nothing is cached, so each get()
    // asks the module again.
    Preconditions.checkNotNullFromProvides(settings);
    return settings;
  }

  private static final class InstanceHolder {
    private static final TunerEngineFactory INSTANCE = new TunerEngineFactory();
  }
}
