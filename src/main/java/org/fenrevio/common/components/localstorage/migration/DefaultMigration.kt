/*
 * Moves an older store straight to the target version without touching other keys, leaves an equal
 * one alone, and throws on a newer one.
 */
package org.fenrevio.common.components.localstorage.migration

import org.fenrevio.common.components.localstorage.PreferenceStore

object DefaultMigration: MigrationRunner() {
    override fun runMigrations(sharedPref: PreferenceStore, fromVersion: Int, toVersion: Int): PreferenceStore {
        when {
            fromVersion < toVersion ->
                SharedPrefsVersion.setVersion(sharedPref, toVersion)
            // error throws IllegalStateException, for example for a store at version 5 migrated to
            // 4.
            fromVersion > toVersion -> error("shared preferences has newer version than the target! fromVersion=$fromVersion toVersion=$toVersion")
        }
        return sharedPref
    }

}
