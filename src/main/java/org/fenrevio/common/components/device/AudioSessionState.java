/*
 * Holds one Context and hands out Android system services and device identifiers from it. Each
 * static method takes any Context, and each instance method of the same name passes the held
 * Context to it. No service is cached: every call asks the Context again. The identifier methods
 * read the secure-settings Android ID or the Firebase instance ID, and the memory methods read
 * heap limits from the ActivityManager.
 */
package org.fenrevio.common.components.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.firebase.iid.FirebaseInstanceId;

public class AudioSessionState {

    /**
     * The Context passed in, kept as given; only contentResolver switches to its application
     * context.
     */
    private Context context;

    public AudioSessionState(Context context) {

        this.context = context;
    }

    public static ActivityManager activityManager(Context context) {

        // The service name strings are the values of the matching Context service constants, and
        // each result is cast to the manager type it names.
        return (ActivityManager) context.getSystemService("activity");
    }

    public static AudioManager audioManager(Context context) {

        return (AudioManager) context.getSystemService("audio");
    }

    public static ConnectivityManager connectivityManager(Context context) {

        return (ConnectivityManager) context.getSystemService("connectivity");
    }

    public static ContentResolver contentResolver(Context context) {

        // Taken from the application context, so the resolver does not hang on to an Activity
        // passed in.
        return context.getApplicationContext().getContentResolver();
    }

    public static PackageManager packageManager(Context context) {

        return context.getPackageManager();
    }

    public static NotificationManager notificationManager(Context context) {

        return (NotificationManager) context.getSystemService("notification");
    }

    public static PowerManager powerManager(Context context) {

        return (PowerManager) context.getSystemService("power");
    }

    public static TelephonyManager telephonyManager(Context context) {

        return (TelephonyManager) context.getSystemService("phone");
    }

    public ActivityManager activityManager() {

        return activityManager(this.context);
    }

    @SuppressLint({"HardwareIds"})
    public String getAndroidId() {

        // Reads the ANDROID_ID secure setting through the held Context's resolver.
        String string = Settings.Secure.getString(contentResolver(), "android_id");

        // The identifier is written to the debug log on every call, including calls that come
        // through stateCode.
        timber.log.Timber.d("android id = %s", string);

        return string;
    }

    public AudioManager audioManager() {

        return audioManager(this.context);
    }

    public ContentResolver contentResolver() {

        return contentResolver(this.context);
    }

    public Context getContext() {

        return this.context;
    }

    /**
     * Heap limit in megabytes for an app that asks for a large heap; getMemoryClass below gives
     * the normal per-app limit.
     */
    public int getLargeMemoryClass() {

        return activityManager().getLargeMemoryClass();
    }

    public int getMemoryClass() {

        return activityManager().getMemoryClass();
    }

    /**
     * Uses the default FirebaseInstanceId instance and not the held Context.
     */
    public String getInstanceId() {

        return FirebaseInstanceId.getInstance().getId();
    }

    /**
     * Names this device in a purchase payload: its Android ID. It checks nothing and grants
     * nothing.
     */
    public String stateCode() {

        // Returns exactly what getAndroidId returns and writes the same log line.
        return getAndroidId();
    }
}
