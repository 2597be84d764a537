/*
 * Chooses the launch Intent. The intro runs on a first launch or whenever audio permission is
 * missing, and otherwise the tuner opens directly. For example, a later launch with the permission
 * revoked yields introIntent.
 */
package org.fenrevio.shruti.intro

import android.content.Intent
import org.fenrevio.shruti.permission.AudioPermissionHelper
import org.fenrevio.shruti.premiumdialog.LaunchCounter

class IntroRouter constructor(private val statsManager: LaunchCounter,
                              private val permissionsPresenter: AudioPermissionHelper,
                              private val tunerIntent: Intent,
                              private val introIntent: Intent) {

    fun resolveIntent(): Intent = if (statsManager.isFirstLaunch ||
            !permissionsPresenter.hasAudioPermission()) introIntent else tunerIntent
}
