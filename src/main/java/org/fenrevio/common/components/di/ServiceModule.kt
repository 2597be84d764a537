/*
 * Dagger module that binds the default Firebase service instances as singletons and builds app
 * components on top of them. Remote config takes its settings from a separate provider that
 * depends on the "debug" flag. One FirebaseAnalytics instance feeds both analytics wrappers.
 * CloudTimeRepository is supplied as an anonymous subclass so that the injected debug flag answers
 * isDebug.
 */
package org.fenrevio.common.components.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.storage.FirebaseStorage
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import org.fenrevio.common.components.cloud.CloudStorageUploader
import org.fenrevio.common.components.cloud.CloudTimeRepository
import org.fenrevio.common.components.device.AudioSessionState
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.notification.NotificationAnalytics
import org.fenrevio.common.components.notification.TopicSubscriber
import org.fenrevio.common.components.tuning.InAppUpdateAnalytics

@Module
abstract class ServiceModule {
    companion object {
        @Provides @Singleton
        fun provideAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

        @Provides @Singleton
        fun provideRemoteConfig(settings: FirebaseRemoteConfigSettings): FirebaseRemoteConfig =
                FirebaseRemoteConfig.getInstance().apply {
                    // The returned Task is not awaited, so the settings are applied asynchronously
                    // to the shared instance.
                    setConfigSettingsAsync(settings)
                }

        @Provides @Singleton
        fun provideRemoteConfigSettings(@Named("debug") debug: Boolean): FirebaseRemoteConfigSettings =
                FirebaseRemoteConfigSettings.Builder().apply {
                    // The fetch timeout is 60 seconds in debug builds and 300 seconds otherwise.
                    val sec = if (debug) TimeUnit.MINUTES.toSeconds(1) else TimeUnit.MINUTES.toSeconds(5)
                    setFetchTimeoutInSeconds(sec)
                    // Only debug builds set the minimum fetch interval, to 900 seconds (15 minutes). Release builds
                    // keep the builder's own value.
                    if (debug) setMinimumFetchIntervalInSeconds(TimeUnit.MINUTES.toSeconds(15))
                }.build()

        @Provides @Singleton
        fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

        @Provides @Singleton
        fun provideFirebaseDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance()

        @Provides @Singleton
        fun provideStorage(): FirebaseStorage = FirebaseStorage.getInstance()

        /**
         * Wraps the singleton FirebaseStorage from provideStorage, so uploads share that instance.
         */
        @Provides @Singleton
        fun provideCloudStorage(firebaseStorage: FirebaseStorage) = CloudStorageUploader(firebaseStorage)

        /**
         * The three Int values come from named bindings and are passed in this order: minimum SDK,
         * current app version code, then minimum app version for notifications.
         */
        @Provides @Singleton
        fun provideNotifier(context: Context,
                            firebaseMessaging: FirebaseMessaging,
                            @Named("min_sdk") minSdkLevel: Int,
                            @Named("app_version") appVersionCode: Int,
                            @Named("min_app_version_for_notifications") minAppVersion: Int) =
                TopicSubscriber(context, firebaseMessaging, minSdkLevel, appVersionCode, minAppVersion)

        @Provides @Singleton
        fun provideMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

        /**
         * Both analytics wrappers receive the same singleton FirebaseAnalytics instance.
         */
        @Provides @Singleton
        fun provideAnalyticsTracker(firebaseAnalytics: FirebaseAnalytics) = InAppUpdateAnalytics(firebaseAnalytics)

        @Provides @Singleton
        fun provideNotificationAnalytics(firebaseAnalytics: FirebaseAnalytics) = NotificationAnalytics(firebaseAnalytics)

        /**
         * The "system" AudioSessionState is unscoped, but because this repository is a singleton
         * it keeps the one instance it was created with.
         */
        @Provides @Singleton
        fun provideCloudSession(firebaseAuth: FirebaseAuth, firebaseDatabase: FirebaseDatabase,
                                @Named("system") systemService: AudioSessionState,
                                appInstanceJournal: SubscriptionState,
                                @Named("debug") debugEnabled: Boolean): CloudTimeRepository =
                object : CloudTimeRepository(firebaseAuth, firebaseDatabase, systemService, appInstanceJournal) {
                    // Returns the flag captured at provision time, so the value stays fixed for
                    // the lifetime of this singleton.
                    override fun isDebug(): Boolean = debugEnabled
                }
    }
}
