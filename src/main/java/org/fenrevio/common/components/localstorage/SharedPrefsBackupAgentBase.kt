/*
 * Registers one backup helper under a fixed key, which backs up and restores the shared
 * preferences files whose names the subclass passes in.
 */
package org.fenrevio.common.components.localstorage

import android.app.backup.BackupAgentHelper
import android.app.backup.SharedPreferencesBackupHelper

abstract class SharedPrefsBackupAgentBase(private val sharedPrefsToBackup: Array<String>) : BackupAgentHelper(){
    override fun onCreate() {
        super.onCreate()
        addHelper("org.fenrevio.common.shared_prefs", SharedPreferencesBackupHelper(this, *sharedPrefsToBackup))
    }
}
