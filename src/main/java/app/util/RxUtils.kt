package app.util

import io.reactivex.Maybe
import io.reactivex.Single

object RxUtils {

    @JvmStatic
    fun <T : Any> Maybe<T>.cacheFirstMaybe(): Maybe<T> = toObservable().replay(1).autoConnect().firstElement()
    /**
     * Replays the first value to every later subscriber. A failure is not kept: the next
     * subscriber runs the source again, so a retry after an error (no connection, no store) can
     * succeed.
     */
    @JvmStatic
    fun <T : Any> Single<T>.cacheFirstSingle(): Single<T> {
        var shared = toObservable().replay(1).autoConnect().firstOrError()
        return Single.defer { shared }.doOnError { shared = toObservable().replay(1).autoConnect().firstOrError() }
    }
    @JvmStatic
    fun <T : Any> Single<T>.cacheFirstOrDefault(defaultItem: T): Single<T> =
        toObservable().replay(1).autoConnect().first(defaultItem)

    // The same for Kotlin callers that write RxUtils.cacheFirstSingle(single) (Java calls the
    // static forms above that way).
    @JvmName("cacheFirstSingleOf")
    fun <T : Any> cacheFirstSingle(single: Single<T>): Single<T> = single.cacheFirstSingle()
    @JvmName("cacheFirstOrDefaultOf")
    fun <T : Any> cacheFirstOrDefault(single: Single<T>, defaultItem: T): Single<T> =
        single.cacheFirstOrDefault(defaultItem)

    fun <T : Any> toMaybe(value: T?): Maybe<T> {
        // A null value yields Maybe.empty(), not an error.
        return value?.let { Maybe.just(it) } ?: Maybe.empty()
    }
}
