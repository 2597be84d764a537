/*
 * Keeps a device's Firebase Cloud Messaging topic subscriptions in line with its current state.
 * subscribeBaseTopics adds fixed, debug, app-version, SDK, device, manufacturer, carrier and
 * country topics, and subscribeUserTopics sets premium, subscriber and purchaser topics from a
 * PurchaseViewModel. Each group subscribes to the topic that matches now and unsubscribes from
 * ones that no longer match. Every change goes through updateTopic, which drops empty names and
 * names outside the FCM topic pattern.
 */
package org.fenrevio.common.components.notification;

import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import app.util.StringUtils;

import org.fenrevio.common.components.device.DeviceInfo;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;

public class TopicSubscriber {
    private final Context context;
    private final FirebaseMessaging messaging;
    /**
     * Lowest SDK level and app version whose old topics are unsubscribed; the version loops stop
     * at these bounds.
     */
    private final int minSdkLevel;
    private final int appVersionCode;
    private final int minAppVersion;

    public TopicSubscriber(Context context, FirebaseMessaging messaging, int minAndroidSdkLevel, int appVersionCode, int minAppVersion) {
        this.context = context;
        this.messaging = messaging;
        this.minSdkLevel = minAndroidSdkLevel;
        this.appVersionCode = appVersionCode;
        this.minAppVersion = minAppVersion;
    }

    public void subscribeBaseTopics(boolean debug) {
        subscribe("all");

        if (debug) {
            // The debug topic is only ever added here, never removed.
            subscribe("debug");
        }

        addAppVersionTopics();
        addAndroidVersionTopics();
        addDeviceTopic();
        addManufacturerTopic();
        addCarrierTopic();
        addCountryTopics();
    }

    public void subscribeUserTopics(PurchaseViewModel viewModel) {
        // Premium counts a one-time purchase or any purchase, while the subscriber and purchaser
        // groups below test narrower flags.
        addPremiumTopics(viewModel.isOnetimePurchased() || viewModel.hasPurchases());
        addSubscriberTopics(viewModel);
        addPurchaserTopics(viewModel);
    }

    public void unsubscribe(String topic) {
        updateTopic(topic, false);
    }

    public void subscribe(String topic) {
        updateTopic(topic, true);
    }

    private void updateTopic(String topic, boolean subscribe) {
        if (topic == null || topic.isEmpty()) {
            return;
        }

        // The whole name must be 1 to 900 allowed characters; "carrier_a b", for example, fails on
        // the space and is only logged.
        if (topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            if (subscribe) {
                // The returned Task is not awaited, so the log line only means the request was
                // issued.
                messaging.subscribeToTopic(topic);
                timber.log.Timber.d("subscribed to topic: %s", topic);
            } else {
                messaging.unsubscribeFromTopic(topic);
                timber.log.Timber.d("unsubscribed to topic: %s", topic);
            }
        } else {
            // Invalid topics are logged and skipped.
            timber.log.Timber.e(
                    new IllegalArgumentException(),
                    "topic " + topic + " does not match FCM topic pattern [a-zA-Z0-9-_.~%]{1,900}");
        }
    }

    private void addAndroidVersionTopics() {
        int currentSdk = Build.VERSION.SDK_INT;

        String topic = "android_" + currentSdk;
        subscribe(topic);

        // Unsubscribes every lower SDK level down to minSdkLevel. On SDK 30 with minSdkLevel 26,
        // it drops android_29 through android_26, so after an OS upgrade the device leaves its old
        // version topic. If the current SDK is at or below minSdkLevel, the loop does nothing.
        for (int sdk = currentSdk - 1; sdk >= minSdkLevel; sdk--) {
            topic = "android_" + sdk;
            unsubscribe(topic);
        }
    }

    private void addAppVersionTopics() {
        String topic = "app_version_" + appVersionCode;
        subscribe(topic);

        // Same pattern for app versions: code 12 with minAppVersion 10 subscribes app_version_12
        // and drops app_version_11 and app_version_10.
        for (int i = appVersionCode - 1; i >= minAppVersion; i--) {
            topic = "app_version_" + i;
            unsubscribe(topic);
        }
    }

