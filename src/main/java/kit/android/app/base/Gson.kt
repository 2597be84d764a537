package kit.android.app.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory

/**
 * A Gson that reads and writes the types the factory knows through the factory's adapters.
 */
fun createGson(factory: TypeAdapterFactory): Gson =
    GsonBuilder().registerTypeAdapterFactory(factory).create()
