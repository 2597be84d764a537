package org.fenrevio.shruti.tuner

import android.os.Bundle
import com.android.vending.billing.PlayBillingServiceStandIn
import org.fenrevio.shruti.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Issue 20: the premium menu item, the buy dialog and a purchase against the unpaid Play Store. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /** The stand-in Play Store, noting the SKU and payload a purchase hands it. */
    class RecordingStore : PlayBillingServiceStandIn() {
        var sku: String? = null
        var payload: String? = null

        override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?,
                                  developerPayload: String?): Bundle {
            this.sku = sku
            payload = developerPayload
            return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload)
        }

        override fun getBuyIntentExtraParams(apiVersion: Int, packageName: String?, sku: String?, type: String?,
                                             developerPayload: String?, extraParams: Bundle?): Bundle {
            this.sku = sku
            payload = developerPayload
            return super.getBuyIntentExtraParams(apiVersion, packageName, sku, type, developerPayload, extraParams)
        }
    }

    @Test
    fun premiumItemOffersTheDiscountedPackAndAFailedPaymentShowsPaymentHelp() {
        val store = RecordingStore()
        val tuner = Launcher.launch(playStore = store) as TunerActivity

        tuner.onOptionsItemSelected(Screens.premiumItem(tuner))
        Screens.idle()
        val dialog = Screens.dialogRoot()
        val texts = Screens.texts(dialog)
        assertTrue(texts.toString(), texts.contains("You are on a Premium trial"))
        assertTrue(texts.toString(), texts.any { it.startsWith("Premium trial ends ") })
        assertTrue(texts.toString(), texts.any { it.startsWith("\$3.49  \$4.99\n Ends ") })

        Screens.tap(dialog, "Keep Premium forever")
        Screens.settle("the payment help") {
            Screens.texts(Screens.dialogRoot()).any { it.startsWith("The payment did not go through") }
        }
        assertEquals("1020_twelve_swarams_pack_30", store.sku)
        assertTrue(store.payload!!, store.payload!!.matches(Regex("[A-Za-z0-9+/]+=*:[A-Za-z0-9+/]+=*")))
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics")
                .any { it.msg.contains("PurchaseFailed") && it.msg.contains("PurchaseResponseCode=3") })

        Screens.tap(Screens.dialogRoot(), "Learn more")
        assertEquals("https://fenrevio.example/shruti/help/purchases",
                shadowOf(tuner).nextStartedActivity.dataString)
    }
}
