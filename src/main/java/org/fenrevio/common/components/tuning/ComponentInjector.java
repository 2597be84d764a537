/*
 * Assigns an application's dependencies one field at a time from outside BaseApplication. Each
 * method holds a single assignment with no checks. Because the fields are written directly,
 * BaseApplication must keep them non-private and visible to this package. Calls can come in any
 * order, and a later call overwrites the earlier value of the same field.
 */
package org.fenrevio.common.components.tuning;

import dagger.android.DispatchingAndroidInjector;

import org.fenrevio.common.components.cloud.CloudTimeRepository;
import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.notification.TopicSubscriber;

/**
 * Static setters that write BaseApplication fields directly. Names do not match the fields:
 * setLocalStorage sets appInstanceJournal, setJobManager sets jobCreator, setCloudService sets
 * realtimeDatabase, setPreferences sets systemService, setNotifier sets topicsSubscriber. Values are
 * stored as given, null included.
 */
public final class ComponentInjector {

    public static void setAndroidInjector(final BaseApplication object,
                                          final DispatchingAndroidInjector<Object> androidInjector) {
        object.androidInjector = androidInjector;
    }

    public static void setLocalStorage(final BaseApplication object,
                                       final SubscriptionState appInstanceJournal) {
        object.appInstanceJournal = appInstanceJournal;
    }

    /**
     * JobCreator is written with its full package name, so it needs no import; the field receives
     * the object unchanged.
     */
    public static void setJobManager(final BaseApplication object, final com.evernote.android.job.JobCreator jobCreator) {
        object.jobCreator = jobCreator;
    }

    public static void setCloudService(final BaseApplication object,
                                       final CloudTimeRepository realtimeDatabase) {
        object.realtimeDatabase = realtimeDatabase;
    }

    public static void setPreferences(final BaseApplication object,
                                      final AudioSessionState systemInfo) {
        object.systemService = systemInfo;
    }

    public static void setNotifier(final BaseApplication object,
                                   final TopicSubscriber topicsSubscriber) {
        object.topicsSubscriber = topicsSubscriber;
    }
}
