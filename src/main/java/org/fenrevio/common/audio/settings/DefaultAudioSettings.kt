/*
 * Gives VersionedMigration an empty step list for audio settings.
 */
package org.fenrevio.common.audio.settings

import org.fenrevio.common.components.localstorage.migration.VersionedMigration

/**
 * Audio settings migration without any steps.
 */
open class DefaultAudioSettings : VersionedMigration() {

    /**
     * Nothing in this class ever adds to this list.
     */
    private val entries: MutableList<MigrationStep> = arrayListOf()

    override fun getSteps(): List<MigrationStep> {
        return entries
    }

}
