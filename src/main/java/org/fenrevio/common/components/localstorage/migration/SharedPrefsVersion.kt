/*
 * Reads and writes the store's version under one key; a store without that key reads as version 0,
 * so migrations start there.
 */
package org.fenrevio.common.components.localstorage.migration

import org.fenrevio.common.components.localstorage.PreferenceStore

object SharedPrefsVersion {
    internal const val KEY = "org.fenrevio.sharedpref_version"
    fun getVersion(store: PreferenceStore): Int {
        return store.getInt(KEY, 0)
    }

    fun setVersion(store: PreferenceStore, version: Int) {
        store.putInt(KEY, version)
    }
}
