/*
 * TuningPresenter over KattaiPreferences; TamburaViewModel calls save on lifecycle pause and
 * reload on lifecycle resume.
 */
package org.fenrevio.common.audio.tambura

import org.fenrevio.common.audio.kattai.KattaiPreferences
import org.fenrevio.common.audio.kattai.TuningPresenter

class TamburaPlayer protected constructor(settings: KattaiPreferences) : TuningPresenter(settings) {
    override fun save() {
        throw NullPointerException()
    }

    override fun reload() {
        throw NullPointerException()
    }
}
