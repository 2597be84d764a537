package org.fenrevio.shruti

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Small helpers for reading a screen and acting on it as a user. */
object Screen {
    /** Runs what the main looper has posted (rebinding, dispatch, fragment transactions). */
    @JvmStatic
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Every view of [type] under [root], in layout order. */
    @JvmStatic
    fun <T : View> all(root: View, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(view: View) {
            if (type.isInstance(view)) found += type.cast(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The text view (button, radio button...) under [root] that shows [text]. */
    @JvmStatic
    fun withText(root: View, text: String): TextView =
        all(root, TextView::class.java).first { it.text.toString() == text }

    /** Moves [bar] to [progress] as a drag does (the change comes from the user). */
    @JvmStatic
    fun drag(bar: SeekBar, progress: Int) {
        bar.progress = progress
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, bar.progress, true)
        idle()
    }

    /** Runs [action] on each activity as it is created (inside its super.onCreate); returns the registered callbacks. */
    @JvmStatic
    fun onActivityCreated(action: (Activity) -> Unit): Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) = action(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }.also { RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(it) }
}
