/*
 * Builds the app's dependency graph with Dagger and hands the objects to the App, a messaging
 * service, activities and fragments. A static factory creates the component from an App, and the
 * constructor runs initialize, which wires every app-wide provider, most of them wrapped in
 * DoubleCheck so each object is built on its first get() and then shared. inject(App) pulls
 * several of these singletons and installs a DispatchingAndroidInjector whose class map leads to
 * small subcomponents, one per injected object. The IntroActivity and TunerActivity subcomponents
 * add their own per-activity singletons and larger maps covering their fragments and screens.
 */
package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import org.fenrevio.common.audio.kattai.KattaiPreferences;
import org.fenrevio.common.audio.kattai.TuningDialogFragment;
import org.fenrevio.common.audio.kattai.TuningFragmentBinder;
import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.audio.pd.AudioSettingsFragment;
import org.fenrevio.common.audio.pd.PdConfig;
import org.fenrevio.common.audio.pd.AppAudioConfig;
import org.fenrevio.common.audio.pd.AudioSettings;
import org.fenrevio.common.audio.pd.AudioSettingsFragmentInjector;
import org.fenrevio.common.audio.playback.PlaybackStateHolder;
import org.fenrevio.common.audio.settings.AudioSettingsMigrations;
import org.fenrevio.common.audio.settings.DefaultAudioSettings;
import org.fenrevio.common.audio.troubleshoot.AudioAnalytics;
import org.fenrevio.common.audio.tuner.TunerController;
import org.fenrevio.common.audio.tuner.TunerRecorder;
import org.fenrevio.common.audio.tuner.TunerSettings;
import org.fenrevio.common.audio.volume.VolumeFragment;
import org.fenrevio.common.audio.volume.VolumeFragmentBinder;
import org.fenrevio.common.audio.volume.VolumeViewModel;
import org.fenrevio.common.components.about.AboutActivity;
import org.fenrevio.common.components.about.AboutActivityInjector;
import org.fenrevio.common.components.about.AboutOptions;
import org.fenrevio.common.components.tuning.AppInfo;
import org.fenrevio.common.components.tuning.ComponentInjector;
import org.fenrevio.common.components.tuning.InAppUpdateAnalytics;
import org.fenrevio.common.components.tuning.InAppUpdateActivityInjector;
import org.fenrevio.common.components.billing.InAppInventory;
import org.fenrevio.common.components.billing.SubscriptionInventory;
import org.fenrevio.common.components.bottomsheet.BottomSheetManager;
import org.fenrevio.common.components.cloud.CloudStorageUploader;
import org.fenrevio.common.components.cloud.CloudTimeRepository;
import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.cloud.FetchStatusObservable;
import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.common.components.device.PerformanceProfile;
import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.device.SystemInfoProvider;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.migration.MigrationSelector;
import org.fenrevio.common.components.notification.ActionActivity;
import org.fenrevio.common.components.notification.ActionActivityInjector;
import org.fenrevio.common.components.notification.NotificationAnalytics;
import org.fenrevio.common.components.notification.NotificationConfigurator;
import org.fenrevio.common.components.notification.TopicSubscriber;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.promo.EnumIntMap;
import org.fenrevio.common.components.promo.GetAppPromptMembers;
import org.fenrevio.common.components.promo.PremiumOfferMembers;
import org.fenrevio.common.components.promo.PremiumOfferEventLogger;
import org.fenrevio.common.components.promo.PromoEventLogger;
import org.fenrevio.common.components.promo.PromoInjector;
import org.fenrevio.common.components.promo.PromoManager;
import org.fenrevio.common.components.promo.RatingPromptDialog;
import org.fenrevio.common.components.promo.RatingPromptMembers;
import org.fenrevio.common.components.promo.SadhakamScreen;
import org.fenrevio.common.components.promo.ShrutiBoxScreen;
import org.fenrevio.common.components.ragasiyam.PremiumActivityInjector;
import org.fenrevio.common.components.ragasiyam.Analytics;
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher;
import org.fenrevio.common.components.ragasiyam.PremiumFeedback;
import org.fenrevio.common.components.ragasiyam.PremiumDialogFragmentInjector;
import org.fenrevio.common.components.ragasiyam.PremiumMenuIconUpdater;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.common.components.ragasiyam.PremiumSession;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.common.components.ragasiyam.PremiumDialogFragment.PremiumDialogAnalytics;
import org.fenrevio.common.components.trial.TrialManager;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shruti.binding.TunerContentBinding;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.debug.DeviceInfo;
import org.fenrevio.shruti.debug.DebugFragment;
import org.fenrevio.shruti.debug.DebugFragmentInjector;
import org.fenrevio.shruti.intro.IllustrationFragment;
import org.fenrevio.shruti.intro.IntroActivity;
import org.fenrevio.shruti.intro.IntroActivityMembersInjector;
import org.fenrevio.shruti.intro.IllustrationFragmentMembersInjector;
import org.fenrevio.shruti.intro.IntroPageState;
import org.fenrevio.shruti.intro.IntroRouter;
import org.fenrevio.shruti.intro.KattaiPage;
import org.fenrevio.shruti.intro.ListenPage;
import org.fenrevio.shruti.intro.WelcomeFragmentMembersInjector;
import org.fenrevio.shruti.intro.PlayPage;
import org.fenrevio.shruti.intro.SplashScreenActivity;
import org.fenrevio.shruti.intro.SplashScreenMembersInjector;
import org.fenrevio.shruti.intro.WelcomeFragment;
import org.fenrevio.shruti.intro.WelcomePage;
import org.fenrevio.shruti.notification.ActivityClassProvider;
import org.fenrevio.shruti.notification.FCMService;
import org.fenrevio.shruti.notification.FCMServiceInjector;
import org.fenrevio.shruti.permission.AudioPermissionHelper;
import org.fenrevio.shruti.premium.PremiumBottomSheetViewModel;
import org.fenrevio.shruti.premium.PremiumBuyDialogFragment;
import org.fenrevio.shruti.premium.PremiumInjector;
import org.fenrevio.shruti.premium.PremiumOfferFlow;
import org.fenrevio.shruti.premium.SwaramPackBilling;
import org.fenrevio.shruti.premium.TrialStatusViewModel;
import org.fenrevio.shruti.premiumdialog.LaunchCounter;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;
import org.fenrevio.shruti.promo.PremiumPromoDialogFragment;
import org.fenrevio.shruti.promo.PremiumPromoMembersInjector;
import org.fenrevio.shruti.promo.PromptType;
import org.fenrevio.shruti.saavi.Saavi;
import org.fenrevio.shruti.swaram.ChalaSwaramsFragment;
import org.fenrevio.shruti.swaram.ChalaSwaramsFragmentInjector;
import org.fenrevio.shruti.swaram.SwaramFragment;
import org.fenrevio.shruti.swaram.SwaramFragmentInjector;
import org.fenrevio.shruti.tuner.HelpFragment;
import org.fenrevio.shruti.tuner.HelpFragmentInjector;
import org.fenrevio.shruti.tuner.SwaraAnimationController;
import org.fenrevio.shruti.tuner.TunerActivity;
import org.fenrevio.shruti.tuner.TunerActivityInjector;
import org.fenrevio.shruti.tuner.TunerState;
import org.fenrevio.shruti.tuner.TunerViewModel;

