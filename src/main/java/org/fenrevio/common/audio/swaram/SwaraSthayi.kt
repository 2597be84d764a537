/*
 * Pairs a swaram with a sthayi that defaults to MADHYA and can be changed afterwards.
 */
package org.fenrevio.common.audio.swaram

data class SwaraSthayi @JvmOverloads constructor(
        private val swaram: SwaraSthanam,
        private var sthayi: Saptak = Saptak.MADHYA
) {
    fun getSthayi() = sthayi
    fun getSwaram() = swaram

    fun setSthayi(sthayi: Saptak) {
        this.sthayi = sthayi
    }
}
