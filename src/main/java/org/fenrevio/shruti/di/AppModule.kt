/*
 * Dagger module whose companion object supplies app-wide bindings: promo configuration, offer and
 * trial managers, analytics, permission and intro routing, navigation intents, the background job
 * creator and the tuner audio stack. Every provider here is @Singleton, so each binding is built
 * once per component and shared. Bindings chain together: the EnumIntMap feeds PromoRemoteConfig,
 * which feeds OfferManager, TrialManager and PremiumPromoController, and the two managers feed
 * JobCreatorImpl. Intents are told apart by @Named qualifiers, and the audio chain runs
 * AppAudioConfig into PdConfig and TuningPresenter plus PdConfig into TunerController. The
 * trailing functions and properties have no @Provides and just return fixed values.
 */
package org.fenrevio.shruti.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.evernote.android.job.JobCreator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import org.fenrevio.common.audio.MonoInputChannels
import org.fenrevio.common.audio.kattai.Instrument
import org.fenrevio.common.audio.kattai.KattaiPreferences
import org.fenrevio.common.audio.kattai.TuningPresenter
import org.fenrevio.common.audio.pd.AppAudioConfig
import org.fenrevio.common.audio.pd.AudioBehavior
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.audio.pd.PdException
import org.fenrevio.common.audio.pd.PdPatch
import org.fenrevio.common.audio.playback.PlaybackStateHolder
import org.fenrevio.common.audio.settings.AudioSettingsMigrations
import org.fenrevio.common.audio.settings.DefaultAudioSettings
import org.fenrevio.common.audio.troubleshoot.AudioAnalytics
import org.fenrevio.common.audio.tuner.TunerController
import org.fenrevio.common.audio.tuner.TunerSettings
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.cloud.CloudTimeRepository
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.device.SystemInfoProvider
import org.fenrevio.common.components.di.AppUpdateModule
import org.fenrevio.common.components.localstorage.PreferenceStore
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.localstorage.migration.DefaultMigration
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.promo.EnumIntMap
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher
import org.fenrevio.common.components.tuning.AppInfo
import org.fenrevio.common.components.tuning.TuningPreset
import org.fenrevio.common.components.trial.TrialManager
import org.fenrevio.shruti.analytics.AnalyticsTracker
import org.fenrevio.shruti.analytics.PromoRemoteConfig
import org.fenrevio.shruti.intro.IntroActivity
import org.fenrevio.shruti.intro.IntroRouter
import org.fenrevio.shruti.notification.ActivityClassProvider
import org.fenrevio.shruti.permission.AudioPermissionHelper
import org.fenrevio.shruti.premium.PremiumBuyDialogFragment
import org.fenrevio.shruti.premium.SwaramPackBilling
import org.fenrevio.shruti.premiumdialog.LaunchCounter
import org.fenrevio.shruti.premiumdialog.PremiumPromoController
import org.fenrevio.shruti.premiumdialog.AnalyticsTracker as StatsAnalytics
import org.fenrevio.shruti.promo.PromptType
import org.fenrevio.shruti.saavi.Saavi
import org.fenrevio.shruti.tuner.TunerActivity

@Module
abstract class AppModule : AppUpdateModule<App>() {

