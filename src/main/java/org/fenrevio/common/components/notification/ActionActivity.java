/*
 * Handles a tap on a notification action. After injection it reads the NotificationPayload from
 * the "action" extra and logs it with the notification id. It then acts on the payload type: the
 * share, rate and store cases go to the navigator, the app and link cases open targets, and the
 * activity and offer cases start an activity. The finally block cancels all notifications and
 * finishes the activity on every path, including early returns and failed lookups.
 */
package org.fenrevio.common.components.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;

import java.util.Locale;

import app.util.StringUtils;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.AnalyticsLogger;
import org.fenrevio.common.components.tuning.TuningPreset;

public class ActionActivity extends AppCompatActivity {

    /**
     * Public so that the ActionActivityInjector setters can fill it. It must be set before
     * onCreate reads it.
     */
    public AboutPageBase navigator;

    public NotificationAnalytics tracker;

    public NotificationRouter notificationRouter;

    /**
     * Builds on the base intent from NotificationSender. Only when the target is the router's
     * premium class is allow_promo set to false, and only an OFFER payload also gets
     * show_premium_dialog.
     */
    protected Intent createIntent(Class<? extends Activity> activityClass, String notificationId, NotificationPayload notificationPayload) {

        Intent intent = NotificationSender.createBaseIntent(this, activityClass, notificationId);

        // Compares Class references, so only the exact class returned by the router matches.
        if (activityClass == this.notificationRouter.getPremiumActivityClass()) {

            intent.putExtra("allow_promo", false);

            if (notificationPayload.getType() == ActionType.OFFER) {

                intent.putExtra("show_premium_dialog", true);
            }
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {

        // Injection runs first because the dispatch below needs the navigator, tracker and router
        // fields.
        AndroidInjection.inject(this);

        super.onCreate(bundle);

        try {
            // A payload unparcelled here resolves activity classes through the static resolver, so
            // the resolver must be set before getActivityClass is called in the ACTIVITY case.
            NotificationPayload.setResolver(this.notificationRouter);

            NotificationPayload notificationPayload = (NotificationPayload) getIntent().getParcelableExtra("action");

            // A missing payload does nothing, but the finally block still cancels the
            // notifications and closes the activity.
            if (notificationPayload == null) {

                return;
            }

            String notificationId = getIntent().getStringExtra("notification_id");

            this.tracker.logNotificationAction(notificationId, notificationPayload);

            switch (notificationPayload.getType()) {
                case SHARE:

                    this.navigator.shareAppWith(this, AnalyticsLogger.EventOrigin.Notification);

                    return;

                case RATE:

                    this.navigator.launchDefaultIntent(AnalyticsLogger.EventOrigin.Notification);

                    return;

                case APPS:

                    this.navigator.openPlayStore(AnalyticsLogger.EventOrigin.Notification);

                    return;

                case APP:

                    String appName = notificationPayload.getAppName();

                    // An empty or missing app name stops here.
                    if (StringUtils.isEmpty(appName)) {

                        return;
                    }

                    // An app name with no TuningPreset constant is ignored;
                    // the finally block still runs.
                    TuningPreset preset;

                    try {
                        // The English locale keeps upper-casing from depending on the device
                        // language. For example, "wave" becomes WAVE.
                        preset = TuningPreset.valueOf(appName.toUpperCase(Locale.ENGLISH));
                    } catch (IllegalArgumentException e) {

                        return;
                    }

                    this.navigator.openLinkFor(preset, AnalyticsLogger.EventOrigin.Notification);

                    return;

                case LINK:

                    String link = notificationPayload.getLink();

                    if (StringUtils.isEmpty(link)) {

                        return;
                    }

                    this.navigator.openUrl(link, this);

                    return;

                case ACTIVITY:

                    // If the payload's activity resolves to the premium class, this path also gets
                    // allow_promo false, but show_premium_dialog is not added because the type is
                    // ACTIVITY.
                    startActivity(createIntent(notificationPayload.getActivityClass(), notificationId, notificationPayload));

                    return;

                case OFFER:

                    // Always targets the premium class, so createIntent adds both allow_promo
                    // false and show_premium_dialog true.
                    startActivity(createIntent(this.notificationRouter.getPremiumActivityClass(), notificationId, notificationPayload));

                    return;

                default:
                    return;
            }
        } finally {

            // Runs after every case, so one tap clears all of the app's notifications.
            NotificationSender.cancelAll(this);

            finish();
        }
    }
}
