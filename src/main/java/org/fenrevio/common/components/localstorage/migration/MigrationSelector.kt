package org.fenrevio.common.components.localstorage.migration

/**
 * Selects the migration to use for a given preferences file.
 */
class MigrationSelector(
    private val audioSettingsMigration: VersionedMigration,
    private val appSettingsMigration: VersionedMigration
) {
    /**
     * Only these two file names get versioned steps; any other file only has its version stamped.
     */
    fun migrationFor(preferencesFileName: String) =
        when(preferencesFileName) {
            "org.fenrevio.audio_settings" -> audioSettingsMigration
            "prefs" -> appSettingsMigration
            else -> DefaultMigration
        }
}
