/*
 * Wires the purchase and trial graph around PurchaseViewModel, which is injected into the bottom
 * sheet manager, the fetch manager, the job creator and the menu icon updater. FetchManager
 * receives both the JobCreator built here and the unqualified String job tag. That creator builds
 * an InventoryFetchJob only for that same tag, so the tag from the activity module decides which
 * scheduled jobs this graph handles. PremiumSession is bound through an anonymous subclass whose
 * checksum accepts one product. No provider here carries a scope annotation, so Dagger builds a
 * new instance for each injection.
 */
package org.fenrevio.shruti.di

import android.content.Context
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import dagger.Module
import dagger.Provides
import org.fenrevio.common.components.bottomsheet.BottomSheetManager
import org.fenrevio.common.components.billing.InAppInventory
import org.fenrevio.common.components.billing.SubscriptionInventory
import org.fenrevio.common.components.cloud.FetchManager
import org.fenrevio.common.components.cloud.FetchStatusObservable
import org.fenrevio.common.components.cloud.InventoryFetchJob
import org.fenrevio.common.components.device.AudioSessionState
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.notification.TopicSubscriber
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.ragasiyam.Analytics
import org.fenrevio.common.components.ragasiyam.PremiumFeedback
import org.fenrevio.common.components.ragasiyam.PremiumMenuIconUpdater
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel
import org.fenrevio.common.components.ragasiyam.PremiumSession
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.trial.TrialManager
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.common.components.tuning.AppInfo
import org.fenrevio.shruti.analytics.PromoRemoteConfig
import org.fenrevio.shruti.premium.PremiumBottomSheetViewModel
import org.fenrevio.shruti.premium.PremiumProduct
import org.fenrevio.shruti.premium.SwaramPackBilling
import org.fenrevio.shruti.premium.TrialStatusViewModel
import org.fenrevio.shruti.premiumdialog.PremiumPromoController
import org.fenrevio.shruti.promo.PromptType
import org.solovyev.android.checkout.Billing

/**
 * Provides components which give access to premium content and trial,
 * e.g. bottom sheet, app store integration, sku handling, feedback reporting, etc.
 */
@Module
abstract class PremiumModule {

