package org.fenrevio.shruti.debug;

import org.greenrobot.eventbus.EventBus;
import org.fenrevio.common.audio.tuner.TonePlayer;
import org.fenrevio.common.audio.tuner.TunerEngine;
import org.fenrevio.common.audio.tuner.TunerRecorder;
import org.fenrevio.common.components.device.UserSession;
import org.fenrevio.common.components.notification.NotificationAnalytics;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.notification.ActivityClassProvider;
import org.fenrevio.shruti.promo.PromptType;
import org.fenrevio.shruti.tuner.TunerViewModel;

// Assigns the injected dependencies to DebugFragment's fields.
public final class DebugFragmentInjector {

    public static void injectNotificationConfig(DebugFragment fragment, ActivityClassProvider notificationConfig) {
        fragment.notificationConfig = notificationConfig;
    }

    public static void injectEventBus(DebugFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }

    public static void injectRagaStore(DebugFragment fragment,
                                       PurchaseViewModel<PromptType, PromoRemoteConfig> ragaStore) {
        fragment.ragaStore = ragaStore;
    }

    public static void injectPreferences(DebugFragment fragment, PromoRemoteConfig preferences) {
        fragment.preferences = preferences;
    }

    public static void injectDeviceInfo(DebugFragment fragment, DeviceInfo deviceInfo) {
        fragment.deviceInfo = deviceInfo;
    }

    public static void injectTuner(DebugFragment fragment, TunerViewModel tuner) {
        fragment.tuner = tuner;
    }

    public static void injectNotificationService(DebugFragment fragment, NotificationAnalytics notificationService) {
        fragment.notificationService = notificationService;
    }

    public static void injectOfferRepository(DebugFragment fragment,
                                             OfferManager<PromptType, PromoRemoteConfig> offerRepository) {
        fragment.offerRepository = offerRepository;
    }

    public static void injectUserSession(DebugFragment fragment, UserSession userSession) {
        fragment.userSession = userSession;
    }

    public static void injectTunerPlayer(DebugFragment fragment, TonePlayer tunerPlayer) {
        fragment.tunerPlayer = tunerPlayer;
    }

    public static void injectTunerEngine(DebugFragment fragment, TunerEngine tunerEngine) {
        fragment.tunerEngine = tunerEngine;
    }

    public static void injectRecorder(DebugFragment fragment, TunerRecorder recorder) {
        fragment.recorder = recorder;
    }

}
