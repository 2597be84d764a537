/*
 * Backs up the shared preferences files named journal and prefs.
 */
package org.fenrevio.common.components.localstorage

class AppInstanceJournalAndAppSettingsBackupAgent : SharedPrefsBackupAgentBase(arrayOf("journal", "prefs"))
