/*
 * Supplies Gson with type adapters for the Offer and Trial types.
 */
package org.fenrevio.common.components;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import org.fenrevio.common.components.offer.Offer;
import org.fenrevio.common.components.trial.Trial;

final class AutoValueGson_GsonTypeAdapterFactory extends GsonTypeAdapterFactory {

    @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
    @Override public <T> TypeAdapter<T> create(Gson g, TypeToken<T> t) {
        Class<? super T> rawType = t.getRawType();
        if (Offer.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Offer.typeAdapter(g);
        }
        if (Trial.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Trial.typeAdapter(g);
        }
        return null;
    }
}
