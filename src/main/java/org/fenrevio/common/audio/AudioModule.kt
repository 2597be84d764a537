/*
 * Factory functions that build the audio layer's shared objects: a volume model wired to
 * analytics, the analytics itself, Pd settings, a playback state holder and two EventBus
 * instances. Each call creates a new object, so a caller must keep and share the result for it to
 * act as a single instance.
 */
package org.fenrevio.common.audio

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import org.greenrobot.eventbus.EventBus
import org.fenrevio.common.audio.playback.PlaybackStateHolder
import org.fenrevio.common.audio.pd.AudioSettings
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.audio.troubleshoot.AudioAnalytics
import org.fenrevio.common.audio.volume.VolumeViewModel
import org.fenrevio.common.components.device.AudioSessionState
import org.fenrevio.common.components.device.PerformanceProfile
import org.fenrevio.common.components.localstorage.PreferenceStore

abstract class AudioModule {
    companion object {
        fun provideAudioController(systemVolume: PerformanceProfile,
                                   systemService: AudioSessionState,
                                   prefSharedPref: PreferenceStore,
                                   audioAnalytics: AudioAnalytics): VolumeViewModel {
            val volumeViewModel = VolumeViewModel(systemVolume, systemService.contentResolver(), prefSharedPref)
            // Adding analytics as a listener before returning means volume changes are reported
            // from the moment the model is handed out.
            volumeViewModel.addVolumeListener(audioAnalytics)
            return volumeViewModel
        }

        fun provideAudioAnalytics(context: Context, firebaseAnalytics: FirebaseAnalytics): AudioAnalytics {
            return AudioAnalytics(context, firebaseAnalytics)
        }

        fun provideAudioEventBus(): EventBus {
            // A private bus, not the default EventBus, so only code holding this instance can post
            // to or subscribe on it.
            return EventBus.builder().build()
        }

        fun providePdService(context: Context, pdConfig: PdConfig): AudioSettings {
            return AudioSettings(context, pdConfig)
        }

        fun providePdSymbolEventBus(): EventBus {
            // A second independent bus; events posted to one are never delivered to subscribers of
            // the other.
            return EventBus.builder().build()
        }

        fun provideAudioStateHolder(): PlaybackStateHolder {
            return PlaybackStateHolder()
        }
    }
}
