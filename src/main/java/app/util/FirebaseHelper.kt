package app.util

import com.google.android.gms.tasks.g_2
import com.google.firebase.database.b_2
import com.google.firebase.database.f_2
import com.google.firebase.database.q
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.r
import l.a.a_2

object FirebaseHelper {

    @JvmStatic
    fun fetchInstanceIdToken() {
        // The result is passed to InstanceIdTokenLogger, which logs its id.
        FirebaseInstanceId.getInstance().l().g(InstanceIdTokenLogger)
    }

    @JvmStatic
    fun observeConnection(database: f_2?) {
        (database ?: f_2.c()).g(".info/connected").c(
            object : q {
                override fun b(snapshot: com.google.firebase.database.a_2) {
                    // A null or non-true value is logged as not connected.
                    if (snapshot.d(Boolean::class.java) == true) {
                        a_2.a("RealtimeDB: connected")
                    } else {
                        a_2.a("RealtimeDB: not connected")
                    }
                }

                // Cancellation is only logged; the listener is not attached again.
                override fun a(error: b_2) {
                    a_2.h("RealtimeDB: connection change listener was cancelled")
                }
            })
    }

    object InstanceIdTokenLogger : g_2<r> {
        override fun a(result: r) {
            a_2.a("firebase instance id token: ${result.id}")
        }
    }
}
