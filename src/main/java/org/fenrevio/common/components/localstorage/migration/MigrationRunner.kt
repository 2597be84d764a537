package org.fenrevio.common.components.localstorage.migration

import org.fenrevio.common.components.localstorage.PreferenceStore

/**
 * Migrates a single shared preferences file; the migration starts when [migrate] is called.
 */
abstract class MigrationRunner {
    /**
     * Migrates the current version of the preferences store to version 4
     * using [runMigrations].
     * Writes the target version after the migration.
     */
    fun migrate(sharedPref: PreferenceStore): PreferenceStore {
        val currentVersion = SharedPrefsVersion.getVersion(sharedPref)
        // The exclusive upper bound means a step with version 4 never runs.
        return runMigrations(sharedPref, currentVersion, 4).also {
            // The version is written only after runMigrations returns. If a step throws, the old
            // version stays.
            SharedPrefsVersion.setVersion(it, 4)
        }
    }

    /**
     * The actual implementation of the migrations preferences
     * @param fromVersion the *inclusive* start version of the migration
     * @param toVersion the *exclusive* target version of the migration
     */
    abstract fun runMigrations(
        sharedPref: PreferenceStore,
        fromVersion: Int,
        toVersion: Int
    ): PreferenceStore
}
