/*
 * Common contract for requesting and abandoning audio focus, defaulting to full AUDIOFOCUS_GAIN.
 */
package org.fenrevio.common.audio.focus

import android.media.AudioManager

interface AudioFocusStrategy {
    fun abandonFocus()
    fun requestFocus(notifyCallback: Boolean, focusGain: Int =
        AudioManager.AUDIOFOCUS_GAIN): Int
}