    companion object {

        /**
         * One shared map instance; PromoRemoteConfig writes into it, so every consumer of
         * EnumIntMap<PromptType> sees the same values.
         */
        @JvmStatic
        @Singleton
        @Provides
        fun providePromoConfig(): EnumIntMap<PromptType> = EnumIntMap()

        @JvmStatic
        @Singleton
        @Provides
        fun provideRemoteConfig(
                firebaseRemoteConfig: FirebaseRemoteConfig,
                promoConfig: EnumIntMap<PromptType>
        ): PromoRemoteConfig = PromoRemoteConfig(firebaseRemoteConfig, promoConfig)

        /**
         * Opens the preference store named "stats" with DefaultMigration. As the unqualified
         * PreferenceStore binding, this same store is also what OfferManager, TrialManager,
         * KattaiPreferences and PdConfig receive below.
         */
        @JvmStatic
        @Singleton
        @Provides
        fun provideStatsSharedPref(context: Context): PreferenceStore =
                PreferenceStore.openWrapped(context, "stats", false, DefaultMigration)

        @JvmStatic
        @Singleton
        @Provides
        fun provideStatisticsManager(statsSharedPrefs: PreferenceStore): LaunchCounter =
                LaunchCounter(statsSharedPrefs)

        /**
         * Dagger ignores provider parameter order, but the constructor call must follow
         * OfferManager's own order, which puts realtimeDatabase before remoteConfig.
         */
        @JvmStatic
        @Singleton
        @Provides
        fun provideOfferManager(
                realtimeDatabase: CloudTimeRepository,
                remoteConfig: PromoRemoteConfig,
                systemTime: SystemClock,
                appInstanceJournal: SubscriptionState,
                offerRepo: PreferenceStore
        ): OfferManager<PromptType, PromoRemoteConfig> =
                OfferManager(realtimeDatabase, remoteConfig, systemTime, appInstanceJournal, offerRepo)

        /**
         * The parameter list starts with remoteConfig, yet TrialManager is called with
         * realtimeDatabase first, matching the OfferManager call above.
         */
        @JvmStatic
        @Singleton
        @Provides
        fun provideTrialManager(
                remoteConfig: PromoRemoteConfig,
                realtimeDatabase: CloudTimeRepository,
                systemTime: SystemClock,
                appInstanceJournal: SubscriptionState,
                trialRepo: PreferenceStore
        ): TrialManager<PromptType, PromoRemoteConfig> =
                TrialManager(realtimeDatabase, remoteConfig, systemTime, appInstanceJournal, trialRepo)

        @JvmStatic
        @Singleton
        @Provides
        fun provideActivityClassProvider(): ActivityClassProvider = ActivityClassProvider()

        @JvmStatic
        @Singleton
        @Provides
        fun providePremiumManager(): SwaramPackBilling = SwaramPackBilling()

        @JvmStatic
        @Singleton
        @Provides
        fun provideAnalyticsLogger(firebaseAnalytics: FirebaseAnalytics): AnalyticsTracker =
                AnalyticsTracker(firebaseAnalytics)

        @JvmStatic
        @Singleton
        @Provides
        fun providePermissionsPresenter(
                permissionUtils: SystemInfoProvider,
                statisticsManager: LaunchCounter,
                @Named("app_settings") permissionSettingsIntent: Intent,
                analytics: AnalyticsTracker
        ): AudioPermissionHelper =
                AudioPermissionHelper(permissionUtils, statisticsManager, permissionSettingsIntent, analytics)

        @JvmStatic
        @Singleton
        @Provides
        fun providePremiumDialogLauncher(): PremiumDialogLauncher {
            // Anonymous launcher: the launcher itself is a singleton, but getActivity builds a new
            // PremiumBuyDialogFragment on every call.
            return object : PremiumDialogLauncher() {
                override fun getActivity(): DialogFragment =
                    PremiumBuyDialogFragment()
            }
        }

        /**
         * StatsAnalytics is the premiumdialog AnalyticsTracker imported under an alias. It is a
         * different type from analytics.AnalyticsTracker above, although both are built from the
         * same FirebaseAnalytics.
         */
        @JvmStatic
        @Singleton
        @Provides
        fun provideStatsAnalytics(firebaseAnalytics: FirebaseAnalytics): StatsAnalytics =
                StatsAnalytics(firebaseAnalytics)

        @JvmStatic
        @Singleton
        @Provides
        fun provideSaavi(context: Context): Saavi =
                Saavi(context)

        @Named("tuner")
        @JvmStatic
        @Singleton
        @Provides
        fun provideTunerIntent(
                applicationContext: Context): Intent {
            // Being a singleton, this one Intent object goes to every consumer, so extras added by
            // a caller stay on it for all the others.
            return Intent(applicationContext, TunerActivity::class.java).apply {
                // CLEAR_TOP reuses an existing TunerActivity and finishes the activities above it.
                // NEW_TASK allows starting it from the application Context, which is not an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        @Named("intro")
        @JvmStatic
        @Singleton
        @Provides
        fun provideIntroIntent(
                applicationContext: Context): Intent {
            // Unlike the tuner intent, no flags are set here.
            return Intent(applicationContext, IntroActivity::class.java)
        }

        @Named("app_settings")
        @JvmStatic
        @Singleton
        @Provides
        fun provideAppSettingsIntent(
                applicationContext: Context): Intent {
            // Targets the system app-details settings screen for this package; the data Uri is
            // "package:" followed by the package name.
            return Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + applicationContext.packageName)
            ).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
            }
        }

        /**
         * IntroRouter gets both named intents, so the "tuner" and "intro" qualifiers must match
         * their providers above.
         */
        @JvmStatic
        @Singleton
        @Provides
        fun provideIntroPresenter(
                statisticsManager: LaunchCounter,
                permissionsPresenter: AudioPermissionHelper,
                @Named("tuner") tunerIntent: Intent,
                @Named("intro") introIntent: Intent
        ): IntroRouter =
                IntroRouter(statisticsManager, permissionsPresenter, tunerIntent, introIntent)

        /**
         * enhancedPromoEnabled is fixed to false here; PremiumPromoController hands it straight to
         * AudioLauncher.
         */
        @JvmStatic
        @Singleton
        @Provides
        fun providePromoController(
                context: Context,
                appInfo: AppInfo,
                remoteConfig: PromoRemoteConfig,
                pdConfig: PdConfig,
                analytics: StatsAnalytics,
                premiumDialogLauncher: PremiumDialogLauncher
        ): PremiumPromoController =
                PremiumPromoController(
                        context, appInfo, remoteConfig, pdConfig, analytics, premiumDialogLauncher, enhancedPromoEnabled = false)

