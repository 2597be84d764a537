/*
 * Assigns each of DebugFragment's twelve @Inject fields through its own static setter, one setter
 * per field. The setters write the fields directly, which works because the fields are
 * package-private and this class sits in the same package. None of them checks for null or reads
 * any other field, so they may run in any order. Every field must be set before
 * DebugFragment.onCreate registers eventBus and before onResume binds the views.
 */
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

    public static void setActivityClassProvider(DebugFragment fragment, ActivityClassProvider activityClassProvider) {
        fragment.activityClassProvider = activityClassProvider;
    }

    public static void setEventBus(DebugFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }

    /**
     * The generic arguments must match the field's declared type exactly.
     */
    public static void setRagaStore(DebugFragment fragment,
                                       PurchaseViewModel<PromptType, PromoRemoteConfig> ragaStore) {
        fragment.ragaStore = ragaStore;
    }

    public static void setRemoteConfig(DebugFragment fragment, PromoRemoteConfig remoteConfig) {
        fragment.remoteConfig = remoteConfig;
    }

    /**
     * A null value here makes DebugFragment.bindViews skip all binding and button setup.
     */
    public static void setDeviceInfo(DebugFragment fragment, DeviceInfo deviceInfo) {
        fragment.deviceInfo = deviceInfo;
    }

    public static void setTuner(DebugFragment fragment, TunerViewModel tuner) {
        fragment.tuner = tuner;
    }

    public static void setNotificationAnalytics(DebugFragment fragment, NotificationAnalytics notificationAnalytics) {
        fragment.notificationAnalytics = notificationAnalytics;
    }

    public static void setOfferRepository(DebugFragment fragment,
                                             OfferManager<PromptType, PromoRemoteConfig> offerRepository) {
        fragment.offerRepository = offerRepository;
    }

    public static void setSystemClock(DebugFragment fragment, SystemClock systemClock) {
        fragment.systemClock = systemClock;
    }

    /**
     * This instance plays every tone of the record button's diagnostic sequence.
     */
    public static void setTunerPlayer(DebugFragment fragment, TunerController tunerPlayer) {
        fragment.tunerPlayer = tunerPlayer;
    }

    public static void setTunerSettings(DebugFragment fragment, TunerSettings tunerSettings) {
        fragment.tunerSettings = tunerSettings;
    }

    public static void setRecorder(DebugFragment fragment, TunerRecorder recorder) {
        fragment.recorder = recorder;
    }

}
