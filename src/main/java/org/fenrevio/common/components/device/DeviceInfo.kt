/*
 * Reads device, build, audio, locale and network facts for the rest of the app through an object
 * of lookups, most of which reach system services through AudioSessionState accessors. Many
 * lookups turn failures into fallback values such as 0L, null, false or XXXHDPI, while
 * getPackageInfo declares NameNotFoundException instead. The object holds two pieces of state: the
 * AAudio load result and the network availability Single. Each is created on first use and reused
 * afterwards. The summary methods combine several lookups into text, and the device checks compare
 * Build fields against fixed names.
 */
package org.fenrevio.common.components.device

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.DisplayMetrics
import androidx.core.os.ConfigurationCompat
import com.getkeepsafe.relinker.ReLinker
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.RxUtils
import app.util.StringUtils
import org.fenrevio.common.components.ErrorReporter

object DeviceInfo {

    /**
     * Null until checkAaudioSupport first runs, and after that holds the cached load result for as
     * long as this object lives.
     */
    private var aaudioSupported: Boolean? = null
    /**
     * Built lazily by observeNetworkAvailability and then returned to every caller, so all callers
     * share one Single.
     */
    private var networkAvailabilityCache: Single<Boolean>? = null

    /**
     * Locale.ENGLISH keeps the digits ASCII, and a null sample rate or buffer size is printed as
     * "null" by the %d conversion.
     */
    @JvmStatic
    fun getAudioSummary(context: Context): String =
            String.format(
                    Locale.ENGLISH,
                    "Native samplerate: %d Hz\nNative Buffer size: %d samples\nSustained perf support: %b",
                    getOutputSampleRate(context),
                    getOutputFramesPerBuffer(context),
                    isSustainedPerformanceSupported(context))

    /**
     * SDK_INT is formatted with %s, and SUPPORTED_ABIS is joined with ", ", for example
     * "arm64-v8a, armeabi-v7a".
     */
    @JvmStatic
    fun getBuildSummary(): String =
            String.format(Locale.ENGLISH, "Android: %s (%s)\nDevice: %s / %s / %s / %s / Board: %s Hardware: %s\nABIs: %s\nBuild: %s Fingerprint: %s",
                    Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
                    Build.BRAND, Build.MODEL, Build.MANUFACTURER, Build.DEVICE, Build.BOARD, Build.HARDWARE, Build.SUPPORTED_ABIS.joinToString(),
                    Build.DISPLAY, Build.FINGERPRINT)

    /**
     * Returns 0L after printing the stack trace when the package lookup fails, so a 0 result means
     * the lookup failed.
     */
    @JvmStatic
    fun getFirstInstallTime(context: Context): Long = try {
        getPackageInfo(context).firstInstallTime
    } catch (nfe: PackageManager.NameNotFoundException) {
        nfe.printStackTrace()
        0L
    }

    /**
     * Has the same fallback as getFirstInstallTime: 0L when the package cannot be found.
     */
    @JvmStatic
    fun getLastUpdateTime(context: Context): Long = try {
        getPackageInfo(context).lastUpdateTime
    } catch (nfe: PackageManager.NameNotFoundException) {
        nfe.printStackTrace()
        0L
    }