/**
 * Dagger implementation of {@link AppComponent}, with subcomponents for the app's services,
 * activities and fragments.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Seven fields share the type Provider<PreferenceStore>, and each holds a separate singleton.
     * Six come from different factories fed the context and migrationSelectorProvider. Consumers
     * are matched by field, not by type: this one reaches only OfferProviderFactory,
     * settingsStoreProvider only SubscriptionState, thirdStorageProvider only TrialManager,
     * altStorageProvider only PdConfig, secondStorageProvider only PromoManager, and
     * storageProvider both KattaiPreferences and VolumeViewModel. Passing the wrong field still
     * compiles and hands the consumer a different store instance.
     */
    private Provider<PreferenceStore> localStorageProvider;
    /**
     * One VolumeViewModel serves the whole graph. TunerViewModelFactory receives this provider and
     * every VolumeFragment is injected from it, so the fragment and each TunerActivity's view
     * model see the same instance, and whatever it holds outlives any single activity.
     */
    private Provider<VolumeViewModel> volumeControllerProvider;
    /**
     * Shared OfferManager singleton. It goes to the JobCreator, FCMService, both PurchaseViewModel
     * and FetchManager factories, TunerActivity, DebugFragment and PremiumPromoDialogFragment, so
     * all of them work on one instance.
     */
    private Provider<OfferManager<PromptType, PromoRemoteConfig>> offerProvider;
    private Provider<PreferenceStore> secondStorageProvider;
    private Provider<PreferenceStore> thirdStorageProvider;
    private Provider<com.google.firebase.storage.FirebaseStorage> firebaseStorageProvider;
    /**
     * Shared TrialManager. It is built from the same PromoRemoteConfig, cloud time repository,
     * clock and SubscriptionState as OfferManager, but uses thirdStorageProvider as its store.
     */
    private Provider<TrialManager<PromptType, PromoRemoteConfig>> trialManagerProvider;
    private Provider<CloudStorageUploader> cloudStorageProvider;
    /**
     * App-level JobCreator that injectApp installs. Both activity subcomponents declare their own
     * field with this same name.
     */
    private Provider<com.evernote.android.job.JobCreator> jobManagerProvider;
    /**
     * This Boolean is read only when an About subcomponent builds its AboutOptions.
     */
    private Provider<Boolean> aboutFlagProvider;
    /**
     * These seven builder providers, like every subcomponent builder provider in this file, are
     * plain anonymous Providers rather than DoubleCheck. Each get() returns a new builder, so each
     * injected object gets its own subcomponent and its own subcomponent-scoped instances.
     */
    private Provider<FcmServiceSubcomponent.Builder> fcmServiceSubcomponentBuilderProvider;
    private Provider<SplashSubcomponent.Builder> splashSubcomponentBuilderProvider;
    private Provider<IntroActivitySubcomponent.Builder> introSubcomponentBuilderProvider;
    private Provider<TunerActivitySubcomponent.Builder> tunerActivitySubcomponentBuilderProvider;
    private Provider<AboutSubcomponent.Builder> aboutSubcomponentBuilderProvider;
    private Provider<ActionSubcomponent.Builder> actionSubcomponentBuilderProvider;
    private Provider<PdSubcomponent.Builder> pdSubcomponentBuilderProvider;
    private Provider<PreferenceStore> preferenceStoreProvider;
    private Provider<LaunchCounter> launchCounterProvider;
    private Provider<SystemInfoProvider> systemInfoProvider;
    /**
     * One of three Intent providers. This one comes from AppSettingsIntentFactory and is read only
     * by AudioPermissionHelper's factory.
     */
    private Provider<Intent> intentProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<AudioPermissionHelper> audioPermissionHelperProvider;
    private Provider<Intent> introIntentProvider;
    private Provider<Intent> launchIntentProvider;
    private Provider<IntroRouter> introRouterProvider;
    private Provider<AppInfo> appInfoProvider;
    /**
     * Billing singleton from a no-argument factory. InAppInventory, SubscriptionInventory and both
     * PurchaseViewModel factories take it.
     */
    private Provider<SwaramPackBilling> swaramPackBillingProvider;
    private Provider<Saavi> saaviProvider;
    private Provider<String> apiKeyProvider;
    private Provider<String> secretKeyProvider;
    private Provider<App> appProvider;
    private Provider<String> tokenProvider;
    private Provider<Application> applicationProvider;
    private Provider<org.solovyev.android.checkout.Billing> checkoutProvider;
    private Provider<Context> contextProvider;
    private Provider<InAppInventory> inAppInventoryProvider;
    private Provider<FirebaseMessaging> firebaseMessagingProvider;
    private Provider<SubscriptionInventory> subscriptionInventoryProvider;
    private Provider<Integer> intSettingThirdProvider;
    /**
     * This Boolean is consumed only by PremiumPresenterFactory, in the intro and tuner
     * subcomponents.
     */
    private Provider<Boolean> booleanSettingProvider;
    private Provider<Integer> intSettingProvider;
    /**
     * User singleton. Besides the purchase, bottom sheet and trial status factories,
     * TunerViewModel and four fragments receive it directly.
     */
    private Provider<User> userProvider;
    private Provider<Integer> intSettingSecondProvider;
    private Provider<AppAudioConfig> appAudioConfigProvider;
    private Provider<TopicSubscriber> topicSubscriberProvider;
    private Provider<PreferenceStore> altStorageProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<PdConfig> pdConfigSourceProvider;
    private Provider<NotificationAnalytics> notificationAnalyticsProvider;
    /**
     * A second AnalyticsTracker type, from the premiumdialog package, distinct from the one behind
     * analyticsTrackerProvider. Only PremiumDialogFactory reads it.
     */
    private Provider<org.fenrevio.shruti.premiumdialog.AnalyticsTracker> premiumAnalyticsProvider;
    private Provider<ActivityClassProvider> activityClassProvider;
    private Provider<PremiumDialogLauncher> premiumDialogLauncherProvider;
    private Provider<SystemClock> systemClockProvider;
    /**
     * PremiumPromoController is the most widely used singleton in this graph. IntroActivity,
     * TunerActivity, AboutActivity, ActionActivity, AudioSettingsFragment and six of
     * TunerActivity's twelve fragment subcomponents receive it. The feedback, purchase and bottom
     * sheet factories of both activity subcomponents also take it as a dependency.
     */
    private Provider<PremiumPromoController> premiumPromoControllerProvider;
    private Provider<AudioSettingsMigrations> audioSettingsMigrationsProvider;
    private Provider<TrialViewModel> trialViewModelProvider;
    private Provider<DefaultAudioSettings> defaultAudioSettingsProvider;
    /**
     * FetchStatusObservable is built from SubscriptionState alone. Both premium bottom sheet view
     * models, TunerActivity and PremiumBuyDialogFragment all receive this one instance.
     */
    private Provider<FetchStatusObservable> fetchStatusProvider;
    private Provider<MigrationSelector> migrationSelectorProvider;
    private Provider<PreferenceStore> storageProvider;
    private Provider<PreferenceStore> settingsStoreProvider;
    private Provider<KattaiPreferences> audioPlayerProvider;
    /**
     * A single SubscriptionState sits behind the cloud time repository, offers, trials,
     * JobCreator, InAppInventory, User, TrialViewModel, FetchStatusObservable and both
     * PurchaseViewModels. It is also set on the App and on TunerActivity, and its own store is
     * settingsStoreProvider.
     */
    private Provider<SubscriptionState> subscriptionStateProvider;
    private Provider<TuningPresenter> tuningPresenterProvider;
    private Provider<FirebaseAuth> firebaseAuthProvider;
    private Provider<com.google.android.play.core.appupdate.AppUpdateManager> appUpdateManagerProvider;
    private Provider<com.google.firebase.database.FirebaseDatabase> firebaseDatabaseProvider;
    private Provider<InAppUpdateAnalytics> inAppUpdateAnalyticsProvider;
    /**
     * AudioSessionState singleton built from the context. Its consumers include the App, the cloud
     * time repository, PerformanceProfile, VolumeViewModel, each activity's PremiumSession and
     * DebugFragment's DeviceInfo.
     */
    private Provider<AudioSessionState> prefsProvider;
    private Provider<TunerSettings> tunerSettingsProvider;
    /**
     * Boolean from BooleanFlagFactory with three consumers: the cloud time repository, the
     * FirebaseRemoteConfigSettings factory and PerformanceProfile.
     */
    private Provider<Boolean> remoteConfigEnabledProvider;
    private Provider<AudioAnalytics> audioAnalyticsProvider;
    private Provider<CloudTimeRepository> cloudTimeRepositoryProvider;
    private Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
    private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings> firebaseRemoteConfigProvider;
    private Provider<org.greenrobot.eventbus.EventBus> secondaryEventBusProvider;
    private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;
    private Provider<PlaybackStateHolder> playbackStateProvider;
    /**
     * EnumIntMap keyed by PromptType, read only by AppConfigFactory when it builds
     * PromoRemoteConfig.
     */
    private Provider<EnumIntMap<PromptType>> promoCountsProvider;
    /**
     * One TunerController serves the app. Every TunerActivity subcomponent's TunerViewModel and
     * every DebugFragment's TunerRecorder receive this same instance, and DebugFragment also gets
     * it directly.
     */
    private Provider<TunerController> tunerControllerProvider;
    private Provider<PromoRemoteConfig> promoRemoteConfigProvider;
    private Provider<PerformanceProfile> performanceProfileProvider;
    /**
     * AudioSettings singleton built from the context and PdConfig. Only AudioSettingsFragment
     * receives it.
     */
    private Provider<AudioSettings> pdEngineProvider;

    /**
     * Returns a new DispatchingAndroidInjector on every call, built from a freshly filled
     * seven-entry class map. The string-keyed map is empty, so only the class keys take part in
     * lookups. An object whose class has no entry cannot be injected through the result.
     */
    private DispatchingAndroidInjector<Object> dispatchingInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Public entry point. Each create(App) on the returned builder makes a separate
     * AppComponentImpl, so two calls give two graphs that share no singletons.
     */
    public static AppComponent.Factory factory() {
        return new AppComponentBuilder();
    }

    /**
     * Assignments run in dependency order because each factory call receives the current value of
     * earlier provider fields. Moving a line above the one that assigns a provider it passes would
     * hand that factory null. DoubleCheck.provider only wraps; the wrapped factory's get() first
     * runs when the wrapper's get() is called from one of the inject methods.
     */
    @SuppressWarnings("unchecked")
    private void initialize(App app) {
        // Holds the App given to create; InstanceFactory hands back that same object on every
        // get().
        this.appProvider = InstanceFactory.create(app);
        // The raw cast reuses the App provider as a Provider<Application>.
        // ApplicationContextFactory, its only reader, therefore gets the same App object.
        this.applicationProvider = DoubleCheck.provider((Provider) this.appProvider);
        // The shared Context comes from the App, not from any activity, and many factories here
        // and in the subcomponents take it.
        this.contextProvider = DoubleCheck.provider(org.fenrevio.common.components.di.ApplicationContextFactory.create(this.applicationProvider));
        this.firebaseMessagingProvider = DoubleCheck.provider(org.fenrevio.common.components.di.MessagingFactory.create());
        this.intSettingThirdProvider = DoubleCheck.provider(IntSettingThirdFactory.create());
        this.intSettingProvider = DoubleCheck.provider(IntSettingFactory.create());
        this.intSettingSecondProvider = DoubleCheck.provider(IntSettingSecondFactory.create());
        // The three Integer settings are all Provider<Integer> and are matched by position only:
        // min SDK, app version code, min app version. Swapping them still compiles but hands
        // TopicSubscriber different values.
        this.topicSubscriberProvider = DoubleCheck.provider(org.fenrevio.common.components.di.TopicSubscriberFactory.create(this.contextProvider, this.firebaseMessagingProvider, this.intSettingProvider, this.intSettingSecondProvider, this.intSettingThirdProvider));
        // FirebaseAnalytics singleton built from the context. It backs NotificationAnalytics,
        // AnalyticsTracker, the premiumdialog AnalyticsTracker, InAppUpdateAnalytics and
        // AudioAnalytics. In the activity subcomponents it also backs each Analytics service and
        // TunerActivity's three loggers.
        this.firebaseAnalyticsProvider = DoubleCheck.provider(org.fenrevio.common.components.di.FirebaseAnalyticsFactory.create(this.contextProvider));
        this.notificationAnalyticsProvider = DoubleCheck.provider(org.fenrevio.common.components.di.NotificationAnalyticsFactory.create(this.firebaseAnalyticsProvider));
        // ActivityClassProvider from a no-argument factory, shared by the JobCreator, FCMService,
        // DebugFragment and ActionActivity.
        this.activityClassProvider = DoubleCheck.provider(ActivityClassProviderFactory.getInstance());
        // SystemClock singleton shared by offers, trials, the JobCreator, InAppInventory,
        // TrialViewModel, PromoManager, FCMService and DebugFragment.
        this.systemClockProvider = DoubleCheck.provider(org.fenrevio.common.components.di.SettingsFactory.create());
        this.audioSettingsMigrationsProvider = DoubleCheck.provider(AudioConfigFactory.create());
        this.defaultAudioSettingsProvider = DoubleCheck.provider(AudioSessionFactory.getInstance());
        // AudioSettingsMigrations and DefaultAudioSettings feed one MigrationSelector. That single
        // selector is passed to all six migration-aware PreferenceStore factories in this method.
        this.migrationSelectorProvider = DoubleCheck.provider(org.fenrevio.common.components.di.StoreFactory.create(this.audioSettingsMigrationsProvider, this.defaultAudioSettingsProvider));
        this.settingsStoreProvider = DoubleCheck.provider(org.fenrevio.common.components.di.LocalStoreSecondaryFactory.create(this.contextProvider, this.migrationSelectorProvider));
        // ConfigFlagFactory.create() is passed without DoubleCheck, here and again for
        // userProvider. SubscriptionState and User therefore each hold their own unscoped
        // provider, and every get() on one asks the factory again.
        this.subscriptionStateProvider = DoubleCheck.provider(org.fenrevio.common.components.di.SubscriptionStateFactory.create(this.contextProvider, this.settingsStoreProvider, ConfigFlagFactory.create()));
        this.firebaseAuthProvider = DoubleCheck.provider(org.fenrevio.common.components.di.AuthFactory.create());
        this.firebaseDatabaseProvider = DoubleCheck.provider(org.fenrevio.common.components.di.DatabaseFactory.create());
        this.prefsProvider = DoubleCheck.provider(org.fenrevio.common.components.di.PrefsFactory.create(this.contextProvider));
        this.remoteConfigEnabledProvider = DoubleCheck.provider(BooleanFlagFactory.getInstance());
        // The cloud time repository combines FirebaseAuth, FirebaseDatabase, the AudioSessionState
        // singleton, SubscriptionState and the Boolean flag. Offers and trials take it, and
        // injectApp sets it on the App as its cloud service.
        this.cloudTimeRepositoryProvider = DoubleCheck.provider(org.fenrevio.common.components.di.CloudFactory.create(this.firebaseAuthProvider, this.firebaseDatabaseProvider, this.prefsProvider, this.subscriptionStateProvider, this.remoteConfigEnabledProvider));
        // Builds FirebaseRemoteConfigSettings from the Boolean flag. The next line turns these
        // settings into the shared FirebaseRemoteConfig, so this field must be assigned first.
        this.firebaseRemoteConfigProvider = DoubleCheck.provider(org.fenrevio.common.components.di.RemoteConfigFlagFactory.create(this.remoteConfigEnabledProvider));
        this.remoteConfigProvider = DoubleCheck.provider(org.fenrevio.common.components.di.RemoteConfigFactory.create(this.firebaseRemoteConfigProvider));
        this.promoCountsProvider = DoubleCheck.provider(StateHolderFactory.create());
        // PromoRemoteConfig combines FirebaseRemoteConfig with the PromptType map. Offers, trials,
        // PremiumPromoController, FCMService, TunerActivity and DebugFragment all read this one
        // instance.
        this.promoRemoteConfigProvider = DoubleCheck.provider(AppConfigFactory.create(this.remoteConfigProvider, this.promoCountsProvider));
        this.localStorageProvider = DoubleCheck.provider(org.fenrevio.common.components.di.LocalStoreFactory.create(this.contextProvider, this.migrationSelectorProvider));
        // OfferProviderFactory takes cloud time, config, clock, state and store, in that order.
        // TrialManagerFactory, two lines down, takes config before cloud time. The first four
        // arguments have distinct types, so swapping them fails to compile; only the
        // PreferenceStore argument can be exchanged silently.
        this.offerProvider = DoubleCheck.provider(OfferProviderFactory.create(this.cloudTimeRepositoryProvider, this.promoRemoteConfigProvider, this.systemClockProvider, this.subscriptionStateProvider, this.localStorageProvider));
        this.thirdStorageProvider = DoubleCheck.provider(org.fenrevio.common.components.di.ThirdStorageFactory.create(this.contextProvider, this.migrationSelectorProvider));
        this.trialManagerProvider = DoubleCheck.provider(TrialManagerFactory.create(this.promoRemoteConfigProvider, this.cloudTimeRepositoryProvider, this.systemClockProvider, this.subscriptionStateProvider, this.thirdStorageProvider));
        // The JobCreator is built from seven singletons, including offers and trials. This is the
        // app-level instance that injectApp installs.
        this.jobManagerProvider = DoubleCheck.provider(JobCreatorFactory.create(this.contextProvider, this.notificationAnalyticsProvider, this.activityClassProvider, this.systemClockProvider, this.subscriptionStateProvider, this.offerProvider, this.trialManagerProvider));
        this.fcmServiceSubcomponentBuilderProvider = new Provider<FcmServiceSubcomponent.Builder>() {
            @Override
            public FcmServiceSubcomponent.Builder get() {
                return new FcmServiceSubcomponentBuilder();
            }
        };
        this.splashSubcomponentBuilderProvider = new Provider<SplashSubcomponent.Builder>() {
            @Override
            public SplashSubcomponent.Builder get() {
                return new SplashSubcomponentBuilder();
            }
        };
        this.introSubcomponentBuilderProvider = new Provider<IntroActivitySubcomponent.Builder>() {
            @Override
            public IntroActivitySubcomponent.Builder get() {
                return new IntroActivitySubcomponentBuilder();
            }
        };
        this.tunerActivitySubcomponentBuilderProvider = new Provider<TunerActivitySubcomponent.Builder>() {
            @Override
            public TunerActivitySubcomponent.Builder get() {
                return new TunerActivitySubcomponentBuilder();
            }
        };
        this.aboutSubcomponentBuilderProvider = new Provider<AboutSubcomponent.Builder>() {
            @Override
            public AboutSubcomponent.Builder get() {
                return new AboutSubcomponentBuilder();
            }
        };
        this.actionSubcomponentBuilderProvider = new Provider<ActionSubcomponent.Builder>() {
            @Override
            public ActionSubcomponent.Builder get() {
                return new ActionSubcomponentBuilder();
            }
        };
        this.pdSubcomponentBuilderProvider = new Provider<PdSubcomponent.Builder>() {
            @Override
            public PdSubcomponent.Builder get() {
                return new PdSubcomponentBuilder();
            }
        };
        // Seventh PreferenceStore singleton, and the only one built from the context alone with no
        // MigrationSelector. LaunchCounter is its sole reader.
        this.preferenceStoreProvider = DoubleCheck.provider(LocalStorageFactory.create(this.contextProvider));
        // One LaunchCounter is shared by AudioPermissionHelper, IntroRouter and
        // SplashScreenActivity, so all three work on the same instance.
        this.launchCounterProvider = DoubleCheck.provider(LaunchCounterFactory.create(this.preferenceStoreProvider));
        this.systemInfoProvider = DoubleCheck.provider(org.fenrevio.common.components.di.EventBusFactory.create(this.contextProvider));
        this.intentProvider = DoubleCheck.provider(AppSettingsIntentFactory.create(this.contextProvider));
        this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsFactory.create(this.firebaseAnalyticsProvider));
        // AudioPermissionHelper joins SystemInfoProvider, LaunchCounter, the app-settings Intent
        // and AnalyticsTracker. The same helper reaches IntroRouter, IntroActivity and the four
        // intro page models.
        this.audioPermissionHelperProvider = DoubleCheck.provider(ModelFactory.create(this.systemInfoProvider, this.launchCounterProvider, this.intentProvider, this.analyticsTrackerProvider));
        // Unlike its neighbours, introIntentProvider is not wrapped in DoubleCheck. Each get()
        // asks IntentFactory for an Intent again, while launchIntentProvider on the next line
        // always returns one shared Intent.
        this.introIntentProvider = IntentFactory.create(this.contextProvider);
        this.launchIntentProvider = DoubleCheck.provider(LaunchIntentFactory.create(this.contextProvider));
        // SplashScreenActivity receives IntroRouter as its next-intent factory. The router gets
        // the shared launch Intent and the unscoped intro Intent provider, so any Intent it asks
        // of the latter is new each time.
        this.introRouterProvider = DoubleCheck.provider(IntroRouterFactory.create(this.launchCounterProvider, this.audioPermissionHelperProvider, this.launchIntentProvider, this.introIntentProvider));
        this.appInfoProvider = DoubleCheck.provider(ServiceFactory.getInstance());
        this.swaramPackBillingProvider = DoubleCheck.provider(PremiumFactory.getInstance());
        this.saaviProvider = DoubleCheck.provider(SaaviFactory.create(this.contextProvider));
        this.apiKeyProvider = DoubleCheck.provider(org.fenrevio.common.components.di.ApiKeyFactory.create(this.saaviProvider));
        this.secretKeyProvider = DoubleCheck.provider(org.fenrevio.common.components.di.SecretKeyFactory.create(this.saaviProvider));
        this.tokenProvider = DoubleCheck.provider(org.fenrevio.common.components.di.TokenFactory.create(this.saaviProvider));
        // The three String providers are all derived from the same Saavi instance and are matched
        // to CheckoutFactory by position. Their order must match the factory's parameter
        // order, because the compiler cannot tell them apart.
        this.checkoutProvider = DoubleCheck.provider(org.fenrevio.common.components.di.CheckoutFactory.create(this.contextProvider, this.apiKeyProvider, this.secretKeyProvider, this.tokenProvider));
        // InAppInventory joins the context, SubscriptionState, clock and billing singleton. It is
        // injected into TunerActivity, PremiumBuyDialogFragment and PremiumOfferFlow, and it feeds
        // the trial status, purchase and bottom sheet factories.
        this.inAppInventoryProvider = DoubleCheck.provider(org.fenrevio.common.components.di.SyncManagerFactory.create(this.contextProvider, this.subscriptionStateProvider, this.systemClockProvider, this.swaramPackBillingProvider));
        // SubscriptionInventory depends only on the billing singleton and is read only by the two
        // PurchaseViewModel factories.
        this.subscriptionInventoryProvider = DoubleCheck.provider(org.fenrevio.common.components.di.ServiceFactory.create(this.swaramPackBillingProvider));
        this.booleanSettingProvider = DoubleCheck.provider(BooleanSettingFactory.create());
        // The fully qualified RagasiyamFactory here builds User. The unqualified RagasiyamFactory
        // in the activity subcomponents is a different class that builds PremiumSession, and only
        // the package prefix keeps the two apart.
        this.userProvider = DoubleCheck.provider(org.fenrevio.common.components.di.RagasiyamFactory.create(this.subscriptionStateProvider, ConfigFlagFactory.create()));
        // AppAudioConfig comes from a no-argument getInstance and is read only by PdConfigFactory.
        this.appAudioConfigProvider = DoubleCheck.provider(PdEngineFactory.getInstance());
        this.altStorageProvider = DoubleCheck.provider(org.fenrevio.common.components.di.AltStorageFactory.create(this.contextProvider, this.migrationSelectorProvider));
        // PdConfig joins the context, AppAudioConfig and altStorageProvider.
        // PremiumPromoController, TunerController, the AudioSettings engine and DebugFragment's
        // recorder all share it.
        this.pdConfigSourceProvider = DoubleCheck.provider(PdConfigFactory.create(this.contextProvider, this.appAudioConfigProvider, this.altStorageProvider));
        this.premiumAnalyticsProvider = DoubleCheck.provider(StatsAnalyticsFactory.create(this.firebaseAnalyticsProvider));
        this.premiumDialogLauncherProvider = DoubleCheck.provider(PremiumDialogLauncherFactory.create());
        // PremiumPromoController takes six inputs of distinct types. They include the
        // premiumdialog AnalyticsTracker and the PremiumDialogLauncher from the two previous
        // lines, so those fields must be assigned first.
        this.premiumPromoControllerProvider = DoubleCheck.provider(PremiumDialogFactory.create(this.contextProvider, this.appInfoProvider, this.promoRemoteConfigProvider, this.pdConfigSourceProvider, this.premiumAnalyticsProvider, this.premiumDialogLauncherProvider));
        // TrialViewModel is built from the context, SubscriptionState and the clock. One instance
        // goes to both FetchManagers, the trial status and bottom sheet view models,
        // IntroActivity, TunerActivity and PremiumBuyDialogFragment.
        this.trialViewModelProvider = DoubleCheck.provider(org.fenrevio.common.components.di.TrialViewModelFactory.create(this.contextProvider, this.subscriptionStateProvider, this.systemClockProvider));
        this.fetchStatusProvider = DoubleCheck.provider(org.fenrevio.common.components.di.CloudServiceFactory.create(this.subscriptionStateProvider));
        this.storageProvider = DoubleCheck.provider(org.fenrevio.common.components.di.PrefsStoreFactory.create(this.contextProvider, this.migrationSelectorProvider));
        // The chain runs from storageProvider to KattaiPreferences to TuningPresenter. The
        // presenter singleton built on the next line reaches IntroActivity, TuningDialogFragment,
        // TunerController, TunerViewModel and DebugFragment's recorder.
        this.audioPlayerProvider = DoubleCheck.provider(AudioPlayerFactory.create(this.storageProvider));
        this.tuningPresenterProvider = DoubleCheck.provider(AudioPlayerHolderFactory.create(this.audioPlayerProvider));
        this.appUpdateManagerProvider = DoubleCheck.provider(org.fenrevio.common.components.di.ContextServiceFactory.create(this.contextProvider));
        this.inAppUpdateAnalyticsProvider = DoubleCheck.provider(org.fenrevio.common.components.di.InAppUpdateAnalyticsFactory.create(this.firebaseAnalyticsProvider));
        // TunerSettings from a no-argument factory, read by TunerController, the recorder and
        // DebugFragment.
        this.tunerSettingsProvider = DoubleCheck.provider(TunerEngineFactory.create());
        // AudioAnalytics takes the context as well as FirebaseAnalytics. TunerController and
        // VolumeViewModel share it.
        this.audioAnalyticsProvider = DoubleCheck.provider(org.fenrevio.common.audio.AudioAnalyticsFactory.create(this.contextProvider, this.firebaseAnalyticsProvider));
        this.eventBusProvider = DoubleCheck.provider(org.fenrevio.common.audio.EventBusFactory.getInstance());
        this.secondaryEventBusProvider = DoubleCheck.provider(org.fenrevio.common.audio.SecondaryEventBusFactory.getInstance());
        // This getInstance comes from the audio package's AudioSessionFactory, a different class
        // from the unqualified AudioSessionFactory that supplies DefaultAudioSettings. The
        // PlaybackStateHolder it yields is shared by TunerController and TunerViewModel.
        this.playbackStateProvider = DoubleCheck.provider(org.fenrevio.common.audio.AudioSessionFactory.getInstance());
        // eventBusProvider and secondaryEventBusProvider have the same type and are two separate
        // singletons. AudioTunerFactory and TunerRecorderFactory both take them in this
        // order, primary first. Swapping them compiles and silently crosses the buses.
        this.tunerControllerProvider = DoubleCheck.provider(AudioTunerFactory.create(this.contextProvider, this.pdConfigSourceProvider, this.tunerSettingsProvider, this.tuningPresenterProvider, this.audioAnalyticsProvider, this.eventBusProvider, this.secondaryEventBusProvider, this.playbackStateProvider));
        // Two classes named VolumeControllerFactory are in use, and only the package prefix
        // separates them. This one builds PerformanceProfile from the Boolean flag and
        // AudioSessionState; the next line's builds VolumeViewModel.
        this.performanceProfileProvider = DoubleCheck.provider(org.fenrevio.common.components.di.VolumeControllerFactory.create(this.remoteConfigEnabledProvider, this.prefsProvider));
        // VolumeViewModel joins PerformanceProfile, AudioSessionState, storageProvider and
        // AudioAnalytics. Its storageProvider is the same store KattaiPreferences uses.
        this.volumeControllerProvider = DoubleCheck.provider(org.fenrevio.common.audio.VolumeControllerFactory.create(this.performanceProfileProvider, this.prefsProvider, this.storageProvider, this.audioAnalyticsProvider));
        // The last migration-aware store, read only by each TunerActivity subcomponent's
        // PromoManager.
        this.secondStorageProvider = DoubleCheck.provider(org.fenrevio.common.components.di.SecondStorageFactory.create(this.contextProvider, this.migrationSelectorProvider));
        this.firebaseStorageProvider = DoubleCheck.provider(org.fenrevio.common.components.di.StorageFactory.create());
        // CloudStorageUploader wraps the FirebaseStorage singleton. Only DebugFragment's
        // TunerRecorder takes it.
        this.cloudStorageProvider = DoubleCheck.provider(org.fenrevio.common.components.di.CloudStorageFactory.create(this.firebaseStorageProvider));
        this.aboutFlagProvider = DoubleCheck.provider(AboutDebugFlagFactory.create());
        this.pdEngineProvider = DoubleCheck.provider(org.fenrevio.common.audio.PdEngineFactory.create(this.contextProvider, this.pdConfigSourceProvider));
    }

    /**
     * Fills the given App's fields. It can be called on an App other than the one given to create,
     * but the Context and every singleton would still come from the wrapped App.
     */
    @Override
    public void inject(App app) {
        injectApp(app);
    }

    /**
     * Each get() returns the shared singleton, creating it and whatever it needs on first use. The
     * App's injector is built fresh here. It covers the seven classes in activityInjectorMap and
     * none of the fragments registered only inside the activity subcomponents.
     */
    private App injectApp(App app) {
        ComponentInjector.setNotifier(app, this.topicSubscriberProvider.get());
        ComponentInjector.setJobManager(app, this.jobManagerProvider.get());
        ComponentInjector.setPreferences(app, this.prefsProvider.get());
        ComponentInjector.setLocalStorage(app, this.subscriptionStateProvider.get());
        ComponentInjector.setCloudService(app, this.cloudTimeRepositoryProvider.get());
        ComponentInjector.setAndroidInjector(app, dispatchingInjector());
        return app;
    }

    /**
     * Holds seven entries, matching the size passed to newMapBuilder. The raw Provider casts fit
     * each builder provider into the wildcard factory type. They also skip the compile-time check
     * that the builder's create accepts the key class, so a mismatch would surface only when an
     * object of that class is injected.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
        MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> mapWithSize =
                MapBuilder.newMapBuilder(7);
        mapWithSize.put(FCMService.class, (Provider) this.fcmServiceSubcomponentBuilderProvider);
        mapWithSize.put(SplashScreenActivity.class, (Provider) this.splashSubcomponentBuilderProvider);
        mapWithSize.put(IntroActivity.class, (Provider) this.introSubcomponentBuilderProvider);
        mapWithSize.put(TunerActivity.class, (Provider) this.tunerActivitySubcomponentBuilderProvider);
        mapWithSize.put(AboutActivity.class, (Provider) this.aboutSubcomponentBuilderProvider);
        mapWithSize.put(ActionActivity.class, (Provider) this.actionSubcomponentBuilderProvider);
        mapWithSize.put(AudioSettingsFragment.class, (Provider) this.pdSubcomponentBuilderProvider);
        return mapWithSize.build();
    }

    /**
     * This calls the factory's static method directly instead of going through
     * launchIntentProvider. Every IntroActivity injection gets a tuner Intent built at that moment
     * from the application context.
     */
    private Intent createIntent() {
        return LaunchIntentFactory.provideLaunchIntent(this.contextProvider.get());
    }

    /**
     * Reached only through AppComponentBuilder.create, after its null check. initialize assigns
     * every provider field before the constructor returns, so inject may be called at once.
     */
    private AppComponentImpl(App app) {
        initialize(app);
    }

    // ---- Sub-component implementations --------------------------------------------------

    private final class FcmServiceSubcomponentBuilder implements FcmServiceSubcomponent.Builder {
        /**
         * Throws NullPointerException for a null service, so no subcomponent is built without a
         * target. Every builder in this file checks its argument the same way.
         */
        @Override
        public FcmServiceSubcomponent create(FCMService service) {
            if (service == null) {
                throw new NullPointerException();
            }
            return new FcmServiceSubcomponentImpl(service);
        }
    }

    /**
     * Keeps no fields. Every value comes from app-level singletons, so all FCMService instances
     * share one notification analytics, clock, PromoRemoteConfig, ActivityClassProvider and
     * OfferManager.
     */
    private final class FcmServiceSubcomponentImpl implements FcmServiceSubcomponent {
        private FcmServiceSubcomponentImpl(FCMService service) {}

        @Override
        public void inject(FCMService service) {
            injectFcmService(service);
        }

        private FCMService injectFcmService(FCMService service) {
            NotificationConfigurator.injectAnalytics(service, AppComponentImpl.this.notificationAnalyticsProvider.get());
            FCMServiceInjector.setSystemTime(service, AppComponentImpl.this.systemClockProvider.get());
            FCMServiceInjector.setRemoteConfig(service, AppComponentImpl.this.promoRemoteConfigProvider.get());
            FCMServiceInjector.setActivityClassProvider(service, AppComponentImpl.this.activityClassProvider.get());
            FCMServiceInjector.setOfferHandler(service, AppComponentImpl.this.offerProvider.get());
            return service;
        }
    }

    private final class SplashSubcomponentBuilder implements SplashSubcomponent.Builder {
        @Override
        public SplashSubcomponent create(SplashScreenActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            }
            return new SplashSubcomponentImpl(activity);
        }
    }

    /**
     * Like the FCMService subcomponent, this one keeps no state; SplashScreenActivity receives
     * only app-level singletons.
     */
    private final class SplashSubcomponentImpl implements SplashSubcomponent {
        private SplashSubcomponentImpl(SplashScreenActivity activity) {}

        @Override
        public void inject(SplashScreenActivity activity) {
            injectSplashScreen(activity);
        }

        /**
         * The splash screen gets IntroRouter as its next-intent factory. It also receives the
         * LaunchCounter and AnalyticsTracker that IntroRouter and AudioPermissionHelper share.
         */
        private SplashScreenActivity injectSplashScreen(SplashScreenActivity activity) {
            SplashScreenMembersInjector.setNextIntentFactory(activity, AppComponentImpl.this.introRouterProvider.get());
            SplashScreenMembersInjector.setLaunchCounter(activity, AppComponentImpl.this.launchCounterProvider.get());
            SplashScreenMembersInjector.setAnalytics(activity, AppComponentImpl.this.analyticsTrackerProvider.get());
            return activity;
        }
    }

    private final class IntroActivitySubcomponentBuilder implements IntroActivitySubcomponent.Builder {
        @Override
        public IntroActivitySubcomponent create(IntroActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            }
            return new IntroSubcomponentImpl(activity);
        }
    }

    /**
     * Per-activity scope for IntroActivity. Its DoubleCheck providers are new for each
     * subcomponent, so one IntroActivity and the fragments injected through its injector share a
     * PurchaseViewModel, FetchManager and page models. Another IntroActivity, or any
     * TunerActivity, gets separate instances, while billing inputs come from the app-level
     * singletons.
     */
    private final class IntroSubcomponentImpl implements IntroActivitySubcomponent {

        private Provider<PremiumSession> purchaseStoreProvider;
        private Provider<Analytics> analyticsProvider;
        private Provider<PremiumFeedback> premiumFeedbackProvider;
        private Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> purchaseViewModelProvider;
        private Provider<String> stringProvider;
        private Provider<com.evernote.android.job.JobCreator> jobManagerProvider;
        private Provider<FetchManager<PromptType, PromoRemoteConfig>> fetchManagerProvider;
        private Provider<PremiumMenuIconUpdater<PromptType, PromoRemoteConfig>>
                premiumMenuIconUpdaterProvider;
        private Provider<PremiumBottomSheetViewModel> premiumBottomSheetProvider;
        private Provider<TrialStatusViewModel> trialStatusViewModelProvider;
        private Provider<BottomSheetManager<PromptType, PromoRemoteConfig>> bottomSheetManagerProvider;
        private Provider<IntroPageState> introPageStateProvider;
        /**
         * These two fields are the builders for WelcomeFragment and IllustrationFragment. The
         * second reuses the outer field name introSubcomponentBuilderProvider. Inside this class
         * the unqualified name therefore means the IllustrationFragment builder, and the
         * IntroActivity builder needs AppComponentImpl.this.
         */
        private Provider<IntroSecondSubcomponent.Builder> introSecondSubcomponentBuilderProvider;
        private Provider<IntroSubcomponent.Builder> introSubcomponentBuilderProvider;
        private Provider<IntroActivity> introActivityProvider;
        private Provider<WelcomePage> welcomePageProvider;
        private Provider<PlayPage> playPageProvider;
        private Provider<ListenPage> listenPageProvider;
        private Provider<KattaiPage> kattaiPageProvider;

        private IntroSubcomponentImpl(IntroActivity activity) {
            initialize(activity);
        }

        @SuppressWarnings("unchecked")
        private void initialize(IntroActivity activity) {
            // The unqualified RagasiyamFactory builds one PremiumSession per IntroActivity from
            // the AudioSessionState singleton.
            this.purchaseStoreProvider = DoubleCheck.provider(RagasiyamFactory.create(AppComponentImpl.this.prefsProvider));
            this.analyticsProvider = DoubleCheck.provider(org.fenrevio.common.components.di.AnalyticsServiceFactory.create(AppComponentImpl.this.firebaseAnalyticsProvider));
            this.premiumFeedbackProvider = DoubleCheck.provider(org.fenrevio.common.components.di.PremiumFeedbackFactory.create(AppComponentImpl.this.premiumPromoControllerProvider, this.analyticsProvider));
            // Takes fourteen inputs: eleven app-level singletons and three providers scoped to
            // this activity. The resulting PurchaseViewModel is shared by the activity, its
            // JobCreator, FetchManager, menu icon updater and bottom sheet manager.
            this.purchaseViewModelProvider = DoubleCheck.provider(PremiumPresenterFactory.create(AppComponentImpl.this.appInfoProvider, AppComponentImpl.this.swaramPackBillingProvider, AppComponentImpl.this.checkoutProvider, AppComponentImpl.this.inAppInventoryProvider, AppComponentImpl.this.subscriptionInventoryProvider, AppComponentImpl.this.booleanSettingProvider, AppComponentImpl.this.userProvider, this.purchaseStoreProvider, AppComponentImpl.this.premiumPromoControllerProvider, this.premiumFeedbackProvider, AppComponentImpl.this.subscriptionStateProvider, AppComponentImpl.this.offerProvider, this.analyticsProvider, AppComponentImpl.this.topicSubscriberProvider));
            // IntroActivity's String comes from StringSettingFactory, while TunerActivity's comes
            // from StringProviderFactory. In each subcomponent, the same String feeds both
            // JobManagerFactory and FetchManagerFactory.
            this.stringProvider = DoubleCheck.provider(StringSettingFactory.create());
            // This JobCreator is built from this activity's PurchaseViewModel and String. It is
            // unrelated to the app-level JobCreator that injectApp installs, which here is reached
            // only as AppComponentImpl.this.jobManagerProvider.
            this.jobManagerProvider = DoubleCheck.provider(JobManagerFactory.create(this.purchaseViewModelProvider, this.stringProvider));
            // FetchManager mixes this activity's PurchaseViewModel, JobCreator and String with the
            // app-level SubscriptionState, offers, trials and TrialViewModel.
            this.fetchManagerProvider = DoubleCheck.provider(FetchManagerFactory.create(AppComponentImpl.this.subscriptionStateProvider, this.purchaseViewModelProvider, AppComponentImpl.this.offerProvider, this.jobManagerProvider, this.stringProvider, AppComponentImpl.this.trialManagerProvider, AppComponentImpl.this.trialViewModelProvider));
            this.premiumMenuIconUpdaterProvider = DoubleCheck.provider(PremiumMenuIconUpdaterFactory.create(this.purchaseViewModelProvider));
            this.premiumBottomSheetProvider = DoubleCheck.provider(PremiumManagerFactory.create(AppComponentImpl.this.userProvider, AppComponentImpl.this.fetchStatusProvider));
            // Built from app-level singletons only, yet scoped here, so each IntroActivity gets
            // its own TrialStatusViewModel.
            this.trialStatusViewModelProvider = DoubleCheck.provider(TrialStatusViewModelFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.userProvider, AppComponentImpl.this.trialViewModelProvider, AppComponentImpl.this.inAppInventoryProvider));
            this.bottomSheetManagerProvider = DoubleCheck.provider(BottomSheetManagerFactory.create(this.premiumBottomSheetProvider, this.trialStatusViewModelProvider, AppComponentImpl.this.trialViewModelProvider, this.purchaseViewModelProvider, AppComponentImpl.this.inAppInventoryProvider, this.fetchManagerProvider, AppComponentImpl.this.premiumPromoControllerProvider));
            // IntroPageState has no inputs and is created once per IntroActivity subcomponent.
            this.introPageStateProvider = DoubleCheck.provider(IntroPresenterFactory.create());
            this.introSecondSubcomponentBuilderProvider = new Provider<IntroSecondSubcomponent.Builder>() {
                @Override
                public IntroSecondSubcomponent.Builder get() {
                    return new WelcomeSubcomponentBuilder();
                }
            };
            this.introSubcomponentBuilderProvider = new Provider<IntroSubcomponent.Builder>() {
                @Override
                public IntroSubcomponent.Builder get() {
                    return new IllustrationSubcomponentBuilder();
                }
            };
            // Wraps the activity passed to the builder's create, which ties the four page models
            // below to that activity instance.
            this.introActivityProvider = InstanceFactory.create(activity);
            // All four page models take the activity and the shared AudioPermissionHelper.
            // WelcomeFragment receives the first one, and IllustrationFragment receives the other
            // three.
            this.welcomePageProvider = DoubleCheck.provider(IntroFeatureFactory.create(this.introActivityProvider, AppComponentImpl.this.audioPermissionHelperProvider));
            this.playPageProvider = DoubleCheck.provider(IntroSecondFeatureFactory.create(this.introActivityProvider, AppComponentImpl.this.audioPermissionHelperProvider));
            this.listenPageProvider = DoubleCheck.provider(IntroThirdFeatureFactory.create(this.introActivityProvider, AppComponentImpl.this.audioPermissionHelperProvider));
            this.kattaiPageProvider = DoubleCheck.provider(IntroFourthFeatureFactory.create(this.introActivityProvider, AppComponentImpl.this.audioPermissionHelperProvider));
        }

        @Override
        public void inject(IntroActivity activity) {
            injectIntroActivity(activity);
        }

        /**
         * The nine PremiumActivityInjector calls match those in injectTunerActivity, but draw
         * their activity-scoped values from this subcomponent. IntroActivity's own fields follow,
         * and the injector comes last.
         */
        private IntroActivity injectIntroActivity(IntroActivity activity) {
            PremiumActivityInjector.injectBillingViewModel(activity, this.purchaseViewModelProvider.get());
            PremiumActivityInjector.injectUiLauncher(activity, AppComponentImpl.this.premiumPromoControllerProvider.get());
            PremiumActivityInjector.injectFetchManager(activity, this.fetchManagerProvider.get());
            PremiumActivityInjector.injectPremiumFeedback(activity, this.premiumFeedbackProvider.get());
            PremiumActivityInjector.injectPremiumMenuIconUpdater(activity, this.premiumMenuIconUpdaterProvider.get());
            PremiumActivityInjector.injectBottomSheetManager(activity, this.bottomSheetManagerProvider.get());
            PremiumActivityInjector.injectBottomSheetTrialStatusViewModel(activity, this.trialStatusViewModelProvider.get());
            // isTrialEnabled() is called directly on every injection rather than through a
            // scoped provider.
            PremiumActivityInjector.injectIsTrialEnabled(activity, AppModule.Companion.isTrialEnabled());
            PremiumActivityInjector.injectTrialViewModel(activity, AppComponentImpl.this.trialViewModelProvider.get());
            IntroActivityMembersInjector.setPageState(activity, this.introPageStateProvider.get());
            IntroActivityMembersInjector.setLaunchIntent(activity, AppComponentImpl.this.createIntent());
            IntroActivityMembersInjector.setAudioPlayer(activity, AppComponentImpl.this.tuningPresenterProvider.get());
            IntroActivityMembersInjector.setPermissionHelper(activity, AppComponentImpl.this.audioPermissionHelperProvider.get());
            IntroActivityMembersInjector.setAnalytics(activity, AppComponentImpl.this.analyticsTrackerProvider.get());
            // The unqualified dispatchingInjector() resolves to this class's method, which shadows
            // the outer one. The activity therefore gets the nine-entry map that includes its two
            // fragment types.
            IntroActivityMembersInjector.setInjector(activity, dispatchingInjector());
            return activity;
        }

        /**
         * Shadows the outer method of the same name and builds a new injector and map on each
         * call.
         */
        private DispatchingAndroidInjector<Object> dispatchingInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(),
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * Nine entries: the seven app-level builder providers, repeated so this injector can still
         * inject those classes, plus WelcomeFragment and IllustrationFragment.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
            MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> mapWithSize =
                    MapBuilder.newMapBuilder(9);
            mapWithSize.put(FCMService.class, (Provider) AppComponentImpl.this.fcmServiceSubcomponentBuilderProvider);
            mapWithSize.put(SplashScreenActivity.class, (Provider) AppComponentImpl.this.splashSubcomponentBuilderProvider);
            mapWithSize.put(IntroActivity.class, (Provider) AppComponentImpl.this.introSubcomponentBuilderProvider);
            mapWithSize.put(TunerActivity.class, (Provider) AppComponentImpl.this.tunerActivitySubcomponentBuilderProvider);
            mapWithSize.put(AboutActivity.class, (Provider) AppComponentImpl.this.aboutSubcomponentBuilderProvider);
            mapWithSize.put(ActionActivity.class, (Provider) AppComponentImpl.this.actionSubcomponentBuilderProvider);
            mapWithSize.put(AudioSettingsFragment.class, (Provider) AppComponentImpl.this.pdSubcomponentBuilderProvider);
            mapWithSize.put(WelcomeFragment.class, (Provider) this.introSecondSubcomponentBuilderProvider);
            // The unqualified field used here is the IllustrationFragment builder. Dropping the
            // AppComponentImpl.this qualifier on the IntroActivity entry above would still
            // compile, but would map IntroActivity to this fragment builder.
            mapWithSize.put(IllustrationFragment.class, (Provider) this.introSubcomponentBuilderProvider);
            return mapWithSize.build();
        }

        private final class WelcomeSubcomponentBuilder implements IntroSecondSubcomponent.Builder {
            @Override
            public IntroSecondSubcomponent create(WelcomeFragment fragment) {
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new WelcomeSubcomponentImpl(fragment);
            }
        }

        private final class WelcomeSubcomponentImpl implements IntroSecondSubcomponent {
            private WelcomeSubcomponentImpl(WelcomeFragment fragment) {}

            @Override
            public void inject(WelcomeFragment fragment) {
                injectWelcomeFragment(fragment);
            }

            /**
             * Every WelcomeFragment injected through this activity's injector gets the same
             * WelcomePage, because welcomePageProvider is scoped to the enclosing intro
             * subcomponent.
             */
            private WelcomeFragment injectWelcomeFragment(WelcomeFragment fragment) {
                WelcomeFragmentMembersInjector.setIntroWelcomeViewModel(fragment, IntroSubcomponentImpl.this.welcomePageProvider.get());
                return fragment;
            }
        }

        private final class IllustrationSubcomponentBuilder implements IntroSubcomponent.Builder {
            @Override
            public IntroSubcomponent create(IllustrationFragment fragment) {
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new IllustrationSubcomponentImpl(fragment);
            }
        }

        private final class IllustrationSubcomponentImpl implements IntroSubcomponent {
            private IllustrationSubcomponentImpl(IllustrationFragment fragment) {}

            @Override
            public void inject(IllustrationFragment fragment) {
                injectIllustrationFragment(fragment);
            }

            /**
             * The three pages come from the enclosing subcomponent. A recreated
             * IllustrationFragment under the same IntroActivity subcomponent therefore receives
             * the same instances as the one before it.
             */
            private IllustrationFragment injectIllustrationFragment(IllustrationFragment fragment) {
                IllustrationFragmentMembersInjector.setIntroPlayModeViewModel(fragment, IntroSubcomponentImpl.this.playPageProvider.get());
                IllustrationFragmentMembersInjector.setIntroListenModeViewModel(fragment, IntroSubcomponentImpl.this.listenPageProvider.get());
                IllustrationFragmentMembersInjector.setIntroKattaiViewModel(fragment, IntroSubcomponentImpl.this.kattaiPageProvider.get());
                return fragment;
            }
        }
    }

    private final class TunerActivitySubcomponentBuilder implements TunerActivitySubcomponent.Builder {
        @Override
        public TunerActivitySubcomponent create(TunerActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            }
            // A new TunerAnimations is made for each TunerActivity subcomponent. Its four animator
            // factories and the swara animation controller factory share it.
            return new TunerSubcomponentImpl(new TunerAnimations(), activity);
        }
    }

    /**
     * Per-activity scope for TunerActivity. It repeats the intro subcomponent's premium wiring
     * with its own instances. It adds the tuner view chain, which runs from the activity's binding
     * through TunerState and the animators to TunerViewModel, and registers twelve fragment and
     * screen builders whose subcomponents draw on these instances.
     */
    private final class TunerSubcomponentImpl implements TunerActivitySubcomponent {

        private Provider<PremiumSession> purchaseStoreProvider;
        private Provider<Analytics> analyticsProvider;
        private Provider<PremiumFeedback> premiumFeedbackProvider;
        private Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> purchaseViewModelProvider;
        private Provider<String> stringProvider;
        private Provider<com.evernote.android.job.JobCreator> jobManagerProvider;
        private Provider<FetchManager<PromptType, PromoRemoteConfig>> fetchManagerProvider;
        private Provider<PremiumMenuIconUpdater<PromptType, PromoRemoteConfig>>
                premiumMenuIconUpdaterProvider;
        private Provider<PremiumBottomSheetViewModel> premiumBottomSheetProvider;
        private Provider<TrialStatusViewModel> trialStatusViewModelProvider;
        private Provider<BottomSheetManager<PromptType, PromoRemoteConfig>> bottomSheetManagerProvider;
        private Provider<TunerActivity> tunerActivityProvider;
        private Provider<TunerContentBinding> tunerContentBindingProvider;
        private Provider<TunerState> tunerStateProvider;
        private Provider<ValueAnimator> fadeAnimatorProvider;
        private Provider<ValueAnimator> saAnimatorProvider;
        private Provider<ValueAnimator> paAnimatorProvider;
        private Provider<ValueAnimator> pulseAnimatorProvider;
        private Provider<SwaraAnimationController> swaraAnimationControllerProvider;
        private Provider<TunerViewModel> tunerViewModelProvider;
        /**
         * PromoManager is built from secondStorageProvider and the clock. TunerActivity receives
         * it through setTrialHelper.
         */
        private Provider<PromoManager> promoManagerProvider;
        private Provider<AudioSubcomponent.Builder> audioSubcomponentBuilderProvider;
        private Provider<TunerSubcomponent.Builder> tunerSubcomponentBuilderProvider;
        private Provider<SwaramFragmentSubcomponent.Builder> swaramFragmentSubcomponentBuilderProvider;
        private Provider<ChalaSwaramsFragmentSubcomponent.Builder>
                chalaSwaramsFragmentSubcomponentBuilderProvider;
        private Provider<PremiumSubcomponent.Builder> premiumSubcomponentBuilderProvider;
        private Provider<TunerFragmentSubcomponent.Builder> tunerFragmentSubcomponentBuilderProvider;
        private Provider<MainSubcomponent.Builder> mainSubcomponentBuilderProvider;
        private Provider<ActivitySubcomponent.Builder> activitySubcomponentBuilderProvider;
        private Provider<DialogSubcomponent.Builder> dialogSubcomponentBuilderProvider;
        private Provider<FragmentSubcomponent.Builder> fragmentSubcomponentBuilderProvider;
        private Provider<FeatureSubcomponent.Builder> featureSubcomponentBuilderProvider;
        private Provider<PremiumSecondSubcomponent.Builder> premiumSecondSubcomponentBuilderProvider;
        /**
         * Three loggers, each built from the FirebaseAnalytics singleton and scoped to one
         * TunerActivity. The dialog analytics go to PremiumBuyDialogFragment, PromoEventLogger
         * goes to the three prompt screens, and PremiumOfferEventLogger goes to PremiumOfferFlow.
         */
        private Provider<PremiumDialogAnalytics> premiumDialogAnalyticsProvider;
        private Provider<PromoEventLogger> promoEventLoggerProvider;
        private Provider<PremiumOfferEventLogger> premiumOfferEventLoggerProvider;

        private TunerSubcomponentImpl(TunerAnimations animations, TunerActivity activity) {
            initialize(animations, activity);
        }

        @SuppressWarnings("unchecked")
        private void initialize(TunerAnimations animations, TunerActivity activity) {
            this.purchaseStoreProvider = DoubleCheck.provider(RagasiyamFactory.create(AppComponentImpl.this.prefsProvider));
            this.analyticsProvider = DoubleCheck.provider(org.fenrevio.common.components.di.AnalyticsServiceFactory.create(AppComponentImpl.this.firebaseAnalyticsProvider));
            this.premiumFeedbackProvider = DoubleCheck.provider(org.fenrevio.common.components.di.PremiumFeedbackFactory.create(AppComponentImpl.this.premiumPromoControllerProvider, this.analyticsProvider));
            this.purchaseViewModelProvider = DoubleCheck.provider(PremiumPresenterFactory.create(AppComponentImpl.this.appInfoProvider, AppComponentImpl.this.swaramPackBillingProvider, AppComponentImpl.this.checkoutProvider, AppComponentImpl.this.inAppInventoryProvider, AppComponentImpl.this.subscriptionInventoryProvider, AppComponentImpl.this.booleanSettingProvider, AppComponentImpl.this.userProvider, this.purchaseStoreProvider, AppComponentImpl.this.premiumPromoControllerProvider, this.premiumFeedbackProvider, AppComponentImpl.this.subscriptionStateProvider, AppComponentImpl.this.offerProvider, this.analyticsProvider, AppComponentImpl.this.topicSubscriberProvider));
            // Uses StringProviderFactory, unlike the StringSettingFactory in the intro
            // subcomponent. This String feeds this activity's JobCreator and FetchManager.
            this.stringProvider = DoubleCheck.provider(StringProviderFactory.create());
            this.jobManagerProvider = DoubleCheck.provider(JobManagerFactory.create(this.purchaseViewModelProvider, this.stringProvider));
            this.fetchManagerProvider = DoubleCheck.provider(FetchManagerFactory.create(AppComponentImpl.this.subscriptionStateProvider, this.purchaseViewModelProvider, AppComponentImpl.this.offerProvider, this.jobManagerProvider, this.stringProvider, AppComponentImpl.this.trialManagerProvider, AppComponentImpl.this.trialViewModelProvider));
            this.premiumMenuIconUpdaterProvider = DoubleCheck.provider(PremiumMenuIconUpdaterFactory.create(this.purchaseViewModelProvider));
            this.premiumBottomSheetProvider = DoubleCheck.provider(PremiumManagerFactory.create(AppComponentImpl.this.userProvider, AppComponentImpl.this.fetchStatusProvider));
            this.trialStatusViewModelProvider = DoubleCheck.provider(TrialStatusViewModelFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.userProvider, AppComponentImpl.this.trialViewModelProvider, AppComponentImpl.this.inAppInventoryProvider));
            this.bottomSheetManagerProvider = DoubleCheck.provider(BottomSheetManagerFactory.create(this.premiumBottomSheetProvider, this.trialStatusViewModelProvider, AppComponentImpl.this.trialViewModelProvider, this.purchaseViewModelProvider, AppComponentImpl.this.inAppInventoryProvider, this.fetchManagerProvider, AppComponentImpl.this.premiumPromoControllerProvider));
            this.tunerActivityProvider = InstanceFactory.create(activity);
            // The content binding is made from this activity, and TunerState from the binding. The
            // animators, swara controller, TunerViewModel and HelpFragment's button positions all
            // depend on this one activity's binding.
            this.tunerContentBindingProvider = DoubleCheck.provider(TunerComponentFactory.create(this.tunerActivityProvider));
            this.tunerStateProvider = DoubleCheck.provider(TunerStateFactory.create(this.tunerContentBindingProvider));
            // The four ValueAnimator providers have the same type and are matched to
            // SwaraAnimationControllerFactory by position. The argument order on the line that builds
            // swaraAnimationControllerProvider must stay in step with these four.
            this.fadeAnimatorProvider = DoubleCheck.provider(FadeAnimatorFactory.create(animations, this.tunerStateProvider));
            this.saAnimatorProvider = DoubleCheck.provider(SaAnimatorFactory.create(animations, this.tunerStateProvider));
            this.paAnimatorProvider = DoubleCheck.provider(PaAnimatorFactory.create(animations, this.tunerStateProvider));
            this.pulseAnimatorProvider = DoubleCheck.provider(PulseAnimatorFactory.create(animations, this.tunerStateProvider));
            // The arguments run animations, state, then the pulse, sa, pa and fade animators. This
            // differs from the order in which the four animator fields are assigned above.
            this.swaraAnimationControllerProvider = DoubleCheck.provider(SwaraAnimationControllerFactory.create(animations, this.tunerStateProvider, this.pulseAnimatorProvider, this.saAnimatorProvider, this.paAnimatorProvider, this.fadeAnimatorProvider));
            // The app-level tunerControllerProvider, reached through AppComponentImpl.this, yields
            // the shared TunerController. tunerViewModelProvider yields a TunerViewModel built once
            // per TunerActivity subcomponent. Both flow into the view model here.
            this.tunerViewModelProvider = DoubleCheck.provider(TunerViewModelFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.tunerControllerProvider, AppComponentImpl.this.tuningPresenterProvider, AppComponentImpl.this.volumeControllerProvider, this.swaraAnimationControllerProvider, AppComponentImpl.this.eventBusProvider, AppComponentImpl.this.playbackStateProvider, AppComponentImpl.this.userProvider));
            this.promoManagerProvider = DoubleCheck.provider(org.fenrevio.common.components.di.UserRepositoryFactory.create(AppComponentImpl.this.secondStorageProvider, AppComponentImpl.this.systemClockProvider));
            // The twelve builder providers below are matched to their key classes in
            // activityInjectorMap. Each builder's create parameter type, not its class name,
            // decides which object it can serve; this one's builder takes a VolumeFragment.
            this.audioSubcomponentBuilderProvider = new Provider<AudioSubcomponent.Builder>() {
                @Override
                public AudioSubcomponent.Builder get() {
                    return new RecordingSubcomponentBuilder();
                }
            };
            this.tunerSubcomponentBuilderProvider = new Provider<TunerSubcomponent.Builder>() {
                @Override
                public TunerSubcomponent.Builder get() {
                    return new SongSubcomponentBuilder();
                }
            };
            this.swaramFragmentSubcomponentBuilderProvider = new Provider<SwaramFragmentSubcomponent.Builder>() {
                @Override
                public SwaramFragmentSubcomponent.Builder get() {
                    return new SwaramSubcomponentBuilder();
                }
            };
            this.chalaSwaramsFragmentSubcomponentBuilderProvider = new Provider<ChalaSwaramsFragmentSubcomponent.Builder>() {
                @Override
                public ChalaSwaramsFragmentSubcomponent.Builder get() {
                    return new ChalaSwaramsSubcomponentBuilder();
                }
            };
            this.premiumSubcomponentBuilderProvider = new Provider<PremiumSubcomponent.Builder>() {
                @Override
                public PremiumSubcomponent.Builder get() {
                    return new PremiumSubcomponentBuilder();
                }
            };
            this.tunerFragmentSubcomponentBuilderProvider = new Provider<TunerFragmentSubcomponent.Builder>() {
                @Override
                public TunerFragmentSubcomponent.Builder get() {
                    return new TunerFragmentSubcomponentBuilder();
                }
            };
            this.mainSubcomponentBuilderProvider = new Provider<MainSubcomponent.Builder>() {
                @Override
                public MainSubcomponent.Builder get() {
                    return new ToneFragmentSubcomponentBuilder();
                }
            };
            this.activitySubcomponentBuilderProvider = new Provider<ActivitySubcomponent.Builder>() {
                @Override
                public ActivitySubcomponent.Builder get() {
                    return new SettingsFragmentSubcomponentBuilder();
                }
            };
            this.dialogSubcomponentBuilderProvider = new Provider<DialogSubcomponent.Builder>() {
                @Override
                public DialogSubcomponent.Builder get() {
                    return new DetailFragmentSubcomponentBuilder();
                }
            };
            this.fragmentSubcomponentBuilderProvider = new Provider<FragmentSubcomponent.Builder>() {
                @Override
                public FragmentSubcomponent.Builder get() {
                    return new ListFragmentSubcomponentBuilder();
                }
            };
            this.featureSubcomponentBuilderProvider = new Provider<FeatureSubcomponent.Builder>() {
                @Override
                public FeatureSubcomponent.Builder get() {
                    return new SoundFragmentSubcomponentBuilder();
                }
            };
            this.premiumSecondSubcomponentBuilderProvider = new Provider<PremiumSecondSubcomponent.Builder>() {
                @Override
                public PremiumSecondSubcomponent.Builder get() {
                    return new PremiumDialogSubcomponentBuilder();
                }
            };
            this.premiumDialogAnalyticsProvider = DoubleCheck.provider(org.fenrevio.common.components.di.PremiumDialogAnalyticsFactory.create(AppComponentImpl.this.firebaseAnalyticsProvider));
            this.promoEventLoggerProvider = DoubleCheck.provider(org.fenrevio.common.components.di.PromoEventLoggerFactory.create(AppComponentImpl.this.firebaseAnalyticsProvider));
            this.premiumOfferEventLoggerProvider = DoubleCheck.provider(org.fenrevio.common.components.di.PremiumOfferEventLoggerFactory.create(AppComponentImpl.this.firebaseAnalyticsProvider));
        }

        @Override
        public void inject(TunerActivity activity) {
            injectTunerActivity(activity);
        }

        /**
         * Sets the premium fields first, then in-app update, then the tuner fields, with the
         * injector last. The TunerViewModel, FetchManager, PremiumFeedback and
         * TrialStatusViewModel passed here are the same instances this subcomponent later gives to
         * fragments.
         */
        private TunerActivity injectTunerActivity(TunerActivity activity) {
            PremiumActivityInjector.injectBillingViewModel(activity, this.purchaseViewModelProvider.get());
            PremiumActivityInjector.injectUiLauncher(activity, AppComponentImpl.this.premiumPromoControllerProvider.get());
            PremiumActivityInjector.injectFetchManager(activity, this.fetchManagerProvider.get());
            PremiumActivityInjector.injectPremiumFeedback(activity, this.premiumFeedbackProvider.get());
            PremiumActivityInjector.injectPremiumMenuIconUpdater(activity, this.premiumMenuIconUpdaterProvider.get());
            PremiumActivityInjector.injectBottomSheetManager(activity, this.bottomSheetManagerProvider.get());
            PremiumActivityInjector.injectBottomSheetTrialStatusViewModel(activity, this.trialStatusViewModelProvider.get());
            PremiumActivityInjector.injectIsTrialEnabled(activity, AppModule.Companion.isTrialEnabled());
            PremiumActivityInjector.injectTrialViewModel(activity, AppComponentImpl.this.trialViewModelProvider.get());
            // InAppUpdateActivityInjector receives the app-wide update manager, app info and in-app update
            // analytics. These are shared with every TunerActivity instance.
            InAppUpdateActivityInjector.injectAppUpdateManager(activity, AppComponentImpl.this.appUpdateManagerProvider.get());
            InAppUpdateActivityInjector.injectAppInfo(activity, AppComponentImpl.this.appInfoProvider.get());
            InAppUpdateActivityInjector.injectInAppUpdateAnalytics(activity, AppComponentImpl.this.inAppUpdateAnalyticsProvider.get());
            TunerActivityInjector.setTuner(activity, this.tunerViewModelProvider.get());
            TunerActivityInjector.setOfferCache(activity, AppComponentImpl.this.promoRemoteConfigProvider.get());
            TunerActivityInjector.setAnalytics(activity, AppComponentImpl.this.analyticsTrackerProvider.get());
            TunerActivityInjector.setDialogHelper(activity, AppComponentImpl.this.premiumPromoControllerProvider.get());
            // setTrialHelper receives PromoManager, the only consumer of secondStorageProvider's
            // store.
            TunerActivityInjector.setTrialHelper(activity, this.promoManagerProvider.get());
            TunerActivityInjector.setLocalStorage(activity, AppComponentImpl.this.subscriptionStateProvider.get());
            TunerActivityInjector.setPremiumFeedback(activity, this.premiumFeedbackProvider.get());
            TunerActivityInjector.setPreferences(activity, AppComponentImpl.this.inAppInventoryProvider.get());
            TunerActivityInjector.setFeatureGate(activity, AppComponentImpl.this.userProvider.get());
            TunerActivityInjector.setTrialStatusModel(activity, this.trialStatusViewModelProvider.get());
            TunerActivityInjector.setCloudSync(activity, AppComponentImpl.this.fetchStatusProvider.get());
            TunerActivityInjector.setTrialManager(activity, AppComponentImpl.this.trialManagerProvider.get());
            TunerActivityInjector.setOfferManager(activity, AppComponentImpl.this.offerProvider.get());
            TunerActivityInjector.setFetchManager(activity, this.fetchManagerProvider.get());
            // Uses this subcomponent's own dispatchingInjector, so objects injected through the
            // activity resolve against the nineteen-entry map.
            TunerActivityInjector.setAndroidInjector(activity, dispatchingInjector());
            return activity;
        }

        /**
         * Shadows the outer method and builds a new injector and map on each call.
         */
        private DispatchingAndroidInjector<Object> dispatchingInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(),
                    Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * Nineteen entries: the seven app-level ones, repeated so this injector still covers those
         * classes, plus twelve fragment and screen classes served by this subcomponent's builders.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
            MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> mapWithSize =
                    MapBuilder.newMapBuilder(19);
            mapWithSize.put(FCMService.class, (Provider) AppComponentImpl.this.fcmServiceSubcomponentBuilderProvider);
            mapWithSize.put(SplashScreenActivity.class, (Provider) AppComponentImpl.this.splashSubcomponentBuilderProvider);
            mapWithSize.put(IntroActivity.class, (Provider) AppComponentImpl.this.introSubcomponentBuilderProvider);
            mapWithSize.put(TunerActivity.class, (Provider) AppComponentImpl.this.tunerActivitySubcomponentBuilderProvider);
            mapWithSize.put(AboutActivity.class, (Provider) AppComponentImpl.this.aboutSubcomponentBuilderProvider);
            mapWithSize.put(ActionActivity.class, (Provider) AppComponentImpl.this.actionSubcomponentBuilderProvider);
            mapWithSize.put(AudioSettingsFragment.class, (Provider) AppComponentImpl.this.pdSubcomponentBuilderProvider);
            mapWithSize.put(VolumeFragment.class, (Provider) this.audioSubcomponentBuilderProvider);
            mapWithSize.put(TuningDialogFragment.class, (Provider) this.tunerSubcomponentBuilderProvider);
            mapWithSize.put(SwaramFragment.class, (Provider) this.swaramFragmentSubcomponentBuilderProvider);
            mapWithSize.put(ChalaSwaramsFragment.class, (Provider) this.chalaSwaramsFragmentSubcomponentBuilderProvider);
            mapWithSize.put(PremiumBuyDialogFragment.class, (Provider) this.premiumSubcomponentBuilderProvider);
            mapWithSize.put(HelpFragment.class, (Provider) this.tunerFragmentSubcomponentBuilderProvider);
            // DebugFragment pairs with mainSubcomponentBuilderProvider, whose
            // ToneFragmentSubcomponentBuilder takes a DebugFragment; the pairing holds only
            // because the builder's parameter type matches the key.
            mapWithSize.put(DebugFragment.class, (Provider) this.mainSubcomponentBuilderProvider);
            mapWithSize.put(ShrutiBoxScreen.class, (Provider) this.activitySubcomponentBuilderProvider);
            mapWithSize.put(SadhakamScreen.class, (Provider) this.dialogSubcomponentBuilderProvider);
            mapWithSize.put(RatingPromptDialog.class, (Provider) this.fragmentSubcomponentBuilderProvider);
            mapWithSize.put(PremiumPromoDialogFragment.class, (Provider) this.featureSubcomponentBuilderProvider);
            mapWithSize.put(PremiumOfferFlow.class, (Provider) this.premiumSecondSubcomponentBuilderProvider);
            return mapWithSize.build();
        }

        private final class SongSubcomponentBuilder implements TunerSubcomponent.Builder {
            @Override
            public TunerSubcomponent create(TuningDialogFragment fragment) {
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new SongSubcomponentImpl(fragment);
            }
        }

        private final class SongSubcomponentImpl implements TunerSubcomponent {
            private SongSubcomponentImpl(TuningDialogFragment fragment) {}

            @Override
            public void inject(TuningDialogFragment fragment) {
                injectSong(fragment);
            }

            /**
             * TuningDialogFragment gets the app-wide TuningPresenter, the same object
             * IntroActivity and TunerViewModel receive.
             */
            private TuningDialogFragment injectSong(TuningDialogFragment fragment) {
                TuningFragmentBinder.bindPresenter(fragment, AppComponentImpl.this.tuningPresenterProvider.get());
                return fragment;
            }
        }

        private final class RecordingSubcomponentBuilder implements AudioSubcomponent.Builder {
            @Override
            public AudioSubcomponent create(VolumeFragment fragment) {
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new RecordingSubcomponentImpl(fragment);
            }
        }

        private final class RecordingSubcomponentImpl implements AudioSubcomponent {
            private RecordingSubcomponentImpl(VolumeFragment fragment) {}

            @Override
            public void inject(VolumeFragment fragment) {
                injectRecording(fragment);
            }

            /**
             * VolumeFragment gets the app-wide VolumeViewModel, the same instance
             * TunerViewModelFactory received.
             */
            private VolumeFragment injectRecording(VolumeFragment fragment) {
                VolumeFragmentBinder.injectViewModel(fragment, AppComponentImpl.this.volumeControllerProvider.get());
                return fragment;
            }
        }

        private final class SwaramSubcomponentBuilder implements SwaramFragmentSubcomponent.Builder {
            @Override
            public SwaramFragmentSubcomponent create(SwaramFragment fragment) {
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new SwaramSubcomponentImpl(fragment);
            }
        }

        private final class SwaramSubcomponentImpl implements SwaramFragmentSubcomponent {
            private SwaramSubcomponentImpl(SwaramFragment fragment) {}

            @Override
            public void inject(SwaramFragment fragment) {
                injectSwaram(fragment);
            }

            /**
             * SwaramFragment gets this activity's TunerViewModel, the one TunerActivity received
             * through setTuner.
             */
            private SwaramFragment injectSwaram(SwaramFragment fragment) {
                SwaramFragmentInjector.setTuner(fragment, TunerSubcomponentImpl.this.tunerViewModelProvider.get());
                return fragment;
            }
        }

        private final class ChalaSwaramsSubcomponentBuilder implements ChalaSwaramsFragmentSubcomponent.Builder {
            @Override
            public ChalaSwaramsFragmentSubcomponent create(ChalaSwaramsFragment fragment) {
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new ChalaSwaramsSubcomponentImpl(fragment);
            }
        }

        private final class ChalaSwaramsSubcomponentImpl implements ChalaSwaramsFragmentSubcomponent {
            private ChalaSwaramsSubcomponentImpl(ChalaSwaramsFragment fragment) {}

            @Override
            public void inject(ChalaSwaramsFragment fragment) {
                injectChalaSwarams(fragment);
            }

            /**
             * Two values are scoped to this TunerActivity, the TunerViewModel and
             * PurchaseViewModel. The other two, User and PremiumPromoController, are app
             * singletons.
             */
            private ChalaSwaramsFragment injectChalaSwarams(ChalaSwaramsFragment fragment) {
                ChalaSwaramsFragmentInjector.setTuner(fragment, TunerSubcomponentImpl.this.tunerViewModelProvider.get());
                ChalaSwaramsFragmentInjector.setRaga(fragment, AppComponentImpl.this.userProvider.get());
                ChalaSwaramsFragmentInjector.setRagaProvider(fragment, TunerSubcomponentImpl.this.purchaseViewModelProvider.get());
                ChalaSwaramsFragmentInjector.setBillingViewModel(fragment, AppComponentImpl.this.premiumPromoControllerProvider.get());
                return fragment;
            }
        }

        private final class PremiumSubcomponentBuilder implements PremiumSubcomponent.Builder {
            @Override
            public PremiumSubcomponent create(PremiumBuyDialogFragment fragment) {
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new PremiumSubcomponentImpl(fragment);
            }
        }

        private final class PremiumSubcomponentImpl implements PremiumSubcomponent {
            private PremiumSubcomponentImpl(PremiumBuyDialogFragment fragment) {}

            @Override
            public void inject(PremiumBuyDialogFragment fragment) {
                injectPremiumFragment(fragment);
            }

            /**
             * Four fields are set through PremiumDialogFragmentInjector and six through
             * PremiumInjector. PremiumPromoController reaches both, through injectUiLauncher and
             * setBillingViewModel, as one instance.
             */
            private PremiumBuyDialogFragment injectPremiumFragment(PremiumBuyDialogFragment fragment) {
                PremiumDialogFragmentInjector.injectUser(fragment, AppComponentImpl.this.userProvider.get());
                PremiumDialogFragmentInjector.injectBillingVM(fragment, TunerSubcomponentImpl.this.purchaseViewModelProvider.get());
                PremiumDialogFragmentInjector.injectUiLauncher(fragment, AppComponentImpl.this.premiumPromoControllerProvider.get());
                PremiumDialogFragmentInjector.injectPremiumDialogAnalytics(fragment, TunerSubcomponentImpl.this.premiumDialogAnalyticsProvider.get());
                PremiumInjector.setTrialStatusViewModel(fragment, TunerSubcomponentImpl.this.trialStatusViewModelProvider.get());
                PremiumInjector.setCloudSync(fragment, AppComponentImpl.this.fetchStatusProvider.get());
                PremiumInjector.setFetchManager(fragment, TunerSubcomponentImpl.this.fetchManagerProvider.get());
                PremiumInjector.setTrialViewModel(fragment, AppComponentImpl.this.trialViewModelProvider.get());
                PremiumInjector.setSubscriptionRepository(fragment, AppComponentImpl.this.inAppInventoryProvider.get());
                PremiumInjector.setBillingViewModel(fragment, AppComponentImpl.this.premiumPromoControllerProvider.get());
                return fragment;
            }
        }

        private final class TunerFragmentSubcomponentBuilder implements TunerFragmentSubcomponent.Builder {
            @Override
            public TunerFragmentSubcomponent create(HelpFragment fragment) {
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new TunerFragmentSubcomponentImpl(fragment);
            }
        }

        private final class TunerFragmentSubcomponentImpl implements TunerFragmentSubcomponent {
            private TunerFragmentSubcomponentImpl(HelpFragment fragment) {}

            @Override
            public void inject(HelpFragment fragment) {
                injectTunerFragment(fragment);
            }

            /**
             * HelpFragment's button positions come from the TunerState built on this activity's
             * binding, the same instance the animators use.
             */
            private HelpFragment injectTunerFragment(HelpFragment fragment) {
                HelpFragmentInjector.setButtonPositions(fragment, TunerSubcomponentImpl.this.tunerStateProvider.get());
                HelpFragmentInjector.setDialogHelper(fragment, AppComponentImpl.this.premiumPromoControllerProvider.get());
                HelpFragmentInjector.setTuner(fragment, TunerSubcomponentImpl.this.tunerViewModelProvider.get());
                HelpFragmentInjector.setGuideTracker(fragment, AppComponentImpl.this.analyticsTrackerProvider.get());
                HelpFragmentInjector.setFeatureGate(fragment, AppComponentImpl.this.userProvider.get());
                return fragment;
            }
        }

        private final class ToneFragmentSubcomponentBuilder implements MainSubcomponent.Builder {
            @Override
            public MainSubcomponent create(DebugFragment fragment) {
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new ToneFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Unlike the other fragment subcomponents here, this one builds its own scoped providers.
         * Each DebugFragment injection therefore gets a new DeviceInfo and TunerRecorder.
         */
        private final class ToneFragmentSubcomponentImpl implements MainSubcomponent {
            private Provider<DeviceInfo> deviceInfoProvider;
            private Provider<TunerRecorder> recorderProvider;

            private ToneFragmentSubcomponentImpl(DebugFragment fragment) {
                initialize(fragment);
            }

            @SuppressWarnings("unchecked")
            private void initialize(DebugFragment fragment) {
                this.deviceInfoProvider = DoubleCheck.provider(ProfileFactory.create(AppComponentImpl.this.prefsProvider));
                // TunerRecorder takes eight app-level inputs. The two EventBus providers are
                // passed primary first, in the same order as for TunerController.
                this.recorderProvider = DoubleCheck.provider(TunerSessionFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.tuningPresenterProvider, AppComponentImpl.this.tunerControllerProvider, AppComponentImpl.this.eventBusProvider, AppComponentImpl.this.secondaryEventBusProvider, AppComponentImpl.this.cloudStorageProvider, AppComponentImpl.this.pdConfigSourceProvider, AppComponentImpl.this.tunerSettingsProvider));
            }

            @Override
            public void inject(DebugFragment fragment) {
                injectToneFragment(fragment);
            }

            /**
             * The first five values are the same app singletons FCMService receives. The rest are
             * this fragment's DeviceInfo and TunerRecorder, this activity's TunerViewModel and
             * PurchaseViewModel, and the app-wide tuner settings, TunerController and primary
             * EventBus.
             */
            private DebugFragment injectToneFragment(DebugFragment fragment) {
                DebugFragmentInjector.setRemoteConfig(fragment, AppComponentImpl.this.promoRemoteConfigProvider.get());
                DebugFragmentInjector.setSystemClock(fragment, AppComponentImpl.this.systemClockProvider.get());
                DebugFragmentInjector.setOfferRepository(fragment, AppComponentImpl.this.offerProvider.get());
                DebugFragmentInjector.setNotificationAnalytics(fragment, AppComponentImpl.this.notificationAnalyticsProvider.get());
                DebugFragmentInjector.setActivityClassProvider(fragment, AppComponentImpl.this.activityClassProvider.get());
                DebugFragmentInjector.setDeviceInfo(fragment, this.deviceInfoProvider.get());
                // setTuner takes the activity-scoped TunerViewModel from the enclosing
                // TunerSubcomponentImpl. setTunerPlayer, three lines below, takes the app-wide
                // TunerController.
                DebugFragmentInjector.setTuner(fragment, TunerSubcomponentImpl.this.tunerViewModelProvider.get());
                DebugFragmentInjector.setTunerSettings(fragment, AppComponentImpl.this.tunerSettingsProvider.get());
                DebugFragmentInjector.setRagaStore(fragment, TunerSubcomponentImpl.this.purchaseViewModelProvider.get());
                DebugFragmentInjector.setTunerPlayer(fragment, AppComponentImpl.this.tunerControllerProvider.get());
                DebugFragmentInjector.setRecorder(fragment, this.recorderProvider.get());
                DebugFragmentInjector.setEventBus(fragment, AppComponentImpl.this.eventBusProvider.get());
                return fragment;
            }
        }

        private final class SettingsFragmentSubcomponentBuilder implements ActivitySubcomponent.Builder {
            @Override
            public ActivitySubcomponent create(ShrutiBoxScreen screen) {
                if (screen == null) {
                    throw new NullPointerException();
                }
                return new SettingsFragmentSubcomponentImpl(screen);
            }
        }

        private final class SettingsFragmentSubcomponentImpl implements ActivitySubcomponent {
            private SettingsFragmentSubcomponentImpl(ShrutiBoxScreen screen) {}

            @Override
            public void inject(ShrutiBoxScreen screen) {
                injectSettingsFragment(screen);
            }

            /**
             * ShrutiBoxScreen and SadhakamScreen are injected through the same GetAppPromptMembers
             * methods with identical values: this activity's PromoEventLogger and the
             * PremiumPromoController.
             */
            private ShrutiBoxScreen injectSettingsFragment(ShrutiBoxScreen screen) {
                GetAppPromptMembers.injectAnalytics(screen, TunerSubcomponentImpl.this.promoEventLoggerProvider.get());
                GetAppPromptMembers.injectPromoController(screen, AppComponentImpl.this.premiumPromoControllerProvider.get());
                return screen;
            }
        }

        private final class DetailFragmentSubcomponentBuilder implements DialogSubcomponent.Builder {
            @Override
            public DialogSubcomponent create(SadhakamScreen screen) {
                if (screen == null) {
                    throw new NullPointerException();
                }
                return new DetailFragmentSubcomponentImpl(screen);
            }
        }

        private final class DetailFragmentSubcomponentImpl implements DialogSubcomponent {
            private DetailFragmentSubcomponentImpl(SadhakamScreen screen) {}

            @Override
            public void inject(SadhakamScreen screen) {
                injectDetailFragment(screen);
            }

            private SadhakamScreen injectDetailFragment(SadhakamScreen screen) {
                GetAppPromptMembers.injectAnalytics(screen, TunerSubcomponentImpl.this.promoEventLoggerProvider.get());
                GetAppPromptMembers.injectPromoController(screen, AppComponentImpl.this.premiumPromoControllerProvider.get());
                return screen;
            }
        }

        private final class ListFragmentSubcomponentBuilder implements FragmentSubcomponent.Builder {
            @Override
            public FragmentSubcomponent create(RatingPromptDialog dialog) {
                if (dialog == null) {
                    throw new NullPointerException();
                }
                return new ListFragmentSubcomponentImpl(dialog);
            }
        }

        private final class ListFragmentSubcomponentImpl implements FragmentSubcomponent {
            private ListFragmentSubcomponentImpl(RatingPromptDialog dialog) {}

            @Override
            public void inject(RatingPromptDialog dialog) {
                injectListFragment(dialog);
            }

            /**
             * RatingPromptDialog takes the same logger and controller pair through its own
             * RatingPromptMembers.
             */
            private RatingPromptDialog injectListFragment(RatingPromptDialog dialog) {
                RatingPromptMembers.injectAnalytics(dialog, TunerSubcomponentImpl.this.promoEventLoggerProvider.get());
                RatingPromptMembers.injectPromoController(dialog, AppComponentImpl.this.premiumPromoControllerProvider.get());
                return dialog;
            }
        }

        private final class SoundFragmentSubcomponentBuilder implements FeatureSubcomponent.Builder {
            @Override
            public FeatureSubcomponent create(PremiumPromoDialogFragment fragment) {
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new SoundFragmentSubcomponentImpl(fragment);
            }
        }

        private final class SoundFragmentSubcomponentImpl implements FeatureSubcomponent {
            private SoundFragmentSubcomponentImpl(PremiumPromoDialogFragment fragment) {}

            @Override
            public void inject(PremiumPromoDialogFragment fragment) {
                injectSoundFragment(fragment);
            }

            /**
             * All three values are app singletons, so PremiumPromoDialogFragment is wired the same
             * way whichever TunerActivity hosts it.
             */
            private PremiumPromoDialogFragment injectSoundFragment(PremiumPromoDialogFragment fragment) {
                PremiumPromoMembersInjector.setAnalytics(fragment, AppComponentImpl.this.analyticsTrackerProvider.get());
                PremiumPromoMembersInjector.setPremiumState(fragment, AppComponentImpl.this.userProvider.get());
                PremiumPromoMembersInjector.setOffers(fragment, AppComponentImpl.this.offerProvider.get());
                return fragment;
            }
        }

        private final class PremiumDialogSubcomponentBuilder implements PremiumSecondSubcomponent.Builder {
            @Override
            public PremiumSecondSubcomponent create(PremiumOfferFlow flow) {
                if (flow == null) {
                    throw new NullPointerException();
                }
                return new PremiumDialogSubcomponentImpl(flow);
            }
        }

        private final class PremiumDialogSubcomponentImpl implements PremiumSecondSubcomponent {
            private PremiumDialogSubcomponentImpl(PremiumOfferFlow flow) {}

            @Override
            public void inject(PremiumOfferFlow flow) {
                injectPremiumDialog(flow);
            }

            private PremiumOfferFlow injectPremiumDialog(PremiumOfferFlow flow) {
                // This is the second logger type, PremiumOfferEventLogger, not the PromoEventLogger used
                // by the prompt screens. Both are built from the same FirebaseAnalytics instance.
                PremiumOfferMembers.injectAnalytics(flow, TunerSubcomponentImpl.this.premiumOfferEventLoggerProvider.get());
                // InAppInventory is app-wide, while the registry set on the next line is this
                // activity's PurchaseViewModel.
                PremiumOfferMembers.injectOffers(flow, AppComponentImpl.this.inAppInventoryProvider.get());
                PromoInjector.setRegistry(flow, TunerSubcomponentImpl.this.purchaseViewModelProvider.get());
                return flow;
            }
        }
    }

    private final class AboutSubcomponentBuilder implements AboutSubcomponent.Builder {
        @Override
        public AboutSubcomponent create(AboutActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AboutSubcomponentImpl(activity);
        }
    }

    /**
     * Keeps one scoped AboutOptions per AboutActivity injection, built from the app-level Boolean.
     */
    private final class AboutSubcomponentImpl implements AboutSubcomponent {
        private Provider<AboutOptions> aboutMembersFactoryProvider;

        private AboutSubcomponentImpl(AboutActivity activity) {
            initialize(activity);
        }

        private void initialize(AboutActivity activity) {
            this.aboutMembersFactoryProvider = DoubleCheck.provider(org.fenrevio.common.components.di.AboutFactory.create(AppComponentImpl.this.aboutFlagProvider));
        }

        @Override
        public void inject(AboutActivity activity) {
            injectAboutActivity(activity);
        }

        /**
         * The controller and AppInfo are app singletons; only AboutOptions belongs to this
         * activity.
         */
        private AboutActivity injectAboutActivity(AboutActivity activity) {
            AboutActivityInjector.setUiLauncher(activity, AppComponentImpl.this.premiumPromoControllerProvider.get());
            AboutActivityInjector.setAboutOptions(activity, this.aboutMembersFactoryProvider.get());
            AboutActivityInjector.setAppInfo(activity, AppComponentImpl.this.appInfoProvider.get());
            return activity;
        }
    }

    private final class ActionSubcomponentBuilder implements ActionSubcomponent.Builder {
        @Override
        public ActionSubcomponent create(ActionActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            }
            return new ActionSubcomponentImpl(activity);
        }
    }

    private final class ActionSubcomponentImpl implements ActionSubcomponent {
        private ActionSubcomponentImpl(ActionActivity activity) {}

        @Override
        public void inject(ActionActivity activity) {
            injectActionActivity(activity);
        }

        /**
         * ActionActivity gets the controller, notification analytics and ActivityClassProvider;
         * FCMService and the JobCreator also use the last two.
         */
        private ActionActivity injectActionActivity(ActionActivity activity) {
            ActionActivityInjector.injectNavigator(activity, AppComponentImpl.this.premiumPromoControllerProvider.get());
            ActionActivityInjector.injectTracker(activity, AppComponentImpl.this.notificationAnalyticsProvider.get());
            ActionActivityInjector.injectNotificationRouter(activity, AppComponentImpl.this.activityClassProvider.get());
            return activity;
        }
    }

    private final class PdSubcomponentBuilder implements PdSubcomponent.Builder {
        @Override
        public PdSubcomponent create(AudioSettingsFragment fragment) {
            if (fragment == null) {
                throw new NullPointerException();
            }
            return new PdSubcomponentImpl(fragment);
        }
    }

    private final class PdSubcomponentImpl implements PdSubcomponent {
        private PdSubcomponentImpl(AudioSettingsFragment fragment) {}

        @Override
        public void inject(AudioSettingsFragment fragment) {
            injectPdActivity(fragment);
        }

        /**
         * AudioSettingsFragment's builder appears in all three maps. It is therefore injected with
         * the same controller and AudioSettings engine whichever injector reaches it.
         */
        private AudioSettingsFragment injectPdActivity(AudioSettingsFragment fragment) {
            AudioSettingsFragmentInjector.setUiLauncher(fragment, AppComponentImpl.this.premiumPromoControllerProvider.get());
            AudioSettingsFragmentInjector.setViewModel(fragment, AppComponentImpl.this.pdEngineProvider.get());
            return fragment;
        }
    }

    /**
     * Static nested class, so it holds no outer instance. create rejects a null App before any
     * provider is built.
     */
    private static final class AppComponentBuilder extends AppComponent.Factory {
        @Override
        public AppComponent create(App app) {
            if (app == null) {
                throw new NullPointerException();
            }
            return new AppComponentImpl(app);
        }
    }
}
