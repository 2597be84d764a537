/*
 * Turns notification events into FirebaseAnalytics events through the inherited logEvent. Every
 * event carries a Bundle from buildParams with the source, the notification id and the local time.
 * logNotificationAction logs a generic click event, then, by action type, a second, more specific
 * event built from the same Bundle, with a Target key added for app and link actions.
 */
package org.fenrevio.common.components.notification;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.fenrevio.common.components.AnalyticsTracker;

public class NotificationAnalytics extends AnalyticsTracker {
    public enum SourceType {
        Notification
    }

    public enum ParamKey {
        Source, Id, LocalDate, NotificationAction, Target
    }

    /**
     * Shared by every buildParams call; the pattern keeps minutes but drops seconds and uses the
     * device's default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public enum EventName {
        NotificationReceived, NotificationShown, NotificationActionClicked, AppShared, AppRated, AppListVisited, OtherAppPageVisited, LinkVisited
    }

    public NotificationAnalytics(FirebaseAnalytics analytics) {
        super(analytics);
    }

    public void logReceived(NotificationData data) {
        String id = data.getId();
        Bundle params = buildParams(id);
        logEvent(EventName.NotificationReceived.name(), params);
    }

    public void logShown(NotificationData data) {
        String id = data.getId();
        Bundle params = buildParams(id);
        logEvent(EventName.NotificationShown.name(), params);
    }

    public void logNotificationAction(String id, NotificationPayload action) {
        ActionType type = action.getType();
        // An action with no type logs nothing, not even the generic click event.
        if (type == null) {
            return;
        }

        // Source, Id and LocalDate
        Bundle params = buildParams(id);
        // Action parameter, such as SHARE, RATE
        params.putString(ParamKey.NotificationAction.name(), type.name());
        // The click event is logged before the switch, so for APP and LINK the Target key is put
        // into the Bundle only after this call.
        logEvent(EventName.NotificationActionClicked.name(), params);

        // Log Share, Rate, Apps, etc. events
        switch (type) {
            case SHARE:
                logEvent(EventName.AppShared.name(), params);
                break;
            case RATE:
                logEvent(EventName.AppRated.name(), params);
                break;
            case APPS:
                logEvent(EventName.AppListVisited.name(), params);
                break;
            case APP:
                String appName = action.getAppName();
                params.putString(ParamKey.Target.name(), appName);
                logEvent(EventName.OtherAppPageVisited.name(), params);
                break;
            case LINK:
                params.putString(ParamKey.Target.name(), action.getLink());
                logEvent(EventName.LinkVisited.name(), params);
                break;
            // Any other action type gets only the generic click event.
            default:
                break;
        }
    }

    private Bundle buildParams(String id) {
        Bundle params = new Bundle();
        params.putString(ParamKey.Source.name(), SourceType.Notification.name());
        // A null or empty id is reported as "Unknown", so the Id key is always present.
        params.putString(ParamKey.Id.name(), id == null || id.isEmpty() ? "Unknown" : id);
        Date now = new Date(System.currentTimeMillis());
        params.putString(ParamKey.LocalDate.name(), dateFormat.format(now));
        return params;
    }
}
