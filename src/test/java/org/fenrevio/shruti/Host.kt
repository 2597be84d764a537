package org.fenrevio.shruti

import android.provider.Settings
import com.evernote.android.job.JobManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * What a device has from the start and Robolectric leaves out: an Android id, set before the
 * Application is created (registered in META-INF/services).
 */
class Host : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5a1e0f7c3b9d2e41")
        // Each test is a fresh process: android-job's process-wide JobManager must not carry the last
        // test's app (its context, storage and job creators) into this one.
        JobManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Nor the Firebase stand-ins their data: each test is a new device with a fresh server.
        listOf(FirebaseApp::class.java, FirebaseDatabase::class.java, FirebaseAuth::class.java,
            FirebaseRemoteConfig::class.java, FirebaseInstanceId::class.java, FirebaseAnalytics::class.java)
            .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
    }
}
