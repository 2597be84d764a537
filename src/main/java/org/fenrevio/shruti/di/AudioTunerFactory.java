/*
 * Builds a TunerController for Dagger from eight providers. The constructor or create() stores
 * them. Each get() reads every provider once and passes the values to provideAudioTuner, which
 * forwards them unchanged to AppModule.Companion.provideTunerAudioEngine and rejects a null
 * result. Nothing is cached here, so each get() returns whatever that module method gives for the
 * inputs just read.
 */
package org.fenrevio.shruti.di;

import android.content.Context;

import org.fenrevio.common.audio.tuner.TunerController;

public final class AudioTunerFactory implements dagger.internal.Factory<TunerController> {

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider;

  private final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerSettings> tunerConfigProvider;

  private final javax.inject.Provider<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider;

  /**
   * Supplies the AudioAnalytics, passed as the fifth argument to the engine method.
   */
  private final javax.inject.Provider<org.fenrevio.common.audio.troubleshoot.AudioAnalytics> audioSettingsProvider;

  private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  /**
   * Both bus providers have the EventBus type, so only position tells them apart. eventBusProvider
   * must stay before stickyEventBusProvider in the constructor, in create() and in get(), because
   * the compiler cannot catch a swap.
   */
  private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> stickyEventBusProvider;

  private final javax.inject.Provider<org.fenrevio.common.audio.playback.PlaybackStateHolder> audioSourceProvider;

  public AudioTunerFactory(final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerSettings> tunerConfigProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.troubleshoot.AudioAnalytics> audioSettingsProvider,
      final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      final javax.inject.Provider<org.greenrobot.eventbus.EventBus> stickyEventBusProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.playback.PlaybackStateHolder> audioSourceProvider) {
    this.contextProvider = contextProvider;
    this.pdConfigProvider = pdConfigProvider;
    this.tunerConfigProvider = tunerConfigProvider;
    this.audioProvider = audioProvider;
    this.audioSettingsProvider = audioSettingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.stickyEventBusProvider = stickyEventBusProvider;
    this.audioSourceProvider = audioSourceProvider;
  }

  /**
   * Takes the same parameter list as the constructor, in the same order, so a reorder in one must
   * be repeated in the other.
   */
  public static AudioTunerFactory create(final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerSettings> tunerConfigProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.troubleshoot.AudioAnalytics> audioSettingsProvider,
      final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      final javax.inject.Provider<org.greenrobot.eventbus.EventBus> stickyEventBusProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.playback.PlaybackStateHolder> audioSourceProvider) {
    return new AudioTunerFactory(contextProvider, pdConfigProvider, tunerConfigProvider, audioProvider, audioSettingsProvider, eventBusProvider, stickyEventBusProvider, audioSourceProvider);
  }

  /**
   * The order differs from TunerSessionFactory: PdConfig and settings come second and third here,
   * matching provideTunerAudioEngine.
   */
  public static TunerController provideAudioTuner(final Context context,
      final org.fenrevio.common.audio.pd.PdConfig pdConfig,
      final org.fenrevio.common.audio.tuner.TunerSettings tunerConfig,
      final org.fenrevio.common.audio.kattai.TuningPresenter audio,
      final org.fenrevio.common.audio.troubleshoot.AudioAnalytics audioSettings,
      final org.greenrobot.eventbus.EventBus eventBus,
      final org.greenrobot.eventbus.EventBus stickyEventBus,
      final org.fenrevio.common.audio.playback.PlaybackStateHolder audioSource) {
    // Arguments pass through in the order received, so each value lands in the engine method's
    // slot of the same position.
    TunerController tunerController = AppModule.Companion.provideTunerAudioEngine(context, pdConfig, tunerConfig, audio, audioSettings, eventBus, stickyEventBus, audioSource);
    // Throws NullPointerException when the module returns null, instead of handing a null
    // controller to the graph.
    dagger.internal.Preconditions.checkNotNullFromProvides(tunerController);
    return tunerController;
  }

  @Override
  public TunerController get() {
    // Java evaluates these arguments left to right, so context is fetched first and
    // audioSourceProvider last. If a provider throws, the providers after it are not read and the
    // engine method is not called.
    return provideAudioTuner(contextProvider.get(), pdConfigProvider.get(), tunerConfigProvider.get(), audioProvider.get(), audioSettingsProvider.get(), eventBusProvider.get(), stickyEventBusProvider.get(), audioSourceProvider.get());
  }
}
