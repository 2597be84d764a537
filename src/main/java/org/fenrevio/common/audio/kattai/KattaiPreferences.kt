/*
 * Stores the chosen kattai and a fine-tune integer in a preference store under two fixed keys.
 * When nothing is stored, fine-tune reads as 0 and the kattai reads as the constructor's default.
 */
package org.fenrevio.common.audio.kattai

import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.localstorage.PreferenceStore

open class KattaiPreferences constructor(
    private val sharedPref: PreferenceStore,
    private val defaultKattai: Kattai = Kattai.TWO_AND_HALF,
) {

    companion object {
        private const val KATTAI_ID = "kattai_id"
        private const val FINE_TUNE = "fine_tune"
    }

    fun getFineTune() : Int {
        return sharedPref.getInt(FINE_TUNE, 0)
    }

    fun getKattai() : Kattai {
        val id = sharedPref.getString(KATTAI_ID, defaultKattai.key)
        // A stored id that does not parse is reported as non-fatal and overwritten with the
        // default, so later reads parse without reporting again.
        return Kattai.parse(id) ?: run {
            ErrorReporter.reportNonFatal(IllegalStateException(), "kattai id is bad in shared pref: $id")
            val default = Kattai.parse(defaultKattai.key)!!
            setKattai(default)
            default
        }
    }

    fun setFineTune(fineTune : Int) {
        sharedPref.putInt(FINE_TUNE, fineTune)
    }

    fun setKattai(kattai: Kattai) {
        sharedPref.putString(KATTAI_ID, kattai.key)
    }
}
