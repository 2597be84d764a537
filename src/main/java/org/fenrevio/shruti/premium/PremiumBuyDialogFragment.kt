/*
 * Builds the premium purchase dialog from a data-bound layout. View models for trial, fetch and
 * billing state feed the binding, and several views send their clicks to the base class's purchase
 * or cancel handlers. The lateinit fields must be injected before createBuyDialog runs. The offer
 * binder holds a callback into the binding until onDestroy unbinds it.
 */
package org.fenrevio.shruti.premium

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import org.fenrevio.common.components.billing.InAppInventory
import org.fenrevio.common.components.cloud.FetchManager
import org.fenrevio.common.components.cloud.FetchStatusObservable
import org.fenrevio.common.components.offer.OfferBinder
import org.fenrevio.common.components.ragasiyam.PremiumDialogFragment
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.shruti.R
import org.fenrevio.shruti.analytics.PromoRemoteConfig
import org.fenrevio.shruti.binding.PremiumBuyBaseBinding
import org.fenrevio.shruti.premiumdialog.PremiumPromoController
import org.fenrevio.shruti.promo.PromptType

class PremiumBuyDialogFragment : PremiumDialogFragment<PromptType, PromoRemoteConfig>() {

    lateinit var inappProductInventory: InAppInventory
    lateinit var ui: PremiumPromoController
    lateinit var trialStatusVM: TrialStatusViewModel
    lateinit var fetchVM: FetchStatusObservable
    lateinit var fetchManager: FetchManager<PromptType, PromoRemoteConfig>
    lateinit var trialVM: TrialViewModel

    /**
     * Created on first use with billingVM from the base class. If createBuyDialog never ran,
     * onDestroy creates it only to unbind it, so inappProductInventory must be set by then.
     */
    private val offerHandler by lazy { OfferBinder(billingVM, inappProductInventory) }

    override fun createBuyDialog(activity: FragmentActivity): AlertDialog {
        val binding = DataBindingUtil.inflate<PremiumBuyBaseBinding>(activity.layoutInflater,
            R.layout.dialog_premium_buy, null, false)

        binding.setTrialStatusViewModel(this.trialStatusVM)
        binding.setLoadState(this.fetchVM)

        // Hands the binding each presenter the binder delivers.
        offerHandler.bind { binding.setOfferPresenter(it) }
        binding.setTrialViewModel(this.trialVM)
        binding.setDeadlineModel(this.billingVM)
        // These four views all trigger the same purchase action as the positive choice. The binding
        // shows the trial text in trialBadge and the offer's price text in trialText.
        binding.buyButton.setOnClickListener { onPositive() }
        binding.actionText.setOnClickListener { onPositive() }
        binding.trialBadge.setOnClickListener { onPositive() }
        binding.purchaseFab.setOnClickListener { onPositive() }
        // Opens the promo screen instead of buying, using the activity's fragment manager.
        binding.trialText.setOnClickListener { ui.showPremiumPromo(activity.supportFragmentManager) }
        // Retry runs the fetch again through the manager's post-purchase refresh.
        binding.usesLayout.retryButton.setOnClickListener { fetchManager.refreshAfterPurchase() }

        return AlertDialog.Builder(activity)
            .setView(binding.root)
            .setNegativeButton(R.string.cancel) { _, _ -> onNegative() }
            .setNeutralButton(R.string.learn_more, null)
            .create()
    }

    override fun onDestroy() {
        offerHandler.unbind()
        super.onDestroy()
    }

}
