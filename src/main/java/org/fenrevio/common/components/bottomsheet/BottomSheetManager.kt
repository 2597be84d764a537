/*
 * Keeps at most one bottom sheet expanded, chosen by the statusName of bottomSheetVM, and hides
 * all the others. setBindings must run before onResume: it stores the bindings, builds the
 * name-to-behavior map and creates the property callback. bindListeners and unbindListeners read
 * all of these without checks. A statusName change posts refreshSheets to the main thread, and
 * refreshSheets hides every sheet but one and expands that one. shownSheet is the state shared
 * between the hide step and the re-expand that showSheet posts, so a later request cancels an
 * earlier pending one.
 */
package org.fenrevio.common.components.bottomsheet

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.Observable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import timber.log.Timber
import org.fenrevio.common.components.DefaultActivityLifecycleObserver
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.AboutPageBase
import org.fenrevio.common.components.binding.BottomSheetTrialStatusBinding
import org.fenrevio.common.components.binding.ProgressBinding
import org.fenrevio.common.components.binding.ButtonBarBinding
import org.fenrevio.common.components.billing.InAppInventory
import org.fenrevio.common.components.cloud.FetchManager
import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.offer.OfferBinder
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel
import org.fenrevio.common.components.trial.TrialViewModel

class BottomSheetManager<PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C>>(
    private val bottomSheetVM: FetchStatusModel,
    private val trialStatusVM: BottomSheetTrialStatusViewModel,
    private val trialVM: TrialViewModel,
    private val billingVM: PurchaseViewModel<PromoType, C>,
    private val inappProductInventory: InAppInventory,
    private val fetchManager: FetchManager<PromoType, C>,
    private val uiLauncher: AboutPageBase
) : DefaultActivityLifecycleObserver() {

    /**
     * Posting through this main-looper handler runs refreshes on the UI thread, after the current
     * message finishes.
     */
    private val mainHandlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }

    private var fetchingInProgressBinding: ProgressBinding? = null

    private var connectToInternetBinding: ButtonBarBinding? = null

    private var trialStatusBinding: BottomSheetTrialStatusBinding? = null

    /**
     * Keyed by StatusMessage names plus any keys added by appendBottomSheets. Each setBindings
     * call rebuilds it.
     */
    private lateinit var bottomSheetBehaviorMap: MutableMap<String, BottomSheetBehavior<View>>

    /**
     * The offer binder is created on first access, and reading value from any path also creates
     * it.
     */
    private val offerPresenterLazy = lazy {
        OfferBinder(billingVM, inappProductInventory)
    }

    /**
     * This is assigned only in setBindings. Touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetChangedCallback: Observable.OnPropertyChangedCallback

    private fun unbindListeners() {
        // Trial listeners and the offer binder exist only when a trial binding was supplied.
        if (trialStatusBinding != null) {
            offerPresenterLazy.value.unbind()
            trialStatusBinding!!.actionButton.setOnClickListener(null)
            trialStatusBinding!!.container.setOnClickListener(null)
        }

        connectToInternetBinding?.actionButton?.setOnClickListener(null)
        bottomSheetVM.removeOnPropertyChangedCallback(bottomSheetChangedCallback)
    }

    override fun onDestroy() {
        if (trialStatusBinding != null) {
            offerPresenterLazy.value.unbind()
        }
        // The bindings are dropped here, and getSheetView needs them. setBindings must run again
        // before the sheets are used after a destroy.
        fetchingInProgressBinding = null
        connectToInternetBinding = null
        trialStatusBinding = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // An empty name hides every sheet. It also resets shownSheet, so any re-expand that
        // showSheet posted earlier is skipped.
        hideSheetsExcept("")
        unbindListeners()
    }

    override fun onResume() {
        super.onResume()
        bindListeners()
        // The refresh is posted instead of run directly, so it runs after the current lifecycle
        // callback returns.
        mainHandlerLazy.value.post {
            refreshSheets()
        }
    }

    fun setBindings(
        fetchingInProgressBinding: ProgressBinding,
        connectToInternetBinding: ButtonBarBinding,
        trialStatusBinding: BottomSheetTrialStatusBinding? = null,
        appendBottomSheets: (MutableMap<String, BottomSheetBehavior<View>>) -> Unit = {}
    ) {
        // The fields are assigned before the map is built, because getSheetView reads these fields
        // and not the parameters.
        this.fetchingInProgressBinding = fetchingInProgressBinding
        this.connectToInternetBinding = connectToInternetBinding
        this.trialStatusBinding = trialStatusBinding
        trialStatusBinding?.let {
            trialStatusBinding.setTrialStatusViewModel(trialStatusVM)
            trialStatusBinding.setTrialViewModel(trialVM)
        }

        bottomSheetChangedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only statusName changes trigger a refresh, and other property changes on
                // bottomSheetVM are ignored.
                if (propertyId == BR.statusName) {
                    mainHandlerLazy.value.post {
                        refreshSheets()
                    }

                }
            }

        }

        // The map is recreated on each call, so behaviors from an earlier set of bindings are not
        // kept.
        bottomSheetBehaviorMap = mutableMapOf(
            StatusMessage.FETCHING_IN_PROGRESS.name to
                    BottomSheetBehavior.from(StatusMessage.FETCHING_IN_PROGRESS.getSheetView()),
            StatusMessage.CONNECT_TO_INTERNET.name to
                    BottomSheetBehavior.from(StatusMessage.CONNECT_TO_INTERNET.getSheetView())
        )

        if (trialStatusBinding != null) {
            bottomSheetBehaviorMap[StatusMessage.TRIAL_STATUS.name] =
                    BottomSheetBehavior.from(
                            StatusMessage.TRIAL_STATUS.getSheetView()
                    )
        }
        // The caller may add more sheets. They are shown only when a statusName equals their key,
        // and they are hidden along with the rest.
        appendBottomSheets(bottomSheetBehaviorMap)

    }

    /**
     * For example, with a statusName of CONNECT_TO_INTERNET the fetching and trial sheets are
     * hidden and the connect sheet is expanded. With null, every sheet is hidden.
     */
    fun refreshSheets() {
        showSheetExclusive(bottomSheetVM.statusName())
    }

    /**
     * A null name or a name missing from the map expands nothing.
     */
    private fun showSheet(bottomSheetName: String?) {
        bottomSheetName?.let {
            Timber.d("(${Thread.currentThread()}) -> show $bottomSheetName")
            bottomSheetBehaviorMap[bottomSheetName]?.run {
                state = BottomSheetBehavior.STATE_EXPANDED
                // Not hideable while shown, so the sheet cannot be swiped away. Set by a post, after the
                // hide that BottomSheetBehavior posts while a layout is pending (it needs the sheet still
                // hideable), unless another sheet was asked for since; the sheet is expanded again then.
                mainHandlerLazy.value.post {
                    if (shownSheet == bottomSheetName) {
                        isHideable = false
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

    private fun showSheetExclusive(bottomSheetName: String?) {
        // A null name becomes the empty string, so it hides every sheet before showSheet does
        // nothing.
        hideSheetsExcept(bottomSheetName ?: "")
        showSheet(bottomSheetName)
    }

    /**
     * This only rebinds with no trial binding, so the map gets no TRIAL_STATUS entry. Showing
     * still follows statusName.
     */
    fun showFetchingSheet(
        fetchingInProgressBinding: ProgressBinding,
        connectToInternetBinding: ButtonBarBinding
    ) {
        setBindings(
            fetchingInProgressBinding,
            connectToInternetBinding,
            null
        )
    }

    /**
     * This rebinds with a trial binding, which adds the TRIAL_STATUS sheet to the map.
     */
    fun showTrialSheet(
        fetchingInProgressBinding: ProgressBinding,
        connectToInternetBinding: ButtonBarBinding,
        trialStatusBinding: BottomSheetTrialStatusBinding
    ) {
        setBindings(
            fetchingInProgressBinding,
            connectToInternetBinding,
            trialStatusBinding
        )
    }

    /**
     * The !! asserts require the matching binding to be set. setBindings asks for TRIAL_STATUS
     * only when the trial binding is non-null.
     */
    private fun StatusMessage.getSheetView(): View =
        when (this) {
            StatusMessage.FETCHING_IN_PROGRESS -> fetchingInProgressBinding!!.root
            StatusMessage.CONNECT_TO_INTERNET ->
                connectToInternetBinding!!.root
            StatusMessage.TRIAL_STATUS ->
                trialStatusBinding!!.root
        }

    private fun bindListeners() {
        // This pairs with the removal in unbindListeners, so the callback is registered only
        // between resume and pause.
        bottomSheetVM.addOnPropertyChangedCallback(bottomSheetChangedCallback)

        connectToInternetBinding!!.actionButton.setOnClickListener {
            // Retrying the connection refreshes the inventory through fetchManager.
            fetchManager.refreshInventory()
        }
        trialStatusBinding?.let { binding ->
            offerPresenterLazy.value.bind { presenter ->
                binding.setOfferPresenter(presenter)
            }
            trialStatusBinding!!.container.setOnClickListener {
                uiLauncher.openPremiumDialog(activity!!)
            }
            trialStatusBinding!!.actionButton.setOnClickListener {
                uiLauncher.openPremiumDialog(activity!!)
            }
        }
    }

    // The sheet the last hideSheetsExcept left out, the one to show.
    private var shownSheet = ""

    // An empty name hides every sheet.
    private fun hideSheetsExcept(except: String) {
        // This is set before hiding so that posted re-expands for any other name see the mismatch
        // and skip.
        shownSheet = except
        Timber.d(
            "(${Thread.currentThread()}) -> %s",
            if (except.isNullOrEmpty()) {
                "hideAll"
            } else {
                "hideAll except $except"
            }
        )
        bottomSheetBehaviorMap
            .keys
            .filter { it != except }
            .forEach { key ->
                bottomSheetBehaviorMap.getValue(key).run {
                    // STATE_HIDDEN is accepted only when the behavior is hideable, and showSheet
                    // leaves shown sheets non-hideable.
                    isHideable = true
                    state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
    }
}
