package org.fenrevio.shruti.di;

import android.content.Context;

import org.fenrevio.common.audio.pd.PdConfig;
import org.fenrevio.common.audio.tuner.TunerRecorder;

/**
 * Builds a TunerRecorder from eight providers, all read on every get(); nothing is cached.
 */
public final class TunerSessionFactory implements d.b.c_2<TunerRecorder> {

  private final h.a.a_2<Context> contextProvider;

  private final h.a.a_2<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider;

  private final h.a.a_2<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider;

  private final h.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider;

  /**
   * Same type as eventBusProvider, so swapping the two still compiles. Keep the plain bus before
   * the sticky one in the constructor, create and provideTunerSession.
   */
  private final h.a.a_2<org.greenrobot.eventbus.EventBus> stickyEventBusProvider;

  private final h.a.a_2<org.fenrevio.common.components.cloud.CloudStorageUploader> cloudProvider;

  private final h.a.a_2<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider;

  private final h.a.a_2<org.fenrevio.common.audio.tuner.TunerSettings> tunerConfigProvider;

  public TunerSessionFactory(final h.a.a_2<Context> contextProvider,
      final h.a.a_2<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider,
      final h.a.a_2<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider,
      final h.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider,
      final h.a.a_2<org.greenrobot.eventbus.EventBus> stickyEventBusProvider,
      final h.a.a_2<org.fenrevio.common.components.cloud.CloudStorageUploader> cloudProvider,
      final h.a.a_2<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider,
      final h.a.a_2<org.fenrevio.common.audio.tuner.TunerSettings> tunerConfigProvider) {
    this.contextProvider = contextProvider;
    this.audioProvider = audioProvider;
    this.tunerEngineProvider = tunerEngineProvider;
    this.eventBusProvider = eventBusProvider;
    this.stickyEventBusProvider = stickyEventBusProvider;
    this.cloudProvider = cloudProvider;
    this.pdConfigProvider = pdConfigProvider;
    this.tunerConfigProvider = tunerConfigProvider;
  }

  public static TunerSessionFactory create(final h.a.a_2<Context> contextProvider,
      final h.a.a_2<org.fenrevio.common.audio.kattai.TuningPresenter> audioProvider,
      final h.a.a_2<org.fenrevio.common.audio.tuner.TunerController> tunerEngineProvider,
      final h.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider,
      final h.a.a_2<org.greenrobot.eventbus.EventBus> stickyEventBusProvider,
      final h.a.a_2<org.fenrevio.common.components.cloud.CloudStorageUploader> cloudProvider,
      final h.a.a_2<org.fenrevio.common.audio.pd.PdConfig> pdConfigProvider,
      final h.a.a_2<org.fenrevio.common.audio.tuner.TunerSettings> tunerConfigProvider) {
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
    // sticky bus, uploader, PdConfig, settings, and it must match createTunerRecorder.
    TunerRecorder tunerRecorder = AppServicesModule.Companion.createTunerRecorder(context, audio, tunerEngine, eventBus, stickyEventBus, cloud, pdConfig, tunerConfig);
    d.b.f_2.e(tunerRecorder);
    return tunerRecorder;
  }

  @Override
  public TunerRecorder get() {
    return provideTunerSession(contextProvider.get(), audioProvider.get(), tunerEngineProvider.get(), eventBusProvider.get(), stickyEventBusProvider.get(), cloudProvider.get(), pdConfigProvider.get(), tunerConfigProvider.get());
  }
}
