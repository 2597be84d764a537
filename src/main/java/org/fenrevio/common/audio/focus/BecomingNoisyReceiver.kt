/*
 * Wraps a broadcast receiver for ACTION_AUDIO_BECOMING_NOISY, which the system sends when audio is
 * about to switch to the speaker, such as when headphones are unplugged. It forwards that event to
 * a listener. A registered flag makes register and unregister safe to call repeatedly without
 * double registration.
 */
package org.fenrevio.common.audio.focus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

class BecomingNoisyReceiver(private val context: Context, private val listener: HeadphonesUnpluggedListener) {
    private var registered = false
    private val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                    timber.log.Timber.d("headphones unplugged")
                    listener.onHeadphonesUnplugged()
                }
            }
        }
    }

    fun register() {
        if (!registered) {
            context.registerReceiver(receiver, filter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            try {
                // The flag is cleared even if unregistering throws, so a later register call will
                // register again.
                context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // receiver was not registered
            }
            registered = false
        }
    }

    interface HeadphonesUnpluggedListener {
        fun onHeadphonesUnplugged()
    }
}
