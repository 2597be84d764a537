/*
 * PlaybackBase subclass; TamburaViewModel calls its playbackStarted when TamburaPlaybackStarted
 * arrives.
 */
package org.fenrevio.common.audio.tambura

import org.fenrevio.common.audio.playback.PlaybackBase

class TamburaPlaybackHost : PlaybackBase()
