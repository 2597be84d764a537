/*
 * Dagger module for tuner recording and device information. provideTunerPresenter has no scope, so
 * each injection runs TunerRecorder.create again and gets a new TunerRecorder. Each of those
 * recorders shares the singleton TunerController's pd, PdConfig and TunerSettings from AppModule.
 * DeviceInfo, by contrast, is a singleton wrapping AudioSessionState.
 */
package org.fenrevio.shruti.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import org.fenrevio.common.audio.kattai.TuningPresenter
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.audio.tuner.TunerController
import org.fenrevio.common.audio.tuner.TunerRecorder
import org.fenrevio.common.audio.tuner.TunerSettings
import org.fenrevio.common.components.cloud.CloudStorageUploader
import org.fenrevio.common.components.device.AudioSessionState
import org.fenrevio.shruti.debug.DeviceInfo

@Module
abstract class AppServicesModule {

    companion object ServicesFactory {

        @JvmStatic
        @Provides
        fun provideTunerPresenter(
                context: Context,
                kattaiViewModel: TuningPresenter,
                tunerAudioEngine: TunerController,
                audioEventBus: EventBus,
                pdSymbolEventBus: EventBus,
                cloudStorage: CloudStorageUploader,
                pdConfig: PdConfig,
                tunerConfig: TunerSettings
        ): TunerRecorder {
            // Only the engine's pd member is passed on, not the TunerController itself.
            return TunerRecorder.create(context,
                    kattaiViewModel, tunerAudioEngine.pd, pdConfig,
                    tunerConfig, audioEventBus, pdSymbolEventBus, cloudStorage)
        }

        @JvmStatic
        @Singleton
        @Provides
        fun provideSystemHelper(systemService: AudioSessionState): DeviceInfo =
                DeviceInfo(systemService)

    }
}
