/*
 * Upgrades stored audio preferences through numbered steps that VersionedMigration obtains from
 * getSteps, each step running against the PreferenceStore it receives. Step 0 moves the old
 * samplerate override under the OPENSL_STREAM samplerate key, and steps 0, 1 and 2 each remove the
 * glue override key and the OBOE_STREAM samplerate key.
 */
package org.fenrevio.common.audio.settings

import org.fenrevio.common.audio.pd.AudioGlue
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.components.localstorage.PreferenceStore
import org.fenrevio.common.components.localstorage.migration.VersionedMigration

/**
 * Migrations for Audio settings
 */
open class AudioSettingsMigrations : VersionedMigration() {

    private val entries: List<MigrationStep> = listOf(
        MigrationStep(0) {
            migrateGlueOverride(this)
            migrateSamplerateOverride(this)
        },
        MigrationStep(1) {
            migrateGlueOverride(this)
        },
        MigrationStep(2) {
            migrateGlueOverride(this)
        }
    )

    private fun migrateSamplerateOverride(prefs: PreferenceStore) {
        if (prefs.contains("samplerate_override")) {
            // The -1 default is never used here, because the contains check above ensures the key
            // exists.
            val oboe = prefs.getInt("samplerate_override", -1)
            prefs.putInt(PdConfig.getSamplerateKey(AudioGlue.OPENSL_STREAM), oboe)
            prefs.remove("samplerate_override")
        }
    }

    private fun migrateGlueOverride(prefs: PreferenceStore) {
        // Both keys are removed in this one call.
        prefs.remove(
            "pdtoaudioapiglue_override",
            PdConfig.getSamplerateKey(AudioGlue.OBOE_STREAM)
        )
    }

    override fun getSteps(): List<MigrationStep> {
        return entries
    }

}
