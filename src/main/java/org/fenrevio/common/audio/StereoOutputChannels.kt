package org.fenrevio.common.audio

/**
 * No input and two output channels.
 */
object StereoOutputChannels : ChannelConfig(0, 2)
