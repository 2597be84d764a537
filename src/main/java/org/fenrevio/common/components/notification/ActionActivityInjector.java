/*
 * Static setters for the three injected fields of ActionActivity. Each one stores the reference it
 * is given, with no null check.
 */
package org.fenrevio.common.components.notification;

import org.fenrevio.common.components.AboutPageBase;

/**
 * Sets the public fields of ActionActivity; injectNotificationRouter fills the notificationRouter field.
 */
public final class ActionActivityInjector {

    public static void injectNotificationRouter(ActionActivity actionActivity, NotificationRouter notificationRouter) {

        actionActivity.notificationRouter = notificationRouter;
    }

    public static void injectTracker(ActionActivity actionActivity, NotificationAnalytics notificationAnalytics) {

        actionActivity.tracker = notificationAnalytics;
    }

    public static void injectNavigator(ActionActivity actionActivity, AboutPageBase aboutPageBase) {

        actionActivity.navigator = aboutPageBase;
    }
}
