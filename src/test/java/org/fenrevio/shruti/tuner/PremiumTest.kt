package org.fenrevio.shruti.tuner

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.android.vending.billing.PlayBillingServiceStandIn
import com.google.firebase.database.FirebaseDatabase
import java.util.concurrent.TimeUnit
import org.fenrevio.shruti.Launcher
import org.fenrevio.shruti.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The premium menu item, the buy dialog and a purchase against the unpaid Play Store. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /** The stand-in Play Store, noting the SKU and payload a purchase hands it. */
    class RecordingStore : PlayBillingServiceStandIn() {
        /**
         * Both stay null until a buy request arrives; each later request overwrites them.
         */
        var sku: String? = null
        var payload: String? = null

        /**
         * Records the request, then delegates to super, so the app still gets the base store's
         * answer.
         */
        override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?,
                                  developerPayload: String?): Bundle {
            this.sku = sku
            payload = developerPayload
            return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload)
        }

        /**
         * Records the same way as getBuyIntent, so the tests do not depend on which buy call the
         * app makes.
         */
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
        // PremiumMenuIconUpdater: the "premium off" icon for a user who has not bought premium.
        assertEquals(R.drawable.ic_premium_off, shadowOf(Screens.premiumItem(tuner).icon).createdFromResId)

        tuner.onOptionsItemSelected(Screens.premiumItem(tuner))
        Screens.idle()
        val dialog = Screens.dialogRoot()
        val texts = Screens.texts(dialog)
        assertTrue(texts.toString(), texts.contains("You are on a Premium trial"))
        assertTrue(texts.toString(), texts.any { it.startsWith("Premium trial ends ") })
        // A trial user is offered the discounted price next to the full one, with an end date.
        assertTrue(texts.toString(), texts.any { it.startsWith("\$3.49  \$4.99\n Ends ") })

        Screens.tap(dialog, "Keep Premium forever")
        Screens.settle("the payment help") {
            Screens.texts(Screens.dialogRoot()).any { it.startsWith("The payment did not go through") }
        }
        // Keep Premium forever asks for the discounted "_30" SKU.
        assertEquals("1020_twelve_swarams_pack_30", store.sku)
        // The payload must be two base64-shaped parts joined by a colon; what they hold is not
        // checked.
        assertTrue(store.payload!!, store.payload!!.matches(Regex("[A-Za-z0-9+/]+=*:[A-Za-z0-9+/]+=*")))
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics")
                .any { it.msg.contains("PurchaseFailed") && it.msg.contains("PurchaseResponseCode=3") })

        Screens.tap(Screens.dialogRoot(), "Email us")
        // Email us starts a chooser; the mail's subject is read from its EXTRA_INTENT.
        val mail = shadowOf(tuner).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Shruti: Premium purchase problem", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        Screens.tap(Screens.dialogRoot(), "Learn more")
        // Learn more opens the purchases help page.
        assertEquals("https://fenrevio.example/shruti/help/purchases",
                shadowOf(tuner).nextStartedActivity.dataString)
    }

    /** The Play Store answering a purchase as cancelled by the user (BILLING_RESPONSE_RESULT_USER_CANCELED). */
    class CancellingStore : PlayBillingServiceStandIn() {
        /**
         * RESPONSE_CODE 1 is the user-cancelled answer named in the class comment.
         */
        private fun cancelled() = Bundle().apply { putInt("RESPONSE_CODE", 1) }

        override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?,
                                  developerPayload: String?) = cancelled()

        override fun getBuyIntentExtraParams(apiVersion: Int, packageName: String?, sku: String?, type: String?,
                                             developerPayload: String?, extraParams: Bundle?) = cancelled()
    }

    @Test
    fun aFreeUserIsOfferedTheFullPriceAndACancelledPurchaseShowsPurchaseHelp() {
        // The server first saw this device a month ago: the trial and the first-run offer are over.
        FirebaseDatabase.getInstance().getReference("production/devices/5a1e0f7c3b9d2e41/firstRunTimestamp")
                .setValue(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30))
        val tuner = Launcher.launch(playStore = CancellingStore()) as TunerActivity

        tuner.onOptionsItemSelected(Screens.premiumItem(tuner))
        Screens.idle()
        val texts = Screens.texts(Screens.dialogRoot())
        assertTrue(texts.toString(), texts.containsAll(listOf("Go Premium", "\$4.99", "Buy Premium")))
        // Without a trial or offer, the dialog shows only the full price, with no trial or
        // end-date text.
        assertFalse(texts.toString(), texts.any { it.contains("Premium trial") || it.contains("Ends") })

        Screens.tap(Screens.dialogRoot(), "Buy Premium")
        Screens.settle("the purchase help") {
            Screens.texts(Screens.dialogRoot()).any { it.startsWith("The purchase was cancelled") }
        }
        // A cancelled buy leads to the purchase help and a PurchaseCanceled analytics event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("PurchaseCanceled") })
    }

    @Test
    fun thePromoButtonPagesThroughTheBenefitsAndItsPriceLabelLeadsToTheBuyDialog() {
        val tuner = Launcher.launch() as TunerActivity

        tuner.binding.contentTunerSection.icon.performClick()
        Screens.idle()
        val promo = Screens.dialogRoot()
        val pager = promo.findViewById<ViewPager>(R.id.twelve_swarams_pack_benefits_viewpager)
        // The promo's pager has nine benefit pages and starts on the introduction.
        assertEquals(9, pager.adapter!!.count)
        assertTrue(Screens.texts(promo).contains(tuner.getString(R.string.twelve_swarams_pack_benefit_introduction)))
        promo.findViewById<android.view.View>(R.id.twelve_swarams_pack_benefits_next).performClick()
        promo.findViewById<android.view.View>(R.id.twelve_swarams_pack_benefits_next).performClick()
        promo.findViewById<android.view.View>(R.id.twelve_swarams_pack_benefits_back).performClick()
        // From page 0, Next twice reaches page 2 and Back returns to page 1.
        assertEquals(1, pager.currentItem)

        Screens.tap(promo, "Keep Premium forever")
        // The price button in the promo opens the same buy dialog that the menu item opens.
        Screens.settle("the buy dialog") { Screens.texts(Screens.dialogRoot()).contains("You are on a Premium trial") }
    }

    @Test
    fun backWithAnActiveOfferPromptsTheOfferWhoseAcceptStartsThePurchase() {
        val store = RecordingStore()
        val tuner = Launcher.launch(playStore = store) as TunerActivity

        // With the launch offer still running, back shows the offer instead of leaving the app.
        tuner.onBackPressed()
        Screens.idle()
        val offer = Screens.dialogRoot()
        assertTrue(Screens.texts(offer).toString(), Screens.texts(offer).contains("30% Off"))
        Screens.tap(offer, "30% Off")
        Screens.settle("the payment help") {
            Screens.texts(Screens.dialogRoot()).any { it.startsWith("The payment did not go through") }
        }
        // Accepting the offer starts a buy with the discounted SKU.
        assertEquals("1020_twelve_swarams_pack_30", store.sku)
    }

    @Test
    fun aPremiumFlagStoredBeforeShowsThePremiumUserTillTheUnpaidStoreRevokesIt() {
        // A stored purchase flag is in place before launch, and the store's answer is held back.
        RuntimeEnvironment.getApplication().getSharedPreferences("journal", 0).edit()
                .putBoolean("onetime_product_purchased", true).commit()
        val store = TrialTest.HeldStore()
        val tuner = Launcher.launch(playStore = store) as TunerActivity

        // Till the store answers, the stored flag stands: the premium icon and the premium user's dialog.
        assertEquals(R.drawable.ic_premium, shadowOf(Screens.premiumItem(tuner).icon).createdFromResId)
        tuner.onOptionsItemSelected(Screens.premiumItem(tuner))
        Screens.idle()
        assertTrue(Screens.texts(Screens.dialogRoot()).contains("You are a premium user"))
        ShadowDialog.getLatestDialog().dismiss()

        // Releases the held store's answer, which reports no purchase.
        store.answer.countDown()
        // The store's answer clears the stored flag, switches the icon to premium off and turns
        // premium state false.
        Screens.settle("the purchase flag written from the store") { !tuner.localStorage.isOneTimeProductPurchased }
        Screens.settle("the premium off icon") {
            shadowOf(Screens.premiumItem(tuner).icon).createdFromResId == R.drawable.ic_premium_off
        }
        assertFalse(tuner.premiumState.isPremium)
        // The latest messaging line about the free_user topic is a subscription.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").last { it.msg.endsWith("free_user") }
                .msg.startsWith("subscribed"))
        tuner.onOptionsItemSelected(Screens.premiumItem(tuner))
        Screens.idle()
        // The trial was forfeited while the flag stood (the stored trial is ignored once purchased).
        assertTrue(Screens.texts(Screens.dialogRoot()).containsAll(listOf("Go Premium", "Buy Premium")))
    }

    /** A Play Store reporting the pack as bought, under a signature not made with the app's key. */
    class UnverifiablePurchaseStore : PlayBillingServiceStandIn() {
        override fun getPurchases(apiVersion: Int, packageName: String?, type: String?, continuationToken: String?): Bundle {
            // Only in-app queries get the purchase; other types get the base store's answer.
            if (type != "inapp") return super.getPurchases(apiVersion, packageName, type, continuationToken)
            // RESPONSE_CODE 0 with purchaseState 0 reports a completed purchase of the pack in the
            // billing response format; only the signature list fails the app's check.
            val purchase = org.json.JSONObject().put("orderId", "GPA.0000-0000").put("packageName", packageName)
                    .put("productId", "1020_twelve_swarams_pack").put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0).put("developerPayload", "").put("purchaseToken", "token").toString()
            return Bundle().apply {
                putInt("RESPONSE_CODE", 0)
                putStringArrayList("INAPP_PURCHASE_ITEM_LIST", arrayListOf("1020_twelve_swarams_pack"))
                putStringArrayList("INAPP_PURCHASE_DATA_LIST", arrayListOf(purchase))
                putStringArrayList("INAPP_DATA_SIGNATURE_LIST", arrayListOf("c2lnbmF0dXJl"))
            }
        }
    }

    @Test
    fun aPurchaseTheAppCannotVerifyUnlocksNothing() {
        val tuner = Launcher.launch(playStore = UnverifiablePurchaseStore()) as TunerActivity
        // The test waits until the store's inventory has been read, so the checks below run after
        // the app has judged the purchase.
        Screens.settle("the store's inventory") { tuner.billingViewModel.onetimeProduct != null }

        assertFalse(tuner.localStorage.isOneTimeProductPurchased)
        assertFalse(tuner.premiumState.isPremium)
        tuner.onOptionsItemSelected(Screens.premiumItem(tuner))
        Screens.idle()
        // An unverified purchase leaves local storage, premium state and the buy dialog as for a
        // user who has not paid.
        assertTrue(Screens.texts(Screens.dialogRoot()).contains("Keep Premium forever"))
    }

    @Test
    fun theBuyDialogShowsAFailedFetchWithARetryThatLoadsThePrice() {
        val store = TrialTest.OfflineStore()
        val tuner = Launcher.launch(playStore = store) as TunerActivity
        // With the store offline, the price fetch ends FAILED before the dialog is opened.
        Screens.settle("the failed fetch") { tuner.downloadState.status.name == "FAILED" }

        tuner.onOptionsItemSelected(Screens.premiumItem(tuner))
        Screens.idle()
        val dialog = Screens.dialogRoot()
        assertTrue(Screens.texts(dialog).toString(), Screens.texts(dialog).containsAll(listOf("Could not fetch the price", "Retry")))

        store.online = true
        // The price of the discount variant for the running offer. A load the app began while offline
        // may still be under way and fail; the user taps Retry again then.
        Screens.settle("the price") {
            // Retry is tapped only while the status reads FAILED, so a load that is still running
            // is not restarted.
            if (tuner.downloadState.status.name == "FAILED") Screens.tap(dialog, "Retry")
            Screens.texts(dialog).contains("\$3.49")
        }
        // Once the price is shown, the error text is gone from the same dialog.
        assertFalse(Screens.texts(dialog).contains("Could not fetch the price"))
    }
}
