package org.fenrevio.shruti.di;

import android.content.Context;

/**
 * Builds the tuner view model from eight dependencies. Seven are read on each get(); the animation
 * controller is not.
 */
public final class TunerControllerFactory implements d.b.c_2<org.fenrevio.shruti.tuner.TunerViewModel> {

  private final h.a.a_2<Context> contextProvider;

  private final h.a.a_2<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider;

  private final h.a.a_2<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider;

  private final h.a.a_2<org.fenrevio.common.audio.volume.VolumeViewModel> audioBusProvider;

  private final h.a.a_2<org.fenrevio.shruti.tuner.SwaraAnimationController> tunerProvider;

  private final h.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider;

  private final h.a.a_2<org.fenrevio.common.audio.playback.PlaybackStateHolder> audioSourceProvider;

  private final h.a.a_2<org.fenrevio.common.components.ragasiyam.User> ragasiyamProvider;

  public TunerControllerFactory(final h.a.a_2<Context> contextProvider,
      final h.a.a_2<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider,
      final h.a.a_2<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider,
      final h.a.a_2<org.fenrevio.common.audio.volume.VolumeViewModel> audioBusProvider,
      final h.a.a_2<org.fenrevio.shruti.tuner.SwaraAnimationController> tunerProvider,
      final h.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider,
      final h.a.a_2<org.fenrevio.common.audio.playback.PlaybackStateHolder> audioSourceProvider,
      final h.a.a_2<org.fenrevio.common.components.ragasiyam.User> ragasiyamProvider) {
    this.contextProvider = contextProvider;
    this.tunerEngineProvider = tunerEngineProvider;
    this.audioProvider = audioProvider;
    this.audioBusProvider = audioBusProvider;
    this.tunerProvider = tunerProvider;
    this.eventBusProvider = eventBusProvider;
    this.audioSourceProvider = audioSourceProvider;
    this.ragasiyamProvider = ragasiyamProvider;
  }

  public static TunerControllerFactory create(final h.a.a_2<Context> contextProvider,
      final h.a.a_2<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider,
      final h.a.a_2<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider,
      final h.a.a_2<org.fenrevio.common.audio.volume.VolumeViewModel> audioBusProvider,
      final h.a.a_2<org.fenrevio.shruti.tuner.SwaraAnimationController> tunerProvider,
      final h.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider,
      final h.a.a_2<org.fenrevio.common.audio.playback.PlaybackStateHolder> audioSourceProvider,
      final h.a.a_2<org.fenrevio.common.components.ragasiyam.User> ragasiyamProvider) {
    return new TunerControllerFactory(contextProvider, tunerEngineProvider, audioProvider, audioBusProvider, tunerProvider, eventBusProvider, audioSourceProvider, ragasiyamProvider);
  }

  /**
   * Parameter order and types must line up with createTunerViewModel. The fifth argument is a
   * d.a_2 holding the controller's type, not a SwaraAnimationController.
   */
  public static org.fenrevio.shruti.tuner.TunerViewModel provideTuner(final Context context,
      final org.fenrevio.common.audio.tuner.TunerController tunerEngine,
      final org.fenrevio.common.audio.kattai.TuningPresenter audio,
      final org.fenrevio.common.audio.volume.VolumeViewModel audioBus, final d.a_2<org.fenrevio.shruti.tuner.SwaraAnimationController> tuner,
      final org.greenrobot.eventbus.EventBus eventBus,
      final org.fenrevio.common.audio.playback.PlaybackStateHolder audioSource,
      final org.fenrevio.common.components.ragasiyam.User ragasiyam) {
    org.fenrevio.shruti.tuner.TunerViewModel tunerViewModel = TunerModule.factory.createTunerViewModel(context, tunerEngine, audio, audioBus, tuner, eventBus, audioSource, ragasiyam);
    d.b.f_2.e(tunerViewModel);
    return tunerViewModel;
  }

  @Override
  public org.fenrevio.shruti.tuner.TunerViewModel get() {
    // tunerProvider goes to d.b.b_2.a rather than being read with get(), so this factory never
    // obtains the animation controller itself. The other providers are read left to right.
    return provideTuner(contextProvider.get(), tunerEngineProvider.get(), audioProvider.get(), audioBusProvider.get(), d.b.b_2.a(tunerProvider), eventBusProvider.get(), audioSourceProvider.get(), ragasiyamProvider.get());
  }
}
