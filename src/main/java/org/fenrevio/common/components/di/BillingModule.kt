/*
 * Builds billing objects: the three NativeSecrets strings, the SKU and purchase inventories, the
 * cloud client, the trial view model and a checkout Billing whose configuration decrypts its
 * public key on demand. The getSaaviPart functions return what podhu, podhuKadavu and podhuUppu
 * give, unchanged. createCheckout passes its three strings to FDP as encrypted key, password and
 * salt. SubscriptionState and SystemClock go to several factories, so whatever instances the
 * caller passes are shared by the cloud client, trial view model and purchase manager.
 */
package org.fenrevio.common.components.di

import android.content.Context
import app.core.NativeSecrets
import app.core.secrets.crypto.decryptString
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import org.apache.commons.codec.DecoderException
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.billing.InAppInventory
import org.fenrevio.common.components.billing.ScriptSource
import org.fenrevio.common.components.billing.SubscriptionInventory
import org.fenrevio.common.components.cloud.FetchStatusObservable
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.trial.TrialViewModel
import org.solovyev.android.checkout.Billing

abstract class BillingModule {

    companion object BillingFactory {

        fun getSaaviPartOne(saavi: NativeSecrets): String {
            return saavi.podhu()
        }

        fun getSaaviPartTwo(saavi: NativeSecrets): String {
            return saavi.podhuKadavu()
        }

        fun getSaaviPartThree(saavi: NativeSecrets): String {
            return saavi.podhuUppu()
        }

        fun createSkuRepository(skuManager: ScriptSource): SubscriptionInventory {
            return SubscriptionInventory(skuManager)
        }

        fun createCloudClient(appInstanceJournal: SubscriptionState): FetchStatusObservable {
            return FetchStatusObservable(appInstanceJournal)
        }

        fun createTrialViewModel(
            context: Context,
            appInstanceJournal: SubscriptionState,
            systemTime: SystemClock,
        ): TrialViewModel {
            return TrialViewModel(context, appInstanceJournal, systemTime)
        }

        fun createCheckout(
            context: Context,
            encryptedPublicKey: String,
            publicKeyPwd: String,
            publicKeySalt: String,
        ): Billing {
            return Billing(
                context,
                FDP(encryptedPublicKey, publicKeyPwd, publicKeySalt)
            )
        }

        /**
         * Takes the same ScriptSource type as createSkuRepository, so both inventories can read
         * from one source.
         */
        fun createPurchaseManager(
            context: Context,
            appInstanceJournal: SubscriptionState,
            systemTime: SystemClock,
            skuManager: ScriptSource,
        ): InAppInventory {
            return InAppInventory(
                context,
                appInstanceJournal,
                systemTime,
                skuManager
            )
        }

        /**
         * Billing configuration that keeps the encrypted key, password and salt, and decrypts them
         * only when getPublicKey is called, anew on each call.
         */
        class FDP(
            private val encryptedPublicKey: String,
            private val publicKeyPwd: String,
            private val publicKeySalt: String,
        ) : Billing.DefaultConfiguration() {
            override fun getPublicKey(): String {
                return try {
                    decryptString(encryptedPublicKey, publicKeyPwd, publicKeySalt)
                } catch (e: Exception) {
                    // Encoding, security and decoding failures are reported and replaced by a
                    // one-space key so checkout setup goes on; any other exception is rethrown.
                    if (e is UnsupportedEncodingException ||
                        e is GeneralSecurityException ||
                        e is DecoderException
                    ) {
                        ErrorReporter.reportNonFatal(e, "FDP")
                        " "
                    } else {
                        throw e
                    }
                }
            }
        }
    }
}
