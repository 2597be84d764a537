package org.fenrevio.common.components.localstorage.migration

import org.fenrevio.common.components.localstorage.PreferenceStore

/**
 * Runs, in ascending version order, every step returned by [getSteps] whose [MigrationStep.version] lies in the
 * range from the from-version (inclusive) to the to-version (exclusive) given to [runMigrations].
 */
abstract class VersionedMigration: MigrationRunner() {

    override fun runMigrations(sharedPref: PreferenceStore, from: Int, to: Int): PreferenceStore {
        // For example, from 1 to 4 runs steps 1, 2 and 3 in that order, and from 4 runs none.
        // Steps sharing a version all run, in list order.
        val steps = getSteps().filter { it.version in from until to }.sortedBy { it.version }
        steps.forEach { it.migrateToNextVersion(sharedPref) }
        return sharedPref
    }

    protected abstract fun getSteps(): List<MigrationStep>

    class MigrationStep(
        val version: Int,
        val migrateToNextVersion: PreferenceStore.() -> Unit
    )
}
