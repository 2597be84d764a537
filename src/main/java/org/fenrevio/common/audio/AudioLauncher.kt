/*
 * Specializes the about page for audio: app info and feedback both go to a target built from the
 * live Pd glue and sample rate. The feedback dialog is replaced by audio troubleshooting, which
 * releases the host's audio session when possible, logs the attempt and shows
 * AudioSettingsFragment.
 */
package org.fenrevio.common.audio

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import org.fenrevio.common.audio.focus.AudioEngineReport
import org.fenrevio.common.audio.pd.AudioSettingsFragment
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.audio.troubleshoot.AnalyticsBase
import org.fenrevio.common.components.AboutPageBase
import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher
import org.fenrevio.common.components.tuning.AppInfo

abstract class AudioLauncher(
        context: Context,
        appInfo: AppInfo,
        private val pdConfig: PdConfig,
        private val audioUiAnalytics: AnalyticsBase,
        premiumDialogLauncher: PremiumDialogLauncher,
        config: BaseOfferConfig<*, *>,
        showPromo: Boolean
) : AboutPageBase(context, appInfo, audioUiAnalytics, premiumDialogLauncher, config, showPromo) {

    override fun showAppInfo() {
        sendFeedback(null)
    }

    override fun sendFeedback(url: String?) {
        // Every url, including the null one from showAppInfo, is replaced by the engine report
        // before the base class sees it.
        super.sendFeedback(provideFeedbackUrl(url))
    }

    /**
     * The feedback target comes from AudioEngineReport, built from the running glue, the running
     * sample rate and the given url.
     */
    private fun provideFeedbackUrl(url: String?): String
            = AudioEngineReport.buildReport(pdConfig.runningAudioGlue, pdConfig.runningSamplerate, url)

    override fun showFeedbackDialog(launchingActivity: AppCompatActivity) {
        (launchingActivity as? AudioSessionHost)?.release()
        audioUiAnalytics.logAudioTroubleshootAttempted(context)
        AudioSettingsFragment.show(launchingActivity.supportFragmentManager)
    }
}
