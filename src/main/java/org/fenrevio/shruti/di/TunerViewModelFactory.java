/*
 * Supplies a TunerViewModel by collecting eight inputs and passing them to
 * TunerModule.Factory.provideViewModel. Seven providers are read in get(). The
 * SwaraAnimationController provider is instead wrapped in a Lazy, so that controller is obtained
 * only when something calls the Lazy's get(). A null view model is rejected with
 * NullPointerException.
 */
package org.fenrevio.shruti.di;

import android.content.Context;

public final class TunerViewModelFactory implements dagger.internal.Factory<org.fenrevio.shruti.tuner.TunerViewModel> {

  /**
   * Supplies the Context, first argument.
   */
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the TunerController, read on each get().
   */
  private final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider;

  /**
   * Supplies the TuningPresenter, third argument.
   */
  private final javax.inject.Provider<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider;

  /**
   * Supplies the VolumeViewModel, fourth argument.
   */
  private final javax.inject.Provider<org.fenrevio.common.audio.volume.VolumeViewModel> audioBusProvider;

  /**
   * Kept as a plain Provider so get() can defer it; it is the one input not read directly.
   */
  private final javax.inject.Provider<org.fenrevio.shruti.tuner.SwaraAnimationController> tunerProvider;

  /**
   * Only one EventBus is taken here, whereas AudioTunerFactory and TunerSessionFactory each take a
   * plain bus and a sticky bus.
   */
  private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  /**
   * Supplies the PlaybackStateHolder, seventh argument.
   */
  private final javax.inject.Provider<org.fenrevio.common.audio.playback.PlaybackStateHolder> audioSourceProvider;

  /**
   * Supplies the User, last argument.
   */
  private final javax.inject.Provider<org.fenrevio.common.components.ragasiyam.User> ragasiyamProvider;

  public TunerViewModelFactory(final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.volume.VolumeViewModel> audioBusProvider,
      final javax.inject.Provider<org.fenrevio.shruti.tuner.SwaraAnimationController> tunerProvider,
      final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.playback.PlaybackStateHolder> audioSourceProvider,
      final javax.inject.Provider<org.fenrevio.common.components.ragasiyam.User> ragasiyamProvider) {
    this.contextProvider = contextProvider;
    this.tunerEngineProvider = tunerEngineProvider;
    this.audioProvider = audioProvider;
    this.audioBusProvider = audioBusProvider;
    this.tunerProvider = tunerProvider;
    this.eventBusProvider = eventBusProvider;
    this.audioSourceProvider = audioSourceProvider;
    this.ragasiyamProvider = ragasiyamProvider;
  }

  /**
   * Mirrors the constructor's parameter list; both must change together.
   */
  public static TunerViewModelFactory create(final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.volume.VolumeViewModel> audioBusProvider,
      final javax.inject.Provider<org.fenrevio.shruti.tuner.SwaraAnimationController> tunerProvider,
      final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.playback.PlaybackStateHolder> audioSourceProvider,
      final javax.inject.Provider<org.fenrevio.common.components.ragasiyam.User> ragasiyamProvider) {
    return new TunerViewModelFactory(contextProvider, tunerEngineProvider, audioProvider, audioBusProvider, tunerProvider, eventBusProvider, audioSourceProvider, ragasiyamProvider);
  }

  /**
   * Parameter order and types must line up with provideViewModel. The fifth argument is a
   * dagger.Lazy holding the controller's type, not a SwaraAnimationController.
   */
  public static org.fenrevio.shruti.tuner.TunerViewModel provideTuner(final Context context,
      final org.fenrevio.common.audio.tuner.TunerController tunerEngine,
      final org.fenrevio.common.audio.kattai.TuningPresenter audio,
      final org.fenrevio.common.audio.volume.VolumeViewModel audioBus, final dagger.Lazy<org.fenrevio.shruti.tuner.SwaraAnimationController> tuner,
      final org.greenrobot.eventbus.EventBus eventBus,
      final org.fenrevio.common.audio.playback.PlaybackStateHolder audioSource,
      final org.fenrevio.common.components.ragasiyam.User ragasiyam) {
    org.fenrevio.shruti.tuner.TunerViewModel tunerViewModel = TunerModule.Factory.provideViewModel(context, tunerEngine, audio, audioBus, tuner, eventBus, audioSource, ragasiyam);
    // Only the result is checked. This method never calls the Lazy's get(), so errors from the
    // animation controller's provider appear only when something else does.
    dagger.internal.Preconditions.checkNotNullFromProvides(tunerViewModel);
    return tunerViewModel;
  }

  /**
   * DoubleCheck.lazy gives a Lazy whose first get() calls the provider and caches the result under
   * a lock, so later calls on that same Lazy return the same controller.
   */
  @Override
  public org.fenrevio.shruti.tuner.TunerViewModel get() {
    // tunerProvider goes to dagger.internal.DoubleCheck.lazy rather than being read with get(), so this factory never
    // obtains the animation controller itself. The other providers are read left to right.
    return provideTuner(contextProvider.get(), tunerEngineProvider.get(), audioProvider.get(), audioBusProvider.get(), dagger.internal.DoubleCheck.lazy(tunerProvider), eventBusProvider.get(), audioSourceProvider.get(), ragasiyamProvider.get());
  }
}
