/*
 * Holds an observable playing flag, starting false, which play sets and pause clears for
 * data-bound views.
 */
package org.fenrevio.common.audio.playback

import androidx.databinding.ObservableBoolean

class PlaybackStateHolder {
    val playing = ObservableBoolean(false)

    fun play() = playing.set(true)

    fun pause() = playing.set(false)
}
