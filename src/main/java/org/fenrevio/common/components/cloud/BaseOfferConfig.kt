package org.fenrevio.common.components.cloud

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Single
import java.util.concurrent.Callable
import app.util.RxUtils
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
    private val fetchCompletable = Completable.create(object : CompletableOnSubscribe {
        // Every path, including failure and a thrown exception, ends in emitter.onComplete(); success is
        // recorded only through fetchSucceeded.
        override fun subscribe(emitter: CompletableEmitter) {
            try {
                firebaseRemoteConfig.fetchAndActivate().addOnSuccessListener(object : OnSuccessListener<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        timber.log.Timber.d("Fetched from remote config")
                        // Set before emitter.onComplete() so the fetchSucceeded check in the action below
                        // sees it.
                        this@BaseOfferConfig.fetchSucceeded = true
                        emitter.onComplete()
                    }
                })
                    .addOnFailureListener(RemoteFetchFailureListener(emitter))
            } catch (e: Exception) {
                timber.log.Timber.e(e, "Exception calling fetch from remote config")
                emitter.onComplete()
            }
        }
    })

    /**
     * Emits this config, fetching the remote config first unless a fetch
     * has already succeeded.
     */
    fun fetchConfig(): Single<C> {
        // The cast relies on each subclass passing itself as C.
        @Suppress("UNCHECKED_CAST")
        return RxUtils.cacheFirstSingle(
            io.reactivex.Maybe.fromCallable<C>(Callable<C?> {
                if (fetchSucceeded) this as C else null
            })
                .switchIfEmpty(fetchCompletable
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(object : io.reactivex.functions.Action {
                        override fun run() {
                            // Derived values are refreshed only after a successful fetch; after a
                            // failure they keep whatever the defaults produced.
                            if (fetchSucceeded) {
                                onFetchComplete()
                            }
                        }
                    })
                    .doOnError(ThrowableLogger)
                    .onErrorComplete()
                    .toSingleDefault(this as C)
                )
        )
    }

    /**
     * Houses all tasks for disposal.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private object NoOpAction : io.reactivex.functions.Action {
        override fun run() {}
    }

    private object ThrowableLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) =
            timber.log.Timber.e(t)
    }

    private object ErrorLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) =
            timber.log.Timber.e(t)
    }

    private object FetchFailureLogger : OnFailureListener {
        override fun onFailure(e: Exception) =
            timber.log.Timber.e(e)
    }

    private class RemoteFetchFailureListener(private val emitter : CompletableEmitter) : OnFailureListener {
        override fun onFailure(e: Exception) {
            timber.log.Timber.e(e, "Failed to fetch from remote config")
            emitter.onComplete()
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
        val disposable = fetchConfig().ignoreElement().subscribe(NoOpAction, ErrorLogger)
        disposables.add(disposable)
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
            if (value in Offer.discountValues()) value else 0
        }

    /**
     * Retrieves the duration of the trial period, in hours.
     */
    val trialHrs: Int
        get() = firebaseRemoteConfig.logAndGetInt("trial_hrs")
}
