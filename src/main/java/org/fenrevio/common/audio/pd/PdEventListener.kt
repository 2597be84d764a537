package org.fenrevio.common.audio.pd

import org.fenrevio.common.audio.ChannelConfig

/**
 * Callbacks for values and events that Pd delivers, most of them tagged with their source name.
 */
interface PdEventListener {
    fun onPrint(message: String)

    fun onBang()

    fun onLineSegment(source: String, symbol: String, x: Float, y: Float)

    fun onFinished()

    fun onStringList(list: ArrayList<String>)

    fun onSymbolPair(source: String, symbol: String)

    fun onSymbolValue(source: String, symbol: String, value: Float)

    fun onEventReceived(event: ChannelConfig)

    fun onBooleanValue(source: String, value: Boolean)

    fun onFloatValue(source: String, value: Float)

    fun onIntValue(source: String, value: Int)
}
