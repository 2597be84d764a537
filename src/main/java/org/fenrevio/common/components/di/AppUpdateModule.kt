/*
 * Supplies a Play Core AppUpdateManager and the Context it can be built from. provideContext maps
 * the Application to its application context, and createAppUpdateManager takes a Context, so a
 * manager built from that context holds the app-wide context rather than an activity.
 */
package org.fenrevio.common.components.di

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.fenrevio.common.components.tuning.BaseApplication

abstract class AppUpdateModule<T : BaseApplication> {

    companion object AppUpdateFactory {
        /**
         * JvmStatic makes these functions static methods for Java callers.
         */
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun createAppUpdateManager(
            context: Context
        ): AppUpdateManager {
            return AppUpdateManagerFactory.create(context)
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideContext(app: Application): Context {
            return app.applicationContext
        }
    }
}
