/*
 * Abstract Gson TypeAdapterFactory base whose createFactory method returns the concrete factory
 * for Offer and Trial.
 */
package org.fenrevio.common.components;

import com.google.gson.TypeAdapterFactory;

public abstract class GsonTypeAdapterFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory createFactory() {
        return new AutoValueGson_GsonTypeAdapterFactory();
    }
}
