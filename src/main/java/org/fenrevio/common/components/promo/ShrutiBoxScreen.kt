/*
 * A GetAppPromptDialog whose promoted item is the SHRUTIBOX tuning preset.
 */
package org.fenrevio.common.components.promo

import org.fenrevio.common.components.tuning.TuningPreset

class ShrutiBoxScreen : GetAppPromptDialog() {
    override fun getPromoItem(): TuningPreset {
        return TuningPreset.SHRUTIBOX
    }
}
