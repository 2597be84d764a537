package org.fenrevio.shruti

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * What a device's connectivity service does and Robolectric leaves out (both shadows are named in
 * robolectric.properties): while a network is up, a network callback hears onAvailable as soon as it
 * is registered.
 */
@Implements(ConnectivityManager::class)
class DeviceNetwork : ShadowConnectivityManager() {
    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerNetworkCallback(request, callback, handler)
        activeNetwork?.let { callback.onAvailable(it) }
    }
}

/**
 * On a device the connectivity service is running before the app starts; Robolectric makes it on
 * first use, which takes longer than the 50 ms the app waits for the network's answer at start
 * (DeviceInfo.observeNetworkAvailability). It is made here, in Application.onCreate, which the app
 * calls before it asks.
 */
@Implements(Application::class)
class DeviceServices : ShadowApplication() {
    @RealObject
    lateinit var application: Application

    @Implementation
    fun onCreate() {
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        val warmUp = object : ConnectivityManager.NetworkCallback() {}
        connectivity.registerNetworkCallback(NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), warmUp)
        connectivity.unregisterNetworkCallback(warmUp)
    }
}
