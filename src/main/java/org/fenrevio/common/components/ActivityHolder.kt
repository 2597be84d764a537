/*
 * Contract for a lifecycle observer that holds an optional AppCompatActivity, with onCreate
 * receiving the lifecycle owner.
 */
package org.fenrevio.common.components

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Gives access to the activity
 */
interface ActivityHolder : LifecycleObserver {
    val activity: AppCompatActivity?

    fun onCreate(owner: LifecycleOwner)

    fun onDestroy()
}
