/*
 * Resolves a promotional deadline, preferring a cached one and otherwise computing it from two
 * cloud time streams plus the remote offer config. Subclasses supply caching, computation, storage
 * and the UI hooks. Each fresh deadline goes through storeOffer, and the negated result becomes
 * the pending state. fetchDeadline also writes the deadline into a holder and falls back to a
 * default on failure, while prepareDeadline exposes the same work as a Completable.
 */
package org.fenrevio.common.components.ragasiyam

import android.annotation.SuppressLint
import com.google.firebase.FirebaseException
import com.google.gson.Gson
import durdinapps.rxfirebase2.exceptions.RxFirebaseDataException
import java.util.Date
import app.util.RxUtils.cacheFirstSingle
import kit.android.app.base.createGson
import app.util.RxUtils.toMaybe
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.GsonTypeAdapterFactory
import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.cloud.CloudTimeRepository
import org.fenrevio.common.components.device.SystemClock

abstract class DeadlineManager<PromoType : Enum<PromoType>,
        C : BaseOfferConfig<PromoType, C>, D : DeadlineData, H : DeadlineHolder<D>>(
        private val realtimeDatabase: CloudTimeRepository,
        private val remoteConfig: (
            BaseOfferConfig<PromoType, C>
        ),
        private val systemTime: SystemClock
) {
    protected val gson: Gson by lazy {
        createGson(GsonTypeAdapterFactory.createFactory())
    }

    /**
     * Combines the server-time stream, the offset stream and the fetched config, which reach
     * computeDeadline as firstRunTs, currentTs and config in that order. It is built once per
     * manager on first use, so every caller subscribes to this same Single.
     */
    private val deadlineObservable: io.reactivex.Single<D> by lazy {
        io.reactivex.Single.zip(
                realtimeDatabase.serverTimeObservable,
                realtimeDatabase.timeOffsetObservable,
                remoteConfig.fetchConfig(),
                io.reactivex.functions.Function3<Long, Long, C, D> { firstRunTs, currentTs, config ->
                    computeDeadline(firstRunTs, currentTs, config)
                })
                .cacheFirstSingle()
    }

    // Uses the cached deadline when present, otherwise falls back to the remote one.
    fun prepareDeadline(): io.reactivex.Completable =
            toMaybe(readCachedDeadline())
                    .switchIfEmpty(deadlineObservable)
                    .doOnSubscribe { this.onFetchStarted() }
                    .doOnSuccess {
                        // The pending state is set from storeOffer here, while the cached path in
                        // fetchDeadline uses isDeadlineActive.
                        timber.log.Timber.d("on success $it")
                        applyDeadline(it)
                    }
                    .doOnError { timber.log.Timber.e(it) }
                    .doAfterTerminate { this.onFetchFinished() }
                    .ignoreElement()

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    fun fetchDeadline(deadlineHolder: H) {
        // On the cached path the holder already has the cached deadline, so pending becomes true
        // when that deadline is dismissed, expired or has no expiry. onFetchStarted is not called
        // on this path.
        if (restoreCachedDeadline(deadlineHolder)) {
            setPendingState(!isDeadlineActive(deadlineHolder.deadline))
            onFetchFinished()
        } else {
            // Only exceptions thrown while subscribing land in the catch block; errors emitted by
            // the stream reach the error consumer instead.
            try {
                deadlineObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe { onFetchStarted() }
                        .doAfterTerminate { onFetchFinished() }
                        .subscribe(
                                {
                                    timber.log.Timber.d("retrieved deadline: %s", it)
                                    applyDeadline(it)
                                    deadlineHolder.deadline = it
                                },
                                {
                                    val errorMessage = if (it is RxFirebaseDataException) {
                                        it.error.message
                                    } else {
                                        ""
                                    }
                                    // Firebase errors skip logging, but every error still ends in
                                    // the default deadline.
                                    if (it !is FirebaseException) {
                                        timber.log.Timber.e(it, "DF $errorMessage")
                                    }
                                    setDefaultDeadline(deadlineHolder)
                                })
            } catch (exception: Exception) {
                ErrorReporter.reportNonFatal(exception, "FTD")
                setDefaultDeadline(deadlineHolder)
            }
        }
    }

    /**
     * addHours(1_000, 2) adds 7_200_000 ms, giving Date(7_201_000).
     */
    protected fun addHours(now: Long, hours: Int): Date =
            Date(now + hours * 60 * 60 * 1000)

    protected fun containsDeadline(deadline: D): Boolean =
            deadlineList.any { deadline == it }

    /**
     * An expiry equal to now already counts as inactive, because after is strict.
     */
    protected fun isDeadlineActive(deadline: D?): Boolean {
        return deadline != null && !deadline.isDismissed
                && deadline.expiryDate != null
                && deadline.expiryDate!!.after(systemTime.now())
    }

    /**
     * Never replaces an existing deadline, so a failed refresh keeps a cached or earlier one; a
     * null default leaves the holder empty.
     */
    protected open fun setDefaultDeadline(deadlineHolder: H) {
        if (deadlineHolder.deadline == null) {
            deadlineHolder.deadline = createDefaultDeadline()
        }
    }

    /**
     * A missing cache leaves the holder untouched and returns false.
     */
    fun restoreCachedDeadline(deadlineHolder: H): Boolean {
        val deadline: D? = readCachedDeadline()
        deadline?.let { deadlineHolder.deadline = it }
        return deadline != null
    }

    /**
     * A stored offer clears the pending state, and a rejected one sets it.
     */
    private fun applyDeadline(deadline: D) {
        setPendingState(!storeOffer(deadline))
    }

    protected abstract fun readCachedDeadline(): D?
    protected abstract fun computeDeadline(firstRunTs: Long, currentTs: Long, config: C): D
    protected abstract fun createDefaultDeadline(): D?
    protected abstract val deadlineList: List<D>
    protected abstract fun onFetchStarted()
    protected abstract fun onFetchFinished()
    protected abstract fun setPendingState(pendingState: Boolean)
    abstract fun storeOffer(deadline: D): Boolean
}
