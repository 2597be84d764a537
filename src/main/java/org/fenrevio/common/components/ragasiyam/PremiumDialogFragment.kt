/*
 * Base promo dialog that shows a purchase dialog to non-premium users and a premium-user layout
 * with confetti to premium users, choosing between them from User.isPremium each time the dialog
 * is built. Subclasses build the purchase dialog. The base class adds the premium layout, styles
 * and wires buttons for free users, starts the one-time purchase on the positive action, and logs
 * which variant was launched to Firebase Analytics.
 */
package org.fenrevio.common.components.ragasiyam

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kit.android.app.base.dismissSafely
import kit.android.app.base.styleButton
import org.fenrevio.common.components.AboutPageBase
import org.fenrevio.common.components.AnalyticsTracker
import org.fenrevio.common.components.R
import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.binding.PromoBindingBase
import org.fenrevio.common.components.promo.BasePromoDialogFragment
import org.fenrevio.common.views.Confetti

abstract class PremiumDialogFragment<PromoType, C> : BasePromoDialogFragment()
        where PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C> {
    companion object {
        val dialogTags = arrayOf("premium_dialog", "promo_premium")
    }

    lateinit var user: User
    lateinit var billingVM: PurchaseViewModel<PromoType, C>
    lateinit var uiLauncher: AboutPageBase
    lateinit var premiumDialogAnalytics: PremiumDialogAnalytics
    private var confetti: Confetti? = null

    /**
     * Yields null without opening anything when the fragment is detached.
     */
    private fun launchUi() = activity?.let {
        uiLauncher.openHelpLink(it)
    }

    /**
     * Free here means anything other than premium, so trial users also get the buy dialog.
     */
    private val isFreeUser: Boolean
        get() = !isPremiumUser

    private val isPremiumUser: Boolean
        get() = user.isPremium

    private fun createPremiumUserDialog(fragmentActivity: FragmentActivity): AlertDialog {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(fragmentActivity.layoutInflater,
                R.layout.promo_premium_user, null, false) as PromoBindingBase
        binding.setPromoActions(uiLauncher)
        binding.setActivity(fragmentActivity)
        binding.setPromoVisible(false)
        // confetti is only created here, so for other users it stays null and onResume does
        // nothing with it.
        confetti = Confetti(binding.confettiView, lifecycle)

        val builder = AlertDialog.Builder(fragmentActivity)
        builder.setView(binding.root)
        builder.setPositiveButton(
                android.R.string.ok) { _, _ -> dismissSafely() }
        return builder.create()
    }

    /**
     * Returning null makes buildDialog throw IllegalStateException, the same as having no
     * activity.
     */
    abstract fun createBuyDialog(activity: FragmentActivity): AlertDialog?

    override fun buildDialog(): AlertDialog {
        val activity = activity
        return activity?.let {
            if (isFreeUser) {
                createBuyDialog(it)
            } else {
                createPremiumUserDialog(it)
            }
        } ?: throw IllegalStateException()
    }


    /**
     * Already-premium users skip the purchase, but the listener is notified in both cases.
     */
    override fun onPositive() {
        if (!user.isPremium) {
            billingVM.purchaseOnetime()
        }
        promoListener.onFragmentResumed(this)
    }



    /**
     * Premium users get no show listener. For free users the neutral button's click is replaced so
     * that it opens the help link instead of the default dismissal.
     */
    override fun attachShowListener(dialog: AlertDialog) {
        if (isFreeUser) {
            dialog.setOnShowListener {
                dialog.styleButton(DialogInterface.BUTTON_NEGATIVE)
                dialog.styleButton(DialogInterface.BUTTON_NEUTRAL)
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                        .setOnClickListener { launchUi() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPremiumUser) {
            context?.let {
                confetti?.scheduleConfetti(it)
            }
        }
    }


    /**
     * The event is tracked before super builds the dialog and uses the premium check at that
     * moment; buildDialog later applies the same test through isFreeUser.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val event = if (isPremiumUser) {
            PremiumDialogAnalytics.DialogEvent.PremiumUserDialogLaunched
        } else {
            PremiumDialogAnalytics.DialogEvent.PremiumBuyDialogLaunched
        }
        premiumDialogAnalytics.trackDialogLaunch(event)
        return super.onCreateDialog(savedInstanceState)
    }

    class PremiumDialogAnalytics(firebaseAnalytics: FirebaseAnalytics)
        : AnalyticsTracker(firebaseAnalytics) {
        /**
         * Logs the enum constant's name as the event name with no parameters.
         */
        fun trackDialogLaunch(event: DialogEvent) {
            logEvent(event.name, Bundle())
        }

        enum class DialogEvent {
            PremiumBuyDialogLaunched, PremiumUserDialogLaunched
        }

    }
}
