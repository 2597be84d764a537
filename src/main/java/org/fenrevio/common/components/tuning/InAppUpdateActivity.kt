/*
 * Adds Play Core's flexible in-app update flow to a premium activity. onCreate asks for update
 * info. If an update is available and a flexible update is allowed, it registers the install
 * listener, logs the prompt and starts the flow under a fixed request code. onActivityResult turns
 * the user's answer into an analytics event. The listener shows a one-time toast when the download
 * finishes. Each onResume, unless shouldCheckUpdate returns false, installs an update that has
 * already been downloaded. updateInfo is shared with trackEvent, which falls back to -1 while it
 * is still null.
 */
package org.fenrevio.common.components.tuning

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.OnSuccessListener
import es.dmoral.toasty.Toasty
import org.fenrevio.common.components.StringRes
import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.ragasiyam.PremiumActivity

/**
 * Appends the ability for automatically checking for new version in Play and
 * presenting the user with an option to update.
 */
abstract class InAppUpdateActivity<P, C>
    : PremiumActivity<P, C>() where P : Enum<P>, C : BaseOfferConfig<P, C> {

    /**
     * Links the flow started in onCreate to the result handled in onActivityResult; both must use
     * the same value.
     */
    private val REQUEST_CODE_FLEXIBLE_APP_UPDATE = 52900

    lateinit var appUpdateManager: AppUpdateManager
    lateinit var appInfo: AppInfo
    lateinit var inAppUpdateAnalytics: InAppUpdateAnalytics
    /**
     * Null until the update-info request in onCreate succeeds.
     */
    private var updateInfo: AppUpdateInfo? = null
    /**
     * DOWNLOADED leads to the toast. Other install states are ignored here.
     */
    val installStateListener: InstallStateUpdatedListener =
            object : InstallStateUpdatedListener {
                // Only DOWNLOADED leads to an action; every other install status is ignored.
                override fun onStateUpdate(state: InstallState) {
                    when (state.installStatus()) {
                        InstallStatus.DOWNLOADED ->
                            showDownloadedToast()
                    }
                }
            }
    /**
     * Per activity instance, so repeated DOWNLOADED callbacks show the toast once.
     */
    private var toastShown = false

    private fun showDownloadedToast() {
        if (!toastShown) {
            Toasty.info(this, StringRes.you_can_restart_to_update, Toast.LENGTH_LONG).show()
            toastShown = true
        }
    }

    private fun trackEvent(event: InAppUpdateAnalytics.InAppUpdateEvent) {
        val currentVersion = appInfo.versionCode
        // Before update info arrives, the offered version and staleness are both reported as -1.
        // Play Core also returns null staleness when the update's age is unknown, which gives -1
        // as well.
        val offeredVersion = updateInfo?.availableVersionCode() ?: -1
        val daysSinceUpdateAvailable = updateInfo?.clientVersionStalenessDays() ?: -1
        inAppUpdateAnalytics.logEvent(
                event, currentVersion,
                offeredVersion, daysSinceUpdateAvailable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FLEXIBLE_APP_UPDATE) {
            // OK means accepted and cancel means postponed. Play's failure code means failed, and
            // any other code logs nothing.
            val event: InAppUpdateAnalytics.InAppUpdateEvent? = when (resultCode) {
                RESULT_OK -> InAppUpdateAnalytics.InAppUpdateEvent.InAppUpdateAccepted
                RESULT_CANCELED -> InAppUpdateAnalytics.InAppUpdateEvent.InAppUpdatePostponed
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED ->
                    InAppUpdateAnalytics.InAppUpdateEvent.InAppUpdateFailed
                else -> null
            }
            event?.let {
                trackEvent(event)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appUpdateManager.appUpdateInfo
                .addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
                    override fun onSuccess(infoResult: AppUpdateInfo) {
                        updateInfo = infoResult
                        when (updateInfo?.updateAvailability()) {
                            UpdateAvailability.UPDATE_AVAILABLE -> {
                                // An update that allows only the immediate type is skipped
                                // entirely.
                                if (updateInfo?.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) == true) {
                                    // Before starting an update, register a listener for updates.
                                    appUpdateManager.registerListener(installStateListener)
                                    // Logged before the flow starts, so it counts every prompt
                                    // attempt, whatever the user then chooses.
                                    trackEvent(InAppUpdateAnalytics.InAppUpdateEvent.InAppUpdatePromptShown)
                                    appUpdateManager.startUpdateFlowForResult(
                                            infoResult,
                                            AppUpdateType.FLEXIBLE,
                                            this@InAppUpdateActivity,
                                            REQUEST_CODE_FLEXIBLE_APP_UPDATE)
                                }
                            }
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the listener does not outlive the activity.
        appUpdateManager.unregisterListener(installStateListener)
    }

    override fun onResume() {
        super.onResume()
        // Subclasses return false to skip the check on resume.
        if (!shouldCheckUpdate())
            return

        // Completes an update that has already been downloaded.
        appUpdateManager.appUpdateInfo
                .addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
                    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {

                        val downloaded = appUpdateInfo.installStatus() ==
                                InstallStatus.DOWNLOADED
                        if (downloaded) {
                            Toasty.info(this@InAppUpdateActivity, StringRes.update_installed, Toast.LENGTH_LONG).show()
                            // Play Core installs the downloaded update and restarts the app.
                            appUpdateManager.completeUpdate()
                            trackEvent(InAppUpdateAnalytics.InAppUpdateEvent.InAppUpdateSucceeded)
                        }
                    }
                })
    }

    /**
     * Defaults to checking on every resume.
     */
    open fun shouldCheckUpdate(): Boolean {
        return true
    }
}