        /**
         * Combines TuningPreset.SHRUTI, the value of getVersionCode below and a fixed string
         * literal. Changing getVersionCode changes what AppInfo receives.
         */
        @JvmStatic
        @Singleton
        @Provides
        fun provideAppInfo(): AppInfo = AppInfo(TuningPreset.SHRUTI, getVersionCode(), "7.2.5")

        /**
         * JobCreatorImpl takes notificationAnalytics after appInstanceJournal, not in the order
         * listed here, so the call must follow the constructor's order.
         */
        @JvmStatic
        @Singleton
        @Provides
        fun provideJobCreator(
                context: Context,
                notificationAnalytics: org.fenrevio.common.components.notification.NotificationAnalytics,
                activityClassProvider: ActivityClassProvider,
                systemTime: SystemClock,
                appInstanceJournal: SubscriptionState,
                offerManager: OfferManager<PromptType, PromoRemoteConfig>,
                trialManager: TrialManager<PromptType, PromoRemoteConfig>
        ): JobCreator =
                JobCreatorImpl(context, activityClassProvider, systemTime, appInstanceJournal, notificationAnalytics,
                        offerManager, trialManager)

        /**
         * PdConfig consumes this config through providePdConfig.
         */
        @JvmStatic
        @Singleton
        @Provides
        fun provideAudioConfig(): AppAudioConfig =
                AppAudioConfig(MonoInputChannels, AudioBehavior.DYNAMIC)

        @JvmStatic
        @Singleton
        @Provides
        fun provideKattaiPreferences(sharedPref: PreferenceStore): KattaiPreferences = KattaiPreferences(sharedPref)

        @JvmStatic
        @Singleton
        @Provides
        fun provideTunerConfig(): TunerSettings {
            // Starts from the library defaults, then forces tuning on and the instrument to
            // VIOLIN, overriding whatever createDefault set.
            return TunerSettings.createDefault().apply {
                isTuningEnabled = true
                instrument = Instrument.VIOLIN
            }
        }

        @JvmStatic
        @Singleton
        @Provides
        fun provideTunerAudioEngine(
                applicationContext: Context,
                pdConfig: PdConfig,
                tunerConfig: TunerSettings,
                kattaiVM: TuningPresenter,
                audioAnalytics: AudioAnalytics,
                audioEventBus: EventBus,
                symbolEventBus: EventBus,
                playbackStatusViewModel: PlaybackStateHolder
        ): TunerController {
            // A PdException is reported as non-fatal and then rethrown, so provision still fails
            // and the injecting caller sees the exception. Other exception types pass through
            // unreported.
            try {
                return TunerController.create(applicationContext, pdConfig, tunerConfig, kattaiVM, audioAnalytics,
                        audioEventBus, symbolEventBus, playbackStatusViewModel)
            } catch (e: PdException) {
                ErrorReporter.reportNonFatal(
                        e, "Failed to load or init pd patch"
                )
                throw e
            }
        }

        @JvmStatic
        @Singleton
        @Provides
        fun provideAudioSettings(): DefaultAudioSettings = DefaultAudioSettings()

        @JvmStatic
        @Singleton
        @Provides
        fun provideAudioOutput(): AudioSettingsMigrations = AudioSettingsMigrations()

        @JvmStatic
        @Singleton
        @Provides
        fun provideKattaiViewModel(kattaiPreferences: KattaiPreferences): TuningPresenter = TuningPresenter(kattaiPreferences)

        @JvmStatic
        @Singleton
        @Provides
        fun providePdConfig(
                applicationContext: Context,
                appAudioConfig: AppAudioConfig,
                audioSharedPref: PreferenceStore
        ): PdConfig {
            // Fixes the patch to PdPatch.TUNER. TunerController here and TunerRecorder in
            // AppServicesModule both receive this same PdConfig.
            return PdConfig(applicationContext, appAudioConfig, audioSharedPref, PdPatch.TUNER)
        }

        /**
         * Plain helpers, not bindings: each call returns the same constant, and provideAppInfo
         * reads getVersionCode.
         */
        fun getVersionCode(): Int = 102

        val minSdkVersion: Int
            get() = 21

        fun getMaxOfferDays(): Int = 36

        val isOfflineMode: Boolean
            get() = false

        val isTunerPremium: Boolean
            get() = false

        val isTrialEnabled: Boolean
            get() = true

        val isDebugMode: Boolean
            get() = false

        val isSubscriptionsEnabled: Boolean
            get() = false
    }
}
