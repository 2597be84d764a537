package org.fenrevio.shruti.debug;

import org.greenrobot.eventbus.EventBus;
import org.fenrevio.common.audio.tuner.TunerController;
import org.fenrevio.common.audio.tuner.TunerSettings;
import org.fenrevio.common.audio.tuner.TunerRecorder;
import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.notification.NotificationAnalytics;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.notification.ActivityClassProvider;
import org.fenrevio.shruti.promo.PromptType;
import org.fenrevio.shruti.tuner.TunerViewModel;

// Assigns the injected dependencies to DebugFragment's fields.
public final class DebugFragmentInjector {

    public static void setNotificationConfig(DebugFragment fragment, ActivityClassProvider notificationConfig) {
        fragment.notificationConfig = notificationConfig;
    }

    public static void setEventBus(DebugFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }

    public static void setRagaStore(DebugFragment fragment,
                                       PurchaseViewModel<PromptType, PromoRemoteConfig> ragaStore) {
        fragment.ragaStore = ragaStore;
    }

    public static void setPreferences(DebugFragment fragment, PromoRemoteConfig preferences) {
        fragment.preferences = preferences;
    }

    public static void setDeviceInfo(DebugFragment fragment, DeviceInfo deviceInfo) {
        fragment.deviceInfo = deviceInfo;
    }

    public static void setTuner(DebugFragment fragment, TunerViewModel tuner) {
        fragment.tuner = tuner;
    }

    public static void setNotificationService(DebugFragment fragment, NotificationAnalytics notificationService) {
        fragment.notificationService = notificationService;
    }

    public static void setOfferRepository(DebugFragment fragment,
                                             OfferManager<PromptType, PromoRemoteConfig> offerRepository) {
        fragment.offerRepository = offerRepository;
    }

    public static void setUserSession(DebugFragment fragment, SystemClock userSession) {
        fragment.userSession = userSession;
    }

    public static void setTunerPlayer(DebugFragment fragment, TunerController tunerPlayer) {
        fragment.tunerPlayer = tunerPlayer;
    }

    public static void setTunerEngine(DebugFragment fragment, TunerSettings tunerEngine) {
        fragment.tunerEngine = tunerEngine;
    }

    public static void setRecorder(DebugFragment fragment, TunerRecorder recorder) {
        fragment.recorder = recorder;
    }

}
