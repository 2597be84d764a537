package org.fenrevio.common.audio.pd

import org.fenrevio.common.audio.ChannelConfig

/**
 * [startupAudioParams] stores audio parameters preferred by the app as the initial parameters to use
 * when setting up pd.
 * [behavior] describes how the audio module should generate audio in the app
 */
data class AppAudioConfig(val startupAudioParams: ChannelConfig, val behavior: AudioBehavior)