    @JvmStatic
    fun getOutputFramesPerBuffer(context: Context): Int? = try {
        // A missing value, or one that is not a number, yields null instead of throwing.
        AudioSessionState.audioManager(context).getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)?.toInt()
    } catch (nfe: NumberFormatException) {
        null
    }

    @JvmStatic
    fun getOutputSampleRate(context: Context): Int? = try {
        // Parsed like getOutputFramesPerBuffer, so "48000" becomes 48000 and a missing property
        // becomes null.
        AudioSessionState.audioManager(context).getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)?.toInt()
    } catch (nfe: NumberFormatException) {
        null
    }

    /**
     * A null URL returns null without opening any connection. use closes the stream even when
     * decoding throws, and decodeStream yields null for data it cannot decode. Any exception is
     * reported as non-fatal with the URL in the message and then swallowed.
     */
    @JvmStatic
    fun loadBitmapFromUrl(url: URL?): Bitmap? = if (url == null) null else
        try {
            url.openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            ErrorReporter.reportNonFatal(e,
                    String.format(Locale.ENGLISH,
                            "Retrieving image for notification from url %s failed",
                            url.toString()))
            null
        }

    /**
     * Returns the user's country code using best guess.
     *
     * @return the two-letter country code or null if none was found.
     */
    @JvmStatic
    fun getCountryCode(context: Context): String? {
        // Any exception from the SIM lookup or the locale lookup makes the method return null.
        try {
            var countryCode = getSimCountryIso(context)
            // Fall back to the country of the configured locale when the SIM reports none
            if (StringUtils.isEmpty(countryCode)) {
                // Locale country codes are uppercase, so a first locale of en_IN yields "IN".
                countryCode = ConfigurationCompat.getLocales(context.resources.configuration).get(0).country
            }
            // The result may still be empty when the locale carries no country.
            return countryCode
        } catch (e: Exception) {
            return null
        }
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(context: Context): PackageInfo {
        // Flags 0 requests no optional fields, and NameNotFoundException propagates to the caller.
        return AudioSessionState.packageManager(context).getPackageInfo(context.packageName, 0)
    }

    @JvmStatic
    fun getDensityBucket(context: Context): DensityBucket {
        // Any exception while reading the display metrics falls back to the highest bucket.
        try {
            // Only exact matches map to the lower buckets: 320 dpi gives XHDPI, but an in-between
            // value such as 420 dpi falls to XXXHDPI, as does anything above 480.
            when (context.resources.displayMetrics.densityDpi) {
                DisplayMetrics.DENSITY_LOW -> return DensityBucket.LDPI
                DisplayMetrics.DENSITY_MEDIUM -> return DensityBucket.MDPI
                DisplayMetrics.DENSITY_HIGH -> return DensityBucket.HDPI
                DisplayMetrics.DENSITY_XHIGH -> return DensityBucket.XHDPI
                DisplayMetrics.DENSITY_XXHIGH -> return DensityBucket.XXHDPI
                else -> return DensityBucket.XXXHDPI
            }
        } catch (e: Exception) {
            return DensityBucket.XXXHDPI
        }
    }

    @JvmStatic
    fun getSimCountryIso(context: Context): String? {
        val manager = AudioSessionState.telephonyManager(context)
        return manager.simCountryIso
    }

    @JvmStatic
    fun getSimOperatorName(context: Context): String? {
        return AudioSessionState.telephonyManager(context).simOperatorName
    }

    @JvmStatic
    fun supportsLowLatencyAudio(context: Context): Boolean {
        // The SDK check runs first, so below API 27 the library load is never attempted and the
        // cache stays unset.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && checkAaudioSupport(context)
    }

    // The result is cached after the first attempt to load the AAudio library
    private fun checkAaudioSupport(context: Context): Boolean {
        // Setting false before the load means a failed load is cached too and is never retried.
        if (aaudioSupported == null) {
            aaudioSupported = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // Any exception from ReLinker leaves the value false.
                    ReLinker.loadLibrary(context, "aaudio")
                    aaudioSupported = true
                } catch (e: Exception) {
                }
            }
        }
        return aaudioSupported!!
    }

    /**
     * Checks if the user's country is India.

     * @return true if the current ISO 3166 alpha-2 country code is "in", case insensitive
     */
    @JvmStatic
    fun isIndia(context: Context): Boolean {
        // Both a SIM country of "in" and a locale country of "IN" give true, while a null or empty
        // code gives false.
        val countryCode = getCountryCode(context)
        return "in".equals(countryCode, ignoreCase = true)
    }

    @JvmStatic
    fun isMotorolaLegacyDevice(): Boolean {
        // Needs both the manufacturer and one of the three device names, each compared without
        // regard to case.
        if ("motorola".equals(Build.MANUFACTURER, ignoreCase = true) &&
                listOf("sanders", "sanders_n", "sanders_nt").any { it.equals(Build.DEVICE, ignoreCase = true) } ) {
            return true
        } else {
            return false
        }
    }

    @JvmStatic
    fun isNokiaTa1021(): Boolean {
        // Matches brand and model exactly, ignoring case.
        return "Nokia".equals(Build.BRAND, ignoreCase = true) && "TA-1021".equals(Build.MODEL, ignoreCase = true)
    }

    @JvmStatic
    fun isXiaomiSakura(): Boolean {
        if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true) &&
                listOf("sakura", "sakura_india").any { it.equals(Build.DEVICE, ignoreCase = true) }) {
            return true
        } else {
            return false
        }
    }

    @JvmStatic
    fun isSamsungGalaxyA5(): Boolean {
        // This is a prefix match on the model, so "SM-A520F" and "sm-a510fd" both count; the J5
        // and J7 checks below work the same way.
        return "samsung".equals(Build.MANUFACTURER, ignoreCase = true) &&
                Build.MODEL.startsWith("SM-A5", ignoreCase = true)
    }

    @JvmStatic
    fun isSamsungGalaxyJ5(): Boolean {
        return "samsung".equals(Build.MANUFACTURER, ignoreCase = true) &&
                Build.MODEL.startsWith("SM-J5", ignoreCase = true)
    }

    @JvmStatic
    fun isSamsungGalaxyJ7(): Boolean {
        return "samsung".equals(Build.MANUFACTURER, ignoreCase = true) &&
                Build.MODEL.startsWith("SM-J7", ignoreCase = true)
    }

    @JvmStatic
    fun isXiaomiDevice(): Boolean {
        // Also requires API 23 or later, so a Xiaomi device on an older release returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    @JvmStatic
    fun observeNetworkAvailability(context: Context): Single<Boolean> {
        // The Single is built once, so the context from this first call is the one every later
        // subscription uses. Each subscription registers a fresh callback for networks with the
        // internet capability. The first onAvailable or onLost unregisters that callback and
        // settles the Single.
        if (networkAvailabilityCache == null) {
            // Emits false when no network callback arrives within 50 ms
            networkAvailabilityCache =
                    RxUtils.cacheFirstOrDefault(Single.create<Boolean> { emitter ->
                        AudioSessionState.connectivityManager(context).registerNetworkCallback(
                                NetworkRequest.Builder()
                                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                        .build(),
                                object: ConnectivityManager.NetworkCallback() {
                                    // Runs when the subscription is disposed, including when the
                                    // timeout wins, so no callback stays registered.
                                    init {
                                        emitter.setCancellable {
                                            try {
                                                unregister()
                                            } catch (e: IllegalArgumentException) {
                                                // Already unregistered by a callback above.
                                            }
                                        }
                                    }
                                    private fun unregister() =
                                            AudioSessionState.connectivityManager(context).unregisterNetworkCallback(this)
                                    override fun onAvailable(network: Network?) {
                                        // Unregisters first so this registration stops delivering
                                        // callbacks. The emit then disposes the Single, and the
                                        // cancellable meets the already-unregistered case.
                                        unregister()
                                        emitter.onSuccess(true)
                                    }
                                    override fun onLost(network: Network?) {
                                        unregister()
                                        emitter.onSuccess(false)
                                    }
                                })
                    }
                            .timeout(50L, TimeUnit.MILLISECONDS, Schedulers.computation(), Single.just(false)),
                            false)
        }
        // This is non-null here because the branch above assigned it.
        return networkAvailabilityCache!!
    }

    @JvmStatic
    fun isSustainedPerformanceSupported(context: Context): Boolean {
        // Below API 24 the method reports false without querying PowerManager.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AudioSessionState.powerManager(context).isSustainedPerformanceModeSupported
        } else {
            false
        }
    }

    @JvmStatic
    fun isUnprocessedAudioSupported(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Gives true only when the property text is "true", ignoring case.
            AudioSessionState.audioManager(context).getProperty(AudioManager.PROPERTY_SUPPORT_AUDIO_SOURCE_UNPROCESSED).toBoolean()
        } else {
            false
        }
    }

    @JvmStatic
    fun enableSustainedPerformance(activity: Activity) =
        if (isSustainedPerformanceSupported(activity) && activity.window != null) {
            activity.window!!.setSustainedPerformanceMode(true); true
        } else {
            false
        }
}