    /**
     * Dagger invokes these providers through the companion, so the abstract module class itself is
     * never instantiated.
     */
    companion object {

        /**
         * The type arguments PromptType and PromoRemoteConfig are part of the binding key and must
         * match what BottomSheetManager, FetchManager, PremiumMenuIconUpdater and the job creator
         * request. The payloader comes from premiumQuantityHandler below.
         */
        @Provides
        fun premiumBillingViewModel(
                appInfo: AppInfo,
                skuManager: SwaramPackBilling,
                billing: Billing,
                inappProductInventory: InAppInventory,
                subscriptionInventory: SubscriptionInventory,
                isSubscriptionsEnabled: Boolean,
                user: User,
                payloader: PremiumSession,
                uiLauncher: PremiumPromoController,
                premiumFeedback: PremiumFeedback,
                appInstanceJournal: SubscriptionState,
                offerManager: OfferManager<PromptType, PromoRemoteConfig>,
                analytics: Analytics,
                topicsSubscriber: TopicSubscriber
        ): PurchaseViewModel<PromptType, PromoRemoteConfig> =
                PurchaseViewModel(appInfo, skuManager, billing, inappProductInventory, subscriptionInventory,
                        isSubscriptionsEnabled, user, payloader, uiLauncher,
                        premiumFeedback, appInstanceJournal, offerManager, analytics, topicsSubscriber)

        /**
         * The bottom sheet manager draws together three view models, the billing model, in-app
         * inventory, the fetch manager and the promo controller, all with the same PromptType and
         * PromoRemoteConfig arguments.
         */
        @Provides
        fun bottomSheetManager(
                bottomSheetVM: PremiumBottomSheetViewModel,
                trialStatusVM: TrialStatusViewModel,
                trialVM: TrialViewModel,
                billingVM: PurchaseViewModel<PromptType, PromoRemoteConfig>,
                inappProductInventory: InAppInventory,
                fetchManager: FetchManager<PromptType, PromoRemoteConfig>,
                uiLauncher: PremiumPromoController
        ): BottomSheetManager<PromptType, PromoRemoteConfig> =
                BottomSheetManager(bottomSheetVM, trialStatusVM, trialVM, billingVM, inappProductInventory, fetchManager, uiLauncher)

        /**
         * This view model depends only on User and FetchStatusObservable, so it is built without
         * any billing binding.
         */
        @Provides
        fun premiumViewModel(
                user: User,
                fetchVM: FetchStatusObservable
        ): PremiumBottomSheetViewModel =
                PremiumBottomSheetViewModel(user, fetchVM)

        /**
         * FetchManager receives the JobCreator from inventoryJobCreator and the same tag string
         * that creator matches on. This keeps the tag that is scheduled and the tag that is
         * created in step.
         */
        @Provides
        fun inventoryChecker(
                appInstanceJournal: SubscriptionState,
                billingVM: PurchaseViewModel<PromptType, PromoRemoteConfig>,
                offerManager: OfferManager<PromptType, PromoRemoteConfig>,
                activityJobCreator: JobCreator,
                inventoryJobTag: String,
                trialManager: TrialManager<PromptType, PromoRemoteConfig>,
                trialVM: TrialViewModel
        ): FetchManager<PromptType, PromoRemoteConfig> =
                FetchManager(appInstanceJournal, billingVM, offerManager,
                        activityJobCreator, inventoryJobTag, trialManager, trialVM)

        /**
         * Returns a JobCreator bound to one tag, which comes from the activity module in the same
         * graph, for example inventory_fetcher_intro or inventory_fetcher_tuner.
         */
        @Provides
        fun inventoryJobCreator(
                billingVM: PurchaseViewModel<PromptType, PromoRemoteConfig>,
                inventoryJobTag: String
        ): JobCreator
                = object : JobCreator {
            override fun create(tag: String): Job? {
                // The match is exact. With inventoryJobTag set to "inventory_fetcher_tuner",
                // create("inventory_fetcher_tuner") returns an InventoryFetchJob over billingVM,
                // and any other tag returns null. The job library takes null to mean this creator
                // does not handle that tag.
                return if (tag != inventoryJobTag) null else InventoryFetchJob(billingVM)
            }
        }

        /**
         * With no declared return type, Kotlin exposes the anonymous object as PremiumSession, and
         * that is the key Dagger binds.
         */
        @Provides
        fun premiumQuantityHandler(systemService: AudioSessionState) =
                object : PremiumSession(systemService) {
                    // The SKU is mapped through PremiumProduct.fromSku. A SKU that resolves to
                    // TWELVE_SWARAMS_PACK yields 2, and any other result throws
                    // IllegalStateException, so each new product needs its own branch here.
                    override fun computeChecksum(sku: String): Int =
                            when(PremiumProduct.fromSku(sku)) {
                                PremiumProduct.TWELVE_SWARAMS_PACK -> 2
                                else -> throw IllegalStateException()
                            }
                }

        /**
         * The menu icon updater is built from the billing view model alone.
         */
        @Provides
        fun premiumPathUpdater(
                billingVM: PurchaseViewModel<PromptType, PromoRemoteConfig>
        ): PremiumMenuIconUpdater<PromptType, PromoRemoteConfig> = PremiumMenuIconUpdater(billingVM)

        /**
         * Built from a Context, User, TrialViewModel and InAppInventory. bottomSheetManager
         * receives the result as trialStatusVM.
         */
        @Provides
        fun trialStatusViewModel(
          context: Context,
          user: User,
          trialViewModel: TrialViewModel,
          inappProductInventory: InAppInventory
        ): TrialStatusViewModel = TrialStatusViewModel(context, user, trialViewModel, inappProductInventory)
    }

}
