package org.fenrevio.shruti

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * What a device has from the start and Robolectric leaves out: an Android id, set before the
 * Application is created (registered in META-INF/services).
 */
class Host : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5a1e0f7c3b9d2e41")
    }
}
