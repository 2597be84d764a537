/*
 * Opens the app's named preference stores through PreferenceStore.openByName and builds the
 * objects that read them. Every store takes the MigrationSelector made by createMigrationFactory,
 * so that selector has to exist before any store is opened. SubscriptionState wraps a store with
 * the trial requirement flag, and User wraps that SubscriptionState with the trial eligibility
 * flag, so the stores come first, then SubscriptionState, then User.
 */
package org.fenrevio.common.components.di

import android.content.Context
import org.fenrevio.common.components.localstorage.PreferenceStore
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.localstorage.migration.MigrationSelector
import org.fenrevio.common.components.localstorage.migration.VersionedMigration
import org.fenrevio.common.components.ragasiyam.User

abstract class LocalStorageModule {

    companion object LocalStorageFactory {
        /**
         * requireTrial goes unchanged to SubscriptionState, together with whichever store the
         * caller chose.
         */
        fun createLocalStorage(
            context: Context,
            sharedPref: PreferenceStore,
            requireTrial: Boolean,
        ): SubscriptionState {
            return SubscriptionState(context, sharedPref, requireTrial)
        }

        fun createOfferPrefs(
            context: Context,
            migrationFactory: MigrationSelector
        ): PreferenceStore {
            return PreferenceStore.openByName(
                context,
                "offer",
                false,
                migrationFactory
            )
        }

        fun createJournalPrefs(
            context: Context,
            migrationFactory: MigrationSelector
        ): PreferenceStore {
            // journal, prefs and trial tell the backup manager of their writes, while offer, promo
            // and the audio settings store do not.
            return PreferenceStore.openByName(
                context,
                "journal",
                true,
                migrationFactory
            )
        }

        fun createPrefs(
            context: Context,
            migrationFactory: MigrationSelector
        ): PreferenceStore {
            return PreferenceStore.openByName(
                context,
                "prefs",
                true,
                migrationFactory
            )
        }

        /**
         * Combines the audio settings and app settings migrations into the selector that every
         * openByName call here receives.
         */
        fun createMigrationFactory(
            audioSettingsMigration: VersionedMigration,
            appSettingsMigration: VersionedMigration,
        ): MigrationSelector {
            return MigrationSelector(audioSettingsMigration, appSettingsMigration)
        }

        /**
         * Its name is package-qualified, unlike the plain names of the other five stores.
         */
        fun createAudioSettingsPrefs(
            context: Context,
            migrationFactory: MigrationSelector
        ): PreferenceStore {
            return PreferenceStore.openByName(
                context,
                "org.fenrevio.audio_settings",
                false,
                migrationFactory
            )
        }

        fun createPromoPrefs(
            context: Context,
            migrationFactory: MigrationSelector
        ): PreferenceStore {
            return PreferenceStore.openByName(
                context,
                "promo",
                false,
                migrationFactory
            )
        }

        fun createTrialPrefs(
            context: Context,
            migrationFactory: MigrationSelector
        ): PreferenceStore {
            return PreferenceStore.openByName(
                context,
                "trial",
                true,
                migrationFactory
            )
        }

        /**
         * Builds User from a SubscriptionState such as createLocalStorage returns, so when both
         * come from here that call is made first.
         */
        fun createAppInstanceTracker(
            appInstanceJournal: SubscriptionState,
            isTrialEligible: Boolean,
        ): User {
            return User(appInstanceJournal, isTrialEligible)
        }
    }
}
