package org.fenrevio.common.components

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * Holds the activity along with its [androidx.lifecycle.Lifecycle].
 * It is set on the onCreate and cleared when the activity is destroyed.
 */
open class DefaultActivityLifecycleObserver : ActivityHolder {

    override var activity: AppCompatActivity? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        // Any owner other than AppCompatActivity fails fast instead of leaving activity null.
        if (owner !is AppCompatActivity) {
            throw IllegalArgumentException("LifecycleOwner is expected to be AppCompatActivity for this class.");
        }
        activity = owner
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        // Cleared so the holder does not keep a destroyed activity.
        activity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

}
