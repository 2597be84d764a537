package app.util

import io.reactivex.Maybe
import io.reactivex.Single

object RxUtils {

    @JvmStatic
    fun <T : Any> Maybe<T>.cacheFirstMaybe(): Maybe<T> = toObservable().replay(1).autoConnect().firstElement()
    @JvmStatic
    fun <T : Any> Single<T>.cacheFirstSingle(): Single<T> = toObservable().replay(1).autoConnect().firstOrError()
    @JvmStatic
    fun <T : Any> Single<T>.cacheFirstOrDefault(defaultItem: T): Single<T> =
        toObservable().replay(1).autoConnect().first(defaultItem)

    fun <T : Any> toMaybe(value: T?): Maybe<T> {
        // A null value yields Maybe.empty(), not an error.
        return value?.let { Maybe.just(it) } ?: Maybe.empty()
    }
}
