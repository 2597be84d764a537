/*
 * Application base that wires Dagger's Android injection and runs a fixed startup order in
 * onCreate: optional strict mode, crash logging, the subclass's configure, service startup, then
 * device logging. The lateinit fields are read by initServices, syncWhenOnline and logDeviceInfo.
 * They must therefore be assigned before those steps run, for instance inside configure, or Kotlin
 * throws UninitializedPropertyAccessException. The network sync subscription is kept in
 * disposables for the life of the application.
 */
package org.fenrevio.common.components.tuning

import android.app.Application
import android.os.StrictMode
import app.util.CrashlyticsInitializer
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import org.fenrevio.common.components.cloud.CloudTimeRepository
import org.fenrevio.common.components.device.AudioSessionState
import org.fenrevio.common.components.device.DeviceInfo
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.notification.TopicSubscriber

/**
 * A base Application class for working with Dagger 2 and the job scheduler.
 */
abstract class BaseApplication(
        private val debugMode: Boolean,
        private val strictMode: Boolean = false
) : Application(), HasAndroidInjector {

    lateinit var topicsSubscriber: TopicSubscriber
    lateinit var jobCreator: JobCreator
    lateinit var systemService: AudioSessionState
    lateinit var appInstanceJournal: SubscriptionState
    lateinit var realtimeDatabase: CloudTimeRepository
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    /**
     * Holds the network-availability subscription started by syncWhenOnline.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * @see Application.onCreate
     * @see BaseApplication.configure
     */

    override fun onCreate() {
        // Runs before super.onCreate so the policies cover the rest of startup. They take effect
        // only when both debugMode and strictMode are true, and violations are logged rather than
        // crashing the app.
        enableStrictMode()
        super.onCreate()
        initLogging()
        // configure runs before initServices and logDeviceInfo because both read lateinit fields
        // that must already be set.
        configure()
        initServices()
        logDeviceInfo()
    }

    protected abstract fun configure()

    private fun enableStrictMode() {
        if (debugMode && strictMode) {
            StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder()
                            .detectAll()
                            .penaltyLog()
                            .build()
            )
            StrictMode.setVmPolicy(
                    StrictMode.VmPolicy.Builder()
                            .detectAll()
                            .penaltyLog()
                            .build()
            )
        }
    }

    private fun initLogging() {
        CrashlyticsInitializer.init(debugMode)
    }

    private fun logDeviceInfo() {
        // These identifiers go only to Timber's debug log.
        timber.log.Timber.d("Android ID = %s", systemService.androidId)
        timber.log.Timber.d("Firebase instance ID = %s", systemService.instanceId)
        timber.log.Timber.d("Memory limit per App = %d MB", systemService.memoryClass)
        timber.log.Timber.d("Large memory limit per App = %d MB", systemService.largeMemoryClass)
    }

    /**
     * Syncs with the realtime database every time internet is available,
     * unless the journal says this is already done.
     */
    private fun syncWhenOnline() {
        // When the journal already holds a valid server time, no network subscription is made at
        // all.
        if (appInstanceJournal.isServerTimeValid)
            return
        // Every emission of true waits for the time offset, and false completes at once. An error
        // from any sync is logged by the error handler, and under RxJava's default
        // flatMapCompletable behaviour it also ends the whole subscription.
        val disposable = DeviceInfo.observeNetworkAvailability(applicationContext)
                .flatMapCompletable { hasInternet ->
                    if (hasInternet) {
                        realtimeDatabase.timeOffsetObservable.ignoreElement()
                    } else {
                        io.reactivex.Completable.complete()
                    }
                }
                .subscribe(
                        { },
                        { timber.log.Timber.e(it) }
                )

        disposables.add(disposable)
    }

    /**
     * Subscribes to the base notification topics, starts the online sync
     * and registers the job creator with the job scheduler.
     */
    protected open fun initServices() {
        // debugMode is passed through so the subscriber can choose topics for debug builds.
        topicsSubscriber.subscribeBaseTopics(debugMode)
        syncWhenOnline()
        com.evernote.android.job.JobConfig.setForceAllowApi14(true)
        // The job creator is added to the manager created here, so jobCreator must be set before
        // this point.
        JobManager.create(applicationContext)
                .addJobCreator(jobCreator)
    }

    /**
     * Returns the injected dispatcher; Dagger calls this whenever an Android component asks to be
     * injected.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

}
