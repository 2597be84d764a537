package org.fenrevio.common.components.cloud

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/*
 * Gets config values from the remote config, but logs them so that we
 * can verify the value is what we expect.
 */

fun FirebaseRemoteConfig.logAndGetInt(key: String): Int {
    // Truncates to the low 32 bits, e.g. 4294967297 becomes 1.
    return logAndGetLong(key).toInt()
}

fun FirebaseRemoteConfig.logAndGetLong(key: String): Long {
    return logAndGetValue(key) { getLong(it) }
}

fun FirebaseRemoteConfig.logAndGetString(key: String): String {
    return logAndGetValue(key) { getString(it) }
}

/**
 * block receives the key itself and its result is returned unchanged.
 */
fun <T> logAndGetValue(key: String, block: (key: String) -> T): T {
    return block(key).also { value ->
        timber.log.Timber.d("$key = $value")
    }
}
