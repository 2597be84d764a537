/*
 * Base activity that connects the billing view model and registers premium-related components as
 * lifecycle observers for its lifetime. onCreate injects dependencies, connects billing, and then
 * registers the fetch, feedback and menu-icon observers, the optional trial and bottom-sheet
 * observers, and each offer presenter emitted by the billing view model. onDestroy disconnects
 * billing, drops the offer subscription and unregisters the fixed observers in reverse order.
 * Subclasses switch the optional groups through shouldShowBottomSheet and isTrialEnabled.
 */
package org.fenrevio.common.components.ragasiyam

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.fenrevio.common.components.AboutPageBase
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.bottomsheet.BottomSheetManager
import org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel
import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.cloud.FetchManager
import org.fenrevio.common.components.offer.OfferPresenter
import org.fenrevio.common.components.trial.TrialViewModel

abstract class PremiumActivity<PromoType, C> : AppCompatActivity()
        where PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C> {

    lateinit var bottomSheetManager: BottomSheetManager<PromoType, C>
    lateinit var premiumFeedback: PremiumFeedback
    lateinit var fetchManager: FetchManager<PromoType, C>
    lateinit var billingViewModel: PurchaseViewModel<PromoType, C>
    lateinit var uiLauncher: AboutPageBase

    lateinit var trialVM: TrialViewModel
    lateinit var bottomSheetTrialStatusViewModel: BottomSheetTrialStatusViewModel

    lateinit var premiumMenuIconUpdater: PremiumMenuIconUpdater<PromoType, C>

    private val disposables = CompositeDisposable()
    protected open val shouldShowBottomSheet: Boolean
        get() = true
    protected open val shouldBindBilling: Boolean
        get() = true
    /**
     * Read both when adding and when removing observers, so it must hold the same value at
     * onCreate and onDestroy; switching it off in between leaves trialVM registered.
     */
    @JvmField
    var isTrialEnabled: Boolean = false

    protected open fun setupLifecycleObservers() {
        lifecycle.apply {
            addObserver(fetchManager)
            addObserver(premiumFeedback)
            addObserver(premiumMenuIconUpdater)
            if (isTrialEnabled) {
                addObserver(trialVM)
            }
            if (shouldShowBottomSheet) {
                addObserver(bottomSheetTrialStatusViewModel)
                addObserver(bottomSheetManager)
            }
        }

        subscribeOffers()
    }

    /**
     * A null stream means no offer presenters. Each emitted presenter is added to the lifecycle
     * and is not removed by teardownLifecycleObservers, and stream errors go to ThrowableLogger.
     */
    private fun subscribeOffers() {
        billingViewModel.offerPresenterStream?.let {
            disposables.add(it.subscribe(
                    Consumer<OfferPresenter> { offerVM -> lifecycle.addObserver(offerVM) },
                    ThrowableLogger))
        }
    }

    protected open fun teardownLifecycleObservers() {
        lifecycle.apply {
            if (shouldShowBottomSheet) {
                removeObserver(bottomSheetManager)
                removeObserver(bottomSheetTrialStatusViewModel)
            }
            if (isTrialEnabled) {
                removeObserver(trialVM)
            }
            removeObserver(premiumMenuIconUpdater)
            removeObserver(premiumFeedback)
            removeObserver(fetchManager)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Billing sees the result before the superclass forwards it to fragments.
        billingViewModel.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before every use of the lateinit fields below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        billingViewModel.connect(this, shouldBindBilling)
        setupLifecycleObservers()
    }

    override fun onDestroy() {
        billingViewModel.disconnect()
        disposables.clear()
        super.onDestroy()
        teardownLifecycleObservers()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        premiumMenuIconUpdater.updateMenuIcon(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Inventory is refreshed on every resume, including the first one after onCreate.
        billingViewModel.refreshInventoryFromUi()
    }

    /**
     * Reports offer-stream errors as non-fatal, so the subscription has an error handler and does
     * not surface them as unhandled.
     */
    private object ThrowableLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ErrorReporter.reportNonFatal(t, "9e492")
        }
    }
}
