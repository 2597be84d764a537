package org.fenrevio.shruti

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.android.vending.billing.IInAppBillingService
import com.android.vending.billing.PlayBillingServiceStandIn
import org.robolectric.Shadows.shadowOf

/**
 * The device's Play Store, as far as billing goes: answers Checkout's bind of the in-app billing
 * service (action "com.android.vending.billing.InAppBillingService.BIND", package
 * "com.android.vending") with the stand-in service, which answers unpaid. Call before activities
 * start (tests and the start runner). A test may hand in its own [service] (a subclass of the stand-in).
 */
object PlayStore {
    @JvmStatic
    @JvmOverloads
    fun install(app: Application, service: IInAppBillingService.Stub = PlayBillingServiceStandIn()) {
        val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind,
            ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
            service,
        )
    }

    /** The device's Play Store app, which opens market: links. */
    @JvmStatic
    fun installStoreApp(app: Application) {
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("market")
        })
    }
}
