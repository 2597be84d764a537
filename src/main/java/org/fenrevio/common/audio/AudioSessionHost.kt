package org.fenrevio.common.audio

/**
 * AudioLauncher calls release() on activities implementing this before it opens the audio settings
 * dialog.
 */
interface AudioSessionHost {
    fun release()
}
