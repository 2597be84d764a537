/*
 * Connects a UI callback to the stream of offer presenters from the purchase view model. Each
 * emitted presenter is passed to the callback at once, and again when its active property or all
 * of its properties change. Only the latest presenter keeps a property callback, and bind replaces
 * any earlier subscription. unbind disposes the subscription and detaches the property callback.
 */
package org.fenrevio.common.components.offer

import androidx.databinding.Observable
import io.reactivex.disposables.Disposable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.billing.InAppInventory
import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel

class OfferBinder<PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C>>(billingVM: PurchaseViewModel<PromoType, C>,
                                                                                  private val inappProductInventory: InAppInventory) {
  private val billingViewModel = billingVM
  private var presenterSubscription: Disposable? = null
  private var propertyChangedCallback: Observable.OnPropertyChangedCallback? = null
  private var boundPresenter: OfferPresenter? = null

  /**
   * Passes each [OfferPresenter] to [callback] and again whenever its observed properties change
   */
  fun bind(callback: (offerVM: OfferPresenter) -> Unit) {
    // Disposing first stops repeated bind calls from leaving two subscriptions that both feed
    // callbacks.
    presenterSubscription?.dispose()

    // If the view model has no stream, the subscription stays null and the callback is never
    // called.
    presenterSubscription = billingViewModel.offerPresenterStream
        ?.subscribe({ offerVM ->
          callback(offerVM)

          // replace the previous property callback with one for this presenter
          propertyChangedCallback?.let { boundPresenter?.removeOnPropertyChangedCallback(it) }
          boundPresenter = offerVM
          propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
              // BR._all is reported when every bindable property changes at once, so it also
              // triggers a refresh.
              if (propertyId == BR.active || propertyId == BR._all) {
                callback(offerVM)
              }
            }
          }
          offerVM.addOnPropertyChangedCallback(propertyChangedCallback!!)
        }, { ErrorReporter.reportNonFatal(it, "FOP") })
  }

  /**
   * Stops the subscription and detaches the property callback from the current presenter
   */
  fun unbind() {
    presenterSubscription?.dispose()

    propertyChangedCallback?.let {
      // Removal goes through the inventory's current presenter rather than boundPresenter; when
      // that lookup returns null, nothing is removed.
      inappProductInventory.currentPresenter()?.removeOnPropertyChangedCallback(it)
    }
  }
}
