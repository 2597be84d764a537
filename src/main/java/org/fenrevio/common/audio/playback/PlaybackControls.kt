/*
 * A data-binding BaseObservable, so bound layouts can observe it and call its playback start, stop
 * and release actions.
 */
package org.fenrevio.common.audio.playback

import androidx.databinding.BaseObservable

class PlaybackControls : BaseObservable() {
    fun startPlayback() {
        throw NullPointerException()
    }

    fun stopPlayback() {
        throw NullPointerException()
    }

    fun releaseResources() {
        throw NullPointerException()
    }
}