    private void addCarrierTopic() {
        String carrier = DeviceInfo.getSimOperatorName(context);
        if (!StringUtils.isEmpty(carrier)) {
            // A name such as "My Net+" becomes carrier_My_Netp after sanitizing.
            String topic = "carrier_" + sanitizeTopic(carrier);
            subscribe(topic);
        }
    }

    private void addCountryTopics() {
        String country = DeviceInfo.getCountryCode(context);
        if (!StringUtils.isEmpty(country)) {
            // The code is lowercased with the English locale, so the topic does not change with
            // the device language. Any code other than in or us also joins country_other.
            subscribe("country_" + country.toLowerCase(Locale.ENGLISH));

            boolean isOther = !country.equalsIgnoreCase("in") && !country.equalsIgnoreCase("us");
            if (isOther) {
                subscribe("country_other");
            }
        }
    }

    private void addDeviceTopic() {
        String deviceId = android.os.Build.DEVICE;
        if (deviceId != null && !deviceId.isEmpty()) {
            String topic = "device_" + sanitizeTopic(deviceId);
            subscribe(topic);
        }
    }

    private void addManufacturerTopic() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer != null && !manufacturer.isEmpty()) {
            subscribe("mfg_" + sanitizeTopic(manufacturer));
        }
    }

    /**
     * FCM topics are limited to [a-zA-Z0-9-_.~%]* character set
     */
    public String sanitizeTopic(String s) {
        // Replacements run in order: ! becomes i, a space becomes _, + becomes p, and any other
        // disallowed character becomes x. " A+ B! ", for example, trims to "A+ B!" and ends as
        // "Ap_Bi". Length is not capped here, so an overlong result is rejected later by
        // updateTopic.
        String trim = s.trim();

        String replaceExclamationToI = trim.replace('!', 'i');

        String replaceSpaceToUnderscore = replaceExclamationToI.replace(' ', '_');

        String replaceSignToP = replaceSpaceToUnderscore.replace('+', 'p');

        return replaceSignToP.replaceAll("[^a-zA-Z0-9-_.~%]", "x");
    }

    private void addPremiumTopics(boolean hasAnyPremiumPurchases) {
        // Exactly one of premium_user and free_user stays subscribed.
        if (hasAnyPremiumPurchases) {
            subscribe("premium_user");
            unsubscribe("free_user");
        } else {
            subscribe("free_user");
            unsubscribe("premium_user");
        }
    }

    private void addSubscriberTopics(PurchaseViewModel purchaseViewModel) {
        // Without purchases, every subscriber topic is dropped. With purchases, the general
        // subscriber topic is kept and each plan topic follows its own flag, so several plan
        // topics can be active at once.
        if (!purchaseViewModel.hasPurchases()) {
            unsubscribe("subscriber");
            unsubscribe("subscriber_lifetime");
            unsubscribe("subscriber_monthly");
            unsubscribe("subscriber_yearly");
        } else {
            subscribe("subscriber");
            if (purchaseViewModel.hasLifetimePurchase()) {
                subscribe("subscriber_lifetime");
            } else {
                unsubscribe("subscriber_lifetime");
            }
            if (purchaseViewModel.hasMonthlyPurchase()) {
                subscribe("subscriber_monthly");
            } else {
                unsubscribe("subscriber_monthly");
            }
            if (purchaseViewModel.hasYearlyPurchase()) {
                subscribe("subscriber_yearly");
            } else {
                unsubscribe("subscriber_yearly");
            }
        }
    }

    private void addPurchaserTopics(PurchaseViewModel purchaseViewModel) {
        // A one-time purchase or an active promo makes the device an in-app purchaser; the two
        // detail topics then follow those flags separately.
        boolean purchasedAny = purchaseViewModel.isOnetimePurchased() || purchaseViewModel.isPromoActive();

        if (!purchasedAny) {
            unsubscribe("inapp_purchaser");
            unsubscribe("inapp_purchaser_one_time");
            unsubscribe("inapp_purchaser_remove_ads");
        } else {
            subscribe("inapp_purchaser");

            if (purchaseViewModel.isOnetimePurchased()) {
                subscribe("inapp_purchaser_one_time");
            } else {
                unsubscribe("inapp_purchaser_one_time");
            }
            if (purchaseViewModel.isPromoActive()) {
                subscribe("inapp_purchaser_remove_ads");
            } else {
                unsubscribe("inapp_purchaser_remove_ads");
            }
        }
    }
}
