package org.fenrevio.common.components.cloud

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import g.a.a_2
import g.a.b_2
import g.a.d_2
import g.a.p
import java.util.concurrent.Callable
import app.util.n
import org.fenrevio.common.components.R
import org.fenrevio.common.components.offer.Offer
import org.fenrevio.common.components.promo.EnumIntMap

/**
 * Base class for configuring offers.  Handles refreshing remote values from
 * Firebase and acting as a central repository of remote configuration values.
 */
abstract class BaseOfferConfig<PromoType, C : BaseOfferConfig<PromoType, C>>(
    protected val firebaseRemoteConfig: FirebaseRemoteConfig,
    /**
     * The configuration for promotions.
     */
    val promoConfig: EnumIntMap<PromoType>
) where PromoType : Enum<PromoType> {

    /**
     * Derived values are refreshed before onAfterFetch runs.
     */
    private fun onFetchComplete() {
        triggerDerivedRefresh()
        onAfterFetch()
    }

    /**
     * Refresh the state of values derived from config values.
     */
    protected abstract fun refreshDerived()

    /**
     * Entry point to cause derived values to update based on the latest data.
     * This does not refresh from the server.
     */
    private fun triggerDerivedRefresh() {
        refreshDerived()
    }

    protected fun onAfterFetch() {}

    /**
     * Remote config fetch completable.
     */
    private val fetchCompletable = a_2.c(object : d_2 {
        // Every path, including failure and a thrown exception, ends in emitter.b(); success is
        // recorded only through fetchSucceeded.
        override fun a(emitter: b_2) {
            try {
                firebaseRemoteConfig.fetchAndActivate().addOnSuccessListener(object : OnSuccessListener<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        l.a.a_2.a("Fetched from remote config")
                        // Set before emitter.b() so the fetchSucceeded check in the action below
                        // sees it.
                        this@BaseOfferConfig.fetchSucceeded = true
                        emitter.b()
                    }
                })
                    .addOnFailureListener(RemoteFetchFailureListener(emitter))
            } catch (e: Exception) {
                l.a.a_2.e(e, "Exception calling fetch from remote config")
                emitter.b()
            }
        }
    })

    /**
     * Emits this config, fetching the remote config first unless a fetch
     * has already succeeded.
     */
    fun fetchConfig(): p<C> {
        // The cast relies on each subclass passing itself as C.
        @Suppress("UNCHECKED_CAST")
        return n.c(
            g.a.g_2.i(Callable<C?> {
                if (fetchSucceeded) this as C else null
            })
                .m(fetchCompletable
                    .m(g.a.b0.a_2.b())
                    .h(g.a.u.b.a_2.a())
                    .d(object : g.a.w.a_2 {
                        override fun run() {
                            // Derived values are refreshed only after a successful fetch; after a
                            // failure they keep whatever the defaults produced.
                            if (fetchSucceeded) {
                                onFetchComplete()
                            }
                        }
                    })
                    .e(ThrowableLogger)
                    .i()
                    .q(this as C)
                )
        )
    }

    /**
     * Houses all tasks for disposal.
     */
    private val disposables = g.a.v.a_2()

    private object NoOpAction : g.a.w.a_2 {
        override fun run() {}
    }

    private object ThrowableLogger : g.a.w.d_2<Throwable> {
        override fun a(t: Throwable) =
            l.a.a_2.d(t)
    }

    private object ErrorLogger : g.a.w.d_2<Throwable> {
        override fun a(t: Throwable) =
            l.a.a_2.d(t)
    }

    private object FetchFailureLogger : OnFailureListener {
        override fun onFailure(e: Exception) =
            l.a.a_2.d(e)
    }

    private class RemoteFetchFailureListener(private val emitter : b_2) : OnFailureListener {
        override fun onFailure(e: Exception) {
            l.a.a_2.e(e, "Failed to fetch from remote config")
            emitter.b()
        }
    }

    private var fetchSucceeded = false

    /**
     * Must stay below fetchCompletable, disposables and fetchSucceeded: fetchConfig uses them, and
     * properties declared later would still be uninitialized here.
     */
    init {
        // The complete listener fires whether setting defaults succeeded or failed, so
        // refreshDerived can run both here and after the remote fetch, in either order.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener(OnCompleteListener<Void> {
            onFetchComplete()
        }).addOnFailureListener(FetchFailureLogger)
        val disposable = fetchConfig().m().k(NoOpAction, ErrorLogger)
        disposables.c(disposable)
    }

    /**
     * Retrieves the id of the help video.
     */
    val helpVideoId: String
        get() = firebaseRemoteConfig.logAndGetString("help_video_id")

    /**
     * Retrieves the image server path.
     */
    val imageServerPath: String
        get() = firebaseRemoteConfig.logAndGetString("image_server_path")

    /**
     * Retrieves the duration of first run offers in hours.
     */
    val offerHrsFirstRun: Int
        get() = firebaseRemoteConfig.logAndGetInt("offer_hrs_firstrun")

    /**
     * Retrieves the percentage off for first run offers.
     */
    val offerPercentageFirstRun: Int
        get() = logAndGetValue("offer_percentage_firstrun") {
            val value = firebaseRemoteConfig.getLong(it).toInt()
            // A value not in Offer.discountValues falls back to 0. getLong is truncated to Int
            // first.
            if (value in Offer.discountValues) value else 0
        }

    /**
     * Retrieves the duration of the trial period, in hours.
     */
    val trialHrs: Int
        get() = firebaseRemoteConfig.logAndGetInt("trial_hrs")
}
