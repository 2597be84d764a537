/*
 * Shows bottom-sheet help dialogs about purchases and payment methods, each on the activity this
 * lifecycle observer currently holds. Each dialog first tracks a "suggested" analytics event. Each
 * button tracks its own event before acting through uiLauncher. Devices for which
 * DeviceInfo.isIndia is true get separate layouts. The short forms show the same dialogs without
 * show or dismiss listeners.
 */
package org.fenrevio.common.components.ragasiyam

import android.content.DialogInterface
import org.fenrevio.common.components.ActionCallback
import org.fenrevio.common.components.AboutPageBase
import org.fenrevio.common.components.DefaultActivityLifecycleObserver
import org.fenrevio.common.components.Layouts
import org.fenrevio.common.components.StringRes
import org.fenrevio.common.components.ViewIds
import org.fenrevio.common.components.bottomsheet.BottomSheetDialogs
import org.fenrevio.common.components.device.DeviceInfo
import org.fenrevio.common.components.ragasiyam.Analytics.AnalyticsEvent

class PremiumFeedback(
        private val uiLauncher: AboutPageBase,
        private val analytics : Analytics
) : DefaultActivityLifecycleObserver() {

    /**
     * Needs an attached activity; with none, the !! below throws before anything is shown. The
     * layout carries a message, a learn-more button that opens urlAboutPurchases, and an email
     * button that writes to support.
     */
    fun showPaymentMethodsDialog(
            urlAboutPurchases: Int,
            onShowListener: DialogInterface.OnShowListener? = null,
            onDismissListener: DialogInterface.OnDismissListener? = null) {
        analytics.track(AnalyticsEvent.SuggestedToKnowAboutPaymentMethods)
        val appActivity = activity!!
        BottomSheetDialogs.showLayoutDialog(
                appActivity,
                if (DeviceInfo.isIndia(appActivity)) Layouts.paymentMethodsIndia
                else Layouts.paymentMethods,
                ViewIds.paymentMethodsMessage,
                ViewIds.paymentMethodsLearnMore,
                object : ActionCallback {
                    override fun onAction() {
                        analytics.track(AnalyticsEvent.LearntMoreAfterPurchaseFailure)
                        uiLauncher.openUrlResource(urlAboutPurchases, appActivity)
                    }
                },
                ViewIds.paymentMethodsEmail,
                object : ActionCallback {
                    override fun onAction() {
                        analytics.track(AnalyticsEvent.EmailedAfterPurchaseFailure)
                        // The subject and the chooser title are passed as resource
                        // ids, but the body is resolved to a string here first.
                        uiLauncher.sendEmailWith(
                                StringRes.purchaseFailureEmailSubject,
                                StringRes.supportEmail,
                                appActivity.getString(StringRes.purchaseFailureEmailBody))
                    }
                },
                onShowListener,
                onDismissListener)
    }

    /**
     * Same flow as the payment-methods dialog, but with only the learn-more action. The named
     * arguments skip the email view and its callback, so those parameters of showLayoutDialog take
     * their defaults.
     */
    fun showPurchasesDialog(
            urlAboutPurchases: Int,
            onShowListener: DialogInterface.OnShowListener? = null,
            onDismissListener: DialogInterface.OnDismissListener? = null) {
        analytics.track(AnalyticsEvent.SuggestedToKnowAboutPurchases)
        val appActivity = activity!!
        BottomSheetDialogs.showLayoutDialog(
                appActivity,
                if (DeviceInfo.isIndia(appActivity)) Layouts.purchasesIndia
                else Layouts.purchases,
                ViewIds.purchasesMessage,
                ViewIds.purchasesLearnMore,
                object : ActionCallback {
                    override fun onAction() {
                        // This event marks a cancelled purchase, while the payment-methods dialog
                        // tracks a failed one. Analytics can tell the two dialogs apart this way.
                        analytics.track(AnalyticsEvent.LearntMoreAfterPurchaseCancel)
                        uiLauncher.openUrlResource(urlAboutPurchases, appActivity)
                    }
                },
                onShow = onShowListener,
                onDismiss = onDismissListener)
    }

    fun showPaymentMethods(urlAboutPurchases: Int) = showPaymentMethodsDialog(
            urlAboutPurchases)

    fun showPurchases(urlAboutPurchases: Int)
            = showPurchasesDialog(urlAboutPurchases)
}
