/*
 * Presents the microphone permission step of the intro and picks its button label and action from
 * the current PermissionState. The flag set in onPrimaryAction is read through isReadyToAdvance
 * when IllustrationFragment rebinds on resume. A grant given in the system dialog therefore moves
 * the pager on without a second tap.
 */
package org.fenrevio.shruti.intro

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import javax.inject.Inject
import org.fenrevio.shruti.R
import org.fenrevio.shruti.permission.AudioPermissionHelper
import org.fenrevio.shruti.permission.PermissionState

class ListenPage @Inject constructor(introActivity: IntroActivity, permissionsPresenter: AudioPermissionHelper) : IntroPage(introActivity, permissionsPresenter) {
    /**
     * Set only after the system dialog is requested here. A visit to settings resets it, so a
     * grant made there shows Next rather than auto-advancing. The auto-advance clears it, so coming
     * back to this page does not jump forward again.
     */
    private var permissionRequested = false

    /**
     * True at most once after a request whose result was a grant. Reading it clears the flag, so
     * an immediate second read returns false.
     */
    override val isReadyToAdvance: Boolean
        get() = (permissionRequested && permissionsPresenter.hasAudioPermission()).also { if (it) permissionRequested = false }

    /**
     * Allowed while permission is granted or not yet asked, and false after any denial.
     */
    override val isPermissionRequestAllowed: Boolean
        get() = when (permissionsPresenter.getPermissionState(introActivity)) {
            PermissionState.GRANTED,
            PermissionState.NOT_GRANTED_NOT_ASKED -> true
            PermissionState.DENIED_CAN_ASK,
            PermissionState.DENIED_NEVER_ASK -> false
        }

    override fun onPrimaryAction() {
        when (permissionsPresenter.getPermissionState(introActivity)) {
            PermissionState.GRANTED -> super.onPrimaryAction()
            PermissionState.NOT_GRANTED_NOT_ASKED,
            PermissionState.DENIED_CAN_ASK -> {
                permissionsPresenter.requestAudioPermission(introActivity)
                permissionRequested = true
            }
            // Another request would show no dialog in this state, so the settings screen is opened
            // instead.
            PermissionState.DENIED_NEVER_ASK -> {
                permissionsPresenter.openPermissionSettings(introActivity)
                permissionRequested = false
            }
        }
    }

    override val mandateText: String
        get() = context.getString(R.string.recording_permission_mandate)

    /**
     * Every state except GRANTED asks for permission, so the label reads Next only once access
     * exists.
     */
    @get:StringRes override val buttonResId: Int
        get() = when (permissionsPresenter.getPermissionState(introActivity)) {
            PermissionState.GRANTED -> R.string.intro_navigation_next
            PermissionState.NOT_GRANTED_NOT_ASKED,
            PermissionState.DENIED_CAN_ASK,
            PermissionState.DENIED_NEVER_ASK -> R.string.intro_navigation_grant_permission
        }

    @get:DrawableRes override val imageResId: Int
        get() = R.drawable.illustration_selecting_play_note

    @get:StringRes override val titleResId: Int
        get() = R.string.intro_listen_mode_text
}
