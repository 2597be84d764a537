/*
 * Loads the billing inventory through ActivityCheckout and exposes it as three chained Singles.
 * inventoryStream runs one inventory request and fails with InvalidInventoryException when
 * required SKUs are absent. Otherwise it pushes the products into InAppInventory and, when
 * includeSubscriptions is set, SubscriptionInventory before emitting. oneTimeOfferStream and
 * presenterStream first query InAppInventory directly and subscribe upstream only when it has
 * nothing yet, so a filled inventory is used without a new load. Each stream is wrapped with
 * cacheFirstSingle before it is exposed or used downstream.
 */
package org.fenrevio.common.components.billing

import app.util.RxUtils.cacheFirstSingle
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import org.fenrevio.common.components.di.InvalidInventoryException
import org.fenrevio.common.components.offer.OfferPresenter
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ActivityCheckout

class BillingRepository(
    private val checkout: ActivityCheckout,
    private val skuManager: ScriptSource,
    private val inappInventory: InAppInventory,
    private val subscriptionInventory: SubscriptionInventory,
    private val includeSubscriptions: Boolean
) {

    /**
     * The request built in init; it asks for all purchases plus the inapp and subs SKU lists.
     */
    private val request: Inventory.Request
    val inventoryStream: Single<Inventory.Products>
    private val oneTimeOfferStream: Single<OneTimeProduct>
    val presenterStream: Single<OfferPresenter>

    init {
        val request = Inventory.Request.create()
        request.loadAllPurchases()
        // The inapp request lists every OfferKey name; subs uses the names skuManager gives
        // for subs.
        request.loadSkus("inapp", OfferKey.getAllNames())
        request.loadSkus("subs", skuManager.getNamesFor("subs"))
        this.request = request
        // Bridges the callback-based loadInventory into a Single; subscribeOn makes the
        // loadInventory call run on the Android main thread.
        val inapInit: Single<Inventory.Products> = Single.create(object : SingleOnSubscribe<Inventory.Products> {
            override fun subscribe(e: SingleEmitter<Inventory.Products>) {
                checkout.loadInventory(request, object : Inventory.Callback {
                    override fun onLoaded(products: Inventory.Products) {
                        // the inventory is only usable when the current one-time product
                        // (and, if requested, the subscription) is listed
                        var inventoryKnown = true
                        inventoryKnown = inventoryKnown && (products.size() > 0)
                        // Example: with includeSubscriptions false, a result whose inapp product
                        // has no SKU named skuManager.getSubtitle() ends in onError, even if every
                        // other SKU loaded.
                        inventoryKnown = inventoryKnown && (products.get("inapp") != null && products.get("inapp").getSku(skuManager.getSubtitle()) != null)
                        if (includeSubscriptions) {
                            inventoryKnown = inventoryKnown && (products.get("subs") != null && products.get("subs").getSku(skuManager.getCode()!!) != null)
                        }
                        if (inventoryKnown) {
                            e.onSuccess(products)
                        } else {
                            e.onError(InvalidInventoryException)
                        }
                    }
                })
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).map(object : Function<Inventory.Products, Inventory.Products> {
            @Throws(Exception::class)
            override fun apply(products: Inventory.Products): Inventory.Products {
                // The inventories are filled here, before the products reach any subscriber, which
                // the offer and presenter streams rely on when they query InAppInventory again.
                inappInventory.updateFromProducts(products)
                if (includeSubscriptions) {
                    subscriptionInventory.updateFromProducts(products)
                }
                return products
            }
        })
        inventoryStream = inapInit.cacheFirstSingle()
        // Maybe.fromCallable completes empty when selectCurrentOffer returns null, so the load
        // runs only when no offer is selectable yet; the !! after the load requires that an offer
        // is then found.
        val oneTimeOffer: Single<OneTimeProduct> = Maybe.fromCallable<OneTimeProduct>(Callable<OneTimeProduct> { inappInventory.selectCurrentOffer() })
            .switchIfEmpty(inventoryStream.map(object : Function<Inventory.Products, OneTimeProduct> {
                @Throws(Exception::class)
                override fun apply(inventory: Inventory.Products): OneTimeProduct {
                    return inappInventory.selectCurrentOffer()!!
                }
            }))
        oneTimeOfferStream = oneTimeOffer.cacheFirstSingle()
        // Same pattern as the offer: take the presenter from InAppInventory if present, otherwise
        // wait for oneTimeOfferStream and read it again.
        val presenterSingle: Single<OfferPresenter> = Maybe.fromCallable<OfferPresenter>(Callable<OfferPresenter> { inappInventory.currentPresenter() })
            .switchIfEmpty(oneTimeOfferStream.map(object : Function<OneTimeProduct, OfferPresenter> {
                @Throws(Exception::class)
                override fun apply(purchasable: OneTimeProduct): OfferPresenter {
                    return inappInventory.currentPresenter()!!
                }
            }))
        presenterStream = presenterSingle.cacheFirstSingle()
    }
}
