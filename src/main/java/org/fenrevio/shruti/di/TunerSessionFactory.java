/*
 * Supplies a TunerRecorder from eight inputs: context, tuning presenter, tuner controller, two
 * event buses, cloud uploader, PdConfig and tuner settings. These go to
 * AppServicesModule.ServicesFactory.provideTunerPresenter. Providers are stored at construction
 * and read only inside get(), once each per call. Because a TunerController is one of the inputs,
 * whatever supplies that controller must be resolvable before a recorder can be built.
 */
package org.fenrevio.shruti.di;

import android.content.Context;

import org.fenrevio.common.audio.pd.PdConfig;
import org.fenrevio.common.audio.tuner.TunerRecorder;

public final class TunerSessionFactory implements dagger.internal.Factory<TunerRecorder> {

  /**
   * Supplies the Context, first argument.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider;

  /**
   * The recorder receives whichever controller this provider returns, so the provider's binding
   * decides whether recorders share one controller.
   */
  private final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider;

  private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  /**
   * Both bus providers have the EventBus type, so only their position keeps the plain and sticky
   * buses apart; the compiler cannot catch a swap.
   */
  private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> stickyEventBusProvider;

  /**
   * Supplies the CloudStorageUploader, sixth argument.
   */
  private final javax.inject.Provider<org.fenrevio.common.components.cloud.CloudStorageUploader> cloudProvider;

  /**
   * Supplies the PdConfig, seventh argument.
   */
  private final javax.inject.Provider<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider;

  /**
   * Supplies the TunerSettings, last argument.
   */
  private final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerSettings> tunerConfigProvider;

  public TunerSessionFactory(final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider,
      final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      final javax.inject.Provider<org.greenrobot.eventbus.EventBus> stickyEventBusProvider,
      final javax.inject.Provider<org.fenrevio.common.components.cloud.CloudStorageUploader> cloudProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerSettings> tunerConfigProvider) {
    this.contextProvider = contextProvider;
    this.audioProvider = audioProvider;
    this.tunerEngineProvider = tunerEngineProvider;
    this.eventBusProvider = eventBusProvider;
    this.stickyEventBusProvider = stickyEventBusProvider;
    this.cloudProvider = cloudProvider;
    this.pdConfigProvider = pdConfigProvider;
    this.tunerConfigProvider = tunerConfigProvider;
  }

  /**
   * Takes the same parameter list as the constructor, so the two must be kept in step.
   */
  public static TunerSessionFactory create(final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider,
      final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      final javax.inject.Provider<org.greenrobot.eventbus.EventBus> stickyEventBusProvider,
      final javax.inject.Provider<org.fenrevio.common.components.cloud.CloudStorageUploader> cloudProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider,
      final javax.inject.Provider<org.fenrevio.common.audio.tuner.TunerSettings> tunerConfigProvider) {
    return new TunerSessionFactory(contextProvider, audioProvider, tunerEngineProvider, eventBusProvider, stickyEventBusProvider, cloudProvider, pdConfigProvider, tunerConfigProvider);
  }

  public static TunerRecorder provideTunerSession(final Context context,
      final org.fenrevio.common.audio.kattai.TuningPresenter audio,
      final org.fenrevio.common.audio.tuner.TunerController tunerEngine,
      final org.greenrobot.eventbus.EventBus eventBus,
      final org.greenrobot.eventbus.EventBus stickyEventBus,
      final org.fenrevio.common.components.cloud.CloudStorageUploader cloud,
      final PdConfig pdConfig, final org.fenrevio.common.audio.tuner.TunerSettings tunerConfig) {
    // Goes through AppServicesModule. Argument order is context, presenter, controller, bus,
    // sticky bus, uploader, PdConfig, settings, and it must match provideTunerPresenter.
    TunerRecorder tunerRecorder = AppServicesModule.ServicesFactory.provideTunerPresenter(context, audio, tunerEngine, eventBus, stickyEventBus, cloud, pdConfig, tunerConfig);
    // Throws NullPointerException if the recorder is null, so the graph never holds a null
    // TunerRecorder.
    dagger.internal.Preconditions.checkNotNullFromProvides(tunerRecorder);
    return tunerRecorder;
  }

  @Override
  public TunerRecorder get() {
    // Arguments are read left to right, from contextProvider through tunerConfigProvider. Each
    // provider is read once per call, so whether the controller is new for each recorder depends
    // only on that provider.
    return provideTunerSession(contextProvider.get(), audioProvider.get(), tunerEngineProvider.get(), eventBusProvider.get(), stickyEventBusProvider.get(), cloudProvider.get(), pdConfigProvider.get(), tunerConfigProvider.get());
  }
}
