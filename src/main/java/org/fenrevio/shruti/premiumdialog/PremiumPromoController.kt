/*
 * Adds app-specific about and credits content to AudioLauncher, plus a way to show the premium
 * promo dialog. The constructor forwards its arguments to AudioLauncher in a different order, with
 * remoteConfig after premiumDialogLauncher. addAboutContent adds nothing. addCreditsContent calls
 * the inherited credit helpers in a fixed sequence, which sets the order the entries are added in.
 */
package org.fenrevio.shruti.premiumdialog

import android.content.Context
import androidx.fragment.app.FragmentManager
import org.fenrevio.common.audio.AudioLauncher
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.components.AboutPageBase
import org.fenrevio.common.components.ArtStyle
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher
import org.fenrevio.common.components.tuning.AppInfo
import org.fenrevio.shruti.analytics.PromoRemoteConfig
import org.fenrevio.shruti.promo.PremiumPromoDialogFragment

class PremiumPromoController(
        context: Context,
        appInfo: AppInfo,
        remoteConfig: PromoRemoteConfig,
        pdConfig: PdConfig,
        analytics: AnalyticsTracker,
        premiumDialogLauncher: PremiumDialogLauncher,
        enhancedPromoEnabled: Boolean,
)
    : AudioLauncher(
    context, appInfo, pdConfig, analytics,
    premiumDialogLauncher, remoteConfig, enhancedPromoEnabled
) {

    override fun addAboutContent() {
    }

    override fun addCreditsContent() {
        // Pure Data and libpd (Pure Data for Android)
        addPureDataCredits()
        addDaggerCredits()
        addEventBusCredits()
        addFirebaseCredit()
        addAndroidJobCredits()
        addKotlinCredit()
        addAndroidXCredit()
        addMaterialCredit()
        addIconCredits()
        addFontCredit()
        addTranslationCredit()
        addSoundCredits(true, true)
        addTesterCredit()
        addDesignCredit()
        addMusicianCredit()
        addTeacherCredit()
        addCommunityCredit()
        addBetaTesterCredit()
        addSupporterCredit()
        addOpenSourceCredit()
        addFontCredits(ArtStyle.Sail, ArtStyle.CartoonistHand)
        addSpecialThanksCredit()
        addLicenseCredit()
    }

    /**
     * Each call builds a fresh PremiumPromoDialogFragment and shows it through AboutPageBase under
     * the tag "promo_premium".
     */
    fun showPremiumPromo(fragmentManager: FragmentManager) {
        AboutPageBase.showFragmentDialog(PremiumPromoDialogFragment(), fragmentManager, "promo_premium")

    }
}
