package org.fenrevio.common.audio.pd

import org.fenrevio.common.audio.ChannelConfig

/**
 * What the controllers ask of Pd: values sent to its receivers by name, the receivers to listen to,
 * and opening, starting and releasing its audio.
 */
interface PdEventListener {
    fun sendBang(receiver: String)

    fun startAudio()

    fun sendMessage(source: String, symbol: String, x: Float, y: Float)

    fun releaseAudio()

    fun listenTo(list: ArrayList<String>)

    fun sendSymbol(source: String, symbol: String)

    fun sendMessage(source: String, symbol: String, value: Float)

    fun initAudio(channelConfig: ChannelConfig)

    fun sendBoolean(source: String, value: Boolean)

    fun sendFloat(source: String, value: Float)

    fun sendInt(source: String, value: Int)
}
