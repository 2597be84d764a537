/*
 * Keeps the premium menu icon in step with the billing view model's state, as the class comment
 * below describes.
 */
package org.fenrevio.common.components.ragasiyam

import android.view.ContextThemeWrapper
import android.view.Menu
import androidx.databinding.Observable
import app.util.ResourceUtils
import org.fenrevio.common.components.ColorResIds
import org.fenrevio.common.components.DefaultActivityLifecycleObserver
import org.fenrevio.common.components.ViewIds
import org.fenrevio.common.components.cloud.BaseOfferConfig

/**
 * Sets the premium menu item's icon from the billing view model. While the activity is resumed,
 * changes in premium or monthly product availability invalidate the options menu. The call to
 * invalidateOptionsMenu() dispatches onPrepareOptionsMenu automatically.
 */
class PremiumMenuIconUpdater<PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C>>(
    private val billingVM: PurchaseViewModel<PromoType, C>)
     : DefaultActivityLifecycleObserver() {

    /**
     * Does nothing if the menu has no premium item. The icon resource comes from billingVM and is
     * tinted with the menu icon theme wrapped around the current activity.
     */
    fun updateMenuIcon(menu : Menu) {
        menu.findItem(ViewIds.premiumMenuItem)?.let {
            it.icon =
                    ResourceUtils.getTintedDrawable(
                            ContextThemeWrapper(activity, ColorResIds.menuIconTheme),
                            billingVM.menuIconRes()) }
    }

    /**
     * Removing the callback here pairs with adding it in onResume. The view model holds it only
     * while resumed, and each resume adds it once.
     */
    @Suppress("ProtectedInFinal")
    override fun onPause() {
        super.onPause()
        billingVM.removeOnPropertyChangedCallback(visibilityListener)
    }

    @Suppress("ProtectedInFinal")
    override fun onResume() {
        super.onResume()
        billingVM.addOnPropertyChangedCallback(visibilityListener)
    }

    private val visibilityListener = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, id: Int) {
                    // BR._all arrives when every property is reported changed at once, so it
                    // counts as a purchaseButtonState change too. If no activity is held, nothing
                    // is invalidated.
                    if (id == org.fenrevio.common.components.BR._all
                            || id == org.fenrevio.common.components.BR.purchaseButtonState)
                        activity?.invalidateOptionsMenu()
                }
    }
}
