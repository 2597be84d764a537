/*
 * Firebase diagnostics that only write to Timber: one call logs the instance id once it is
 * available, and the other keeps logging changes in Realtime Database connection state.
 */
package app.util

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import timber.log.Timber

object FirebaseHelper {

    @JvmStatic
    fun fetchInstanceIdToken() {
        // Only success is handled; a failed task logs nothing.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(InstanceIdTokenLogger)
    }

    @JvmStatic
    fun observeConnection(database: FirebaseDatabase?) {
        (database ?: FirebaseDatabase.getInstance()).getReference(".info/connected").addValueEventListener(
            object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing value counts as not connected.
                    if (snapshot.getValue(Boolean::class.java) == true) {
                        Timber.d("RealtimeDB: connected")
                    } else {
                        Timber.d("RealtimeDB: not connected")
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Timber.w("RealtimeDB: connection change listener was cancelled")
                }
            })
    }

    object InstanceIdTokenLogger : OnSuccessListener<InstanceIdResult> {
        override fun onSuccess(result: InstanceIdResult) {
            Timber.d("firebase instance id token: ${result.id}")
        }
    }
}
