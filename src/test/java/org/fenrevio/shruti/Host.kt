package org.fenrevio.shruti

import android.provider.Settings
import com.evernote.android.job.JobManager
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.ReflectionHelpers

/**
 * What a device has from the start and Robolectric leaves out: an Android id, set before the
 * Application is created (registered in META-INF/services); and a new process for each start, so no
 * job manager (a static android-job keeps) is left from an earlier test's app.
 */
class Host : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5a1e0f7c3b9d2e41")
        ReflectionHelpers.setStaticField(JobManager::class.java, "instance", null)
    }
}
