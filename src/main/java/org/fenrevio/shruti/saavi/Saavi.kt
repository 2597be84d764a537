/*
 * Subclasses NativeSecrets, passing the context up and supplying three string-returning members
 * through JNI.
 */
package org.fenrevio.shruti.saavi

import android.content.Context
import app.core.NativeSecrets

class Saavi(context: Context) : NativeSecrets(context) {
    /**
     * Each external override throws UnsatisfiedLinkError if called before its native library is
     * loaded.
     */
    override external fun podhuNative(): String
    override external fun podhuKadavuNative(): String
    override external fun podhuUppuNative(): String
}
