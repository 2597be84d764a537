/*
 * Requests and abandons Android audio focus for media playback and ties headphone-unplug detection
 * to that focus. The manager picks one of two nested strategies on first use: on API 26 and above
 * it builds an AudioFocusRequest, and below that it calls the deprecated listener-based
 * AudioManager methods. Both strategies report focus changes to the same listener passed in. Every
 * request registers the becoming-noisy receiver and every abandon unregisters it. When asked, the
 * result of a request is also passed on to an optional FocusCallback.
 */
package org.fenrevio.common.audio.focus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import org.fenrevio.common.components.device.AudioSessionState

class AudioFocusManager private constructor(context: Context) : AudioFocusStrategy {
    var callback: FocusCallback? = null
    private val audioManager: AudioManager = AudioSessionState(context).audioManager()
    /**
     * Set only by the secondary constructor, the only public way to create an instance. The lazy
     * strategy reads it, so it is always assigned before the first request or abandon.
     */
    private lateinit var focusChangeListener: AudioManager.OnAudioFocusChangeListener
    private lateinit var noisyReceiver: BecomingNoisyReceiver

    // AudioFocusRequest is only available from API 26 on
    private val strategy: AudioFocusStrategy by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FocusRequestStrategy(audioManager, focusChangeListener)
        } else {
            LegacyFocusStrategy(audioManager, focusChangeListener)
        }
    }

    constructor(
        context: Context,
        focusChangeListener: AudioManager.OnAudioFocusChangeListener,
        headphonesUnpluggedListener: BecomingNoisyReceiver.HeadphonesUnpluggedListener
    ) : this(context) {
        this.focusChangeListener = focusChangeListener
        this.noisyReceiver = BecomingNoisyReceiver(context, headphonesUnpluggedListener)
    }

    /**
     * Calling this before any request still creates the strategy. The unregister step does nothing
     * if the receiver was never registered.
     */
    override fun abandonFocus() {
        strategy.abandonFocus()
        timber.log.Timber.d("audio focus abandoned")
        noisyReceiver.unregister()
    }

    override fun requestFocus(notifyCallback: Boolean, focusGain: Int): Int {
        timber.log.Timber.d("audio focus requested: ${describeFocusCode(focusGain)}")
        val result = strategy.requestFocus(notifyCallback, focusGain)
        timber.log.Timber.d("audio focus request %s", if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) "GRANTED" else "DENIED")
        // Registered whether focus was granted or denied. Repeated requests do not register twice
        // because the receiver tracks its own state.
        noisyReceiver.register()

        // A denied request is treated as a fatal loss, giving onFocusLost(true). With
        // notifyCallback false or no callback set, nothing is called.
        callback?.let { cb ->
            if (notifyCallback) {
                if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    cb.onFocusLost(true)
                } else {
                    cb.onFocusGained()
                }
            }
        }
        return result
    }

    /**
     * Maps a focus constant to its name for logging. Unknown values fall back to the number, so 99
     * gives "code: 99".
     */
    fun describeFocusCode(focusCode: Int): String = when (focusCode) {
        AudioManager.AUDIOFOCUS_GAIN -> "AUDIOFOCUS_GAIN"
        AudioManager.AUDIOFOCUS_LOSS -> "AUDIOFOCUS_LOSS"
        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK "
        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> "AUDIOFOCUS_LOSS_TRANSIENT"
        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK"
        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE"
        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> "AUDIOFOCUS_GAIN_TRANSIENT"
        else -> "code: $focusCode"
    }

    @RequiresApi(26)
    private class FocusRequestStrategy(
        private val audioManager: AudioManager,
        private val focusChangeListener: AudioManager.OnAudioFocusChangeListener
    ) : AudioFocusStrategy {
        /**
         * Kept so abandonFocus can pass back the same request object. It is replaced on every
         * request, so only the most recent one is abandoned.
         */
        private var focusRequest: AudioFocusRequest? = null

        override fun abandonFocus() {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            focusRequest = null
        }

        override fun requestFocus(notifyCallback: Boolean, focusGain: Int): Int {
            // Uses media usage with music content and no delayed gain, so the system grants or
            // denies at once and never answers with a delayed result. notifyCallback is not used
            // here.
            val request = AudioFocusRequest.Builder(focusGain)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setAcceptsDelayedFocusGain(false)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
            focusRequest = request
            return audioManager.requestAudioFocus(request)
        }
    }

    private class LegacyFocusStrategy(
        private val audioManager: AudioManager,
        private val focusChangeListener: AudioManager.OnAudioFocusChangeListener
    ) : AudioFocusStrategy {
        override fun abandonFocus() {
            // The listener identifies which registration to abandon, so it must be the same one
            // given to requestAudioFocus.
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusChangeListener)
        }

        override fun requestFocus(notifyCallback: Boolean, focusGain: Int): Int {
            @Suppress("DEPRECATION")
            return audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                focusGain
            )
        }
    }

    /**
     * Receives request outcomes only when requestFocus is called with notifyCallback true.
     * fatalLoss is true when a request is denied.
     */
    interface FocusCallback {
        fun onFocusGained()
        fun onFocusLost(fatalLoss: Boolean)
    }
}
