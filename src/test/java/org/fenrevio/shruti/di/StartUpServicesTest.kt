/*
 * Starts the application as Robolectric builds it from the manifest and checks what that start
 * sets going. It checks the lines Firebase and Timber log, the versions stored in shared
 * preferences, and private fields of Android and library objects, read by reflection. Most tests
 * reach the tuner screen through Launcher.launch and then work on what that screen holds. Work
 * that runs on background threads is waited for with idleUntil, while idle only drains what is
 * already queued on the main looper. Tests that plant a Timber tree uproot every tree in a finally
 * block, so later tests don't collect their messages.
 */
package org.fenrevio.shruti.di

import android.app.Activity
import android.app.backup.BackupAgentHelper
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.InstallErrorCode
import org.fenrevio.common.audio.settings.AudioSettingsMigrations
import org.fenrevio.common.audio.settings.DefaultAudioSettings
import org.fenrevio.common.components.di.LocalStorageModule
import org.fenrevio.common.components.localstorage.PreferenceStore
import org.fenrevio.common.components.tuning.InAppUpdateActivity
import org.fenrevio.shruti.Launcher
import org.fenrevio.shruti.R
import org.fenrevio.shruti.Screen
import org.fenrevio.shruti.analytics.PromoRemoteConfig
import org.fenrevio.shruti.notification.NotificationFactory
import org.fenrevio.shruti.promo.PromptType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import timber.log.Timber

/** What the application sets going at start, from the manifest's App as Android starts it. */
@RunWith(RobolectricTestRunner::class)
class StartUpServicesTest {
    /**
     * A getter, so each read fetches the application Robolectric made for the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Key under which each preference file records its migration version; every store checked here
     * is expected at 4.
     */
    private val version = "org.fenrevio.sharedpref_version"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (work started on Rx's io threads lands there). */
    private fun idleUntil(done: () -> Boolean) {
        // Gives up without failing after 200 rounds of about 10 ms, roughly two seconds; the
        // assertion that follows then reports the failure.
        repeat(200) { idle(); if (done()) return; Thread.sleep(10) }
    }

    /**
     * Only the message text is kept, so assertions compare whole lines such as "subscribed to
     * topic all".
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * The cast throws ClassCastException if the launcher opens any activity that is not an
     * InAppUpdateActivity.
     */
    private fun tuner() = Launcher.launch() as InAppUpdateActivity<*, *>

    @Test
    fun applicationStartSetsItsServicesGoing() {
        // These lines are logged during Application.onCreate, which Robolectric runs before the
        // test body, so nothing has to be started here.
        assertTrue("collection enabled: true" in logs("FirebaseCrashlytics"))
        val topics = logs("FirebaseMessaging")
        // Version and SDK topics come in pairs: the current value is subscribed and the previous
        // one unsubscribed, for example android_35 in and android_34 out.
        listOf("subscribed to topic all", "subscribed to topic app_version_102", "unsubscribed from topic app_version_101",
                "subscribed to topic android_35", "unsubscribed from topic android_34", "subscribed to topic country_us")
                .forEach { assertTrue(it, it in topics) }
        assertFalse("subscribed to topic debug" in topics)

        // The network is up: the start syncs the server time offset (0 from the database stand-in).
        idleUntil { app.appInstanceJournal.isServerTimeValid }
        // The offset is only read once isServerTimeValid holds, because the sync finishes on
        // another thread.
        assertEquals(0L, app.appInstanceJournal.serverTimeOffset)
        // These three stores are migrated by the start alone; prefs, promo and audio settings are
        // checked only after the tuner has run.
        for (name in listOf("journal", "offer", "trial")) assertEquals(name, 4, app.getSharedPreferences(name, 0).getInt(version, 0))

        // A job the tuner scheduled runs through android-job as the system runs it, made by the app's creator.
        tuner()
        // first() throws NoSuchElementException if the tuner scheduled no offer reminder.
        val request = JobManager.instance().getAllJobRequestsForTag("offer_reminder").first()
        // JobProxy.Common runs a request the way android-job's platform services do, so the job is
        // built by the app's registered creator rather than by hand.
        val runner = JobProxy.Common(app, JobCat("test"), request.jobId)
        // The non-null assertion fails the test if android-job no longer holds the request as
        // pending.
        assertEquals(Job.Result.SUCCESS, runner.executeJobRequest(runner.getPendingRequest(true, true)!!, null))
        // The job's type shows which creator made it.
        assertTrue(JobManager.instance().getJob(request.jobId) is NotificationFactory)
        for (name in listOf("prefs", "promo", "org.fenrevio.audio_settings")) assertEquals(name, 4, app.getSharedPreferences(name, 0).getInt(version, 0))
        assertTrue("subscribed to topic free_user" in logs("FirebaseMessaging"))
        assertTrue("unsubscribed from topic subscriber_lifetime" in logs("FirebaseMessaging"))
    }

    /** The app as a debug build runs it: a log tree planted before it starts. */
    class LoggedApp : App() {
        /**
         * Collects every Timber message from before super.onCreate, so the lines logged during
         * start are caught.
         */
        val logged = mutableListOf<String>()
        override fun onCreate() {
            // The tree must be planted before super.onCreate; if it were planted later, the device
            // lines logged during start would never reach it.
            Timber.plant(object : Timber.Tree() {
                override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
            })
            super.onCreate()
        }
    }

    @Test
    @Config(application = LoggedApp::class)
    fun startLogsTheDeviceInfo() {
        try {
            val logged = (app as LoggedApp).logged
            assertTrue("Android ID = 5a1e0f7c3b9d2e41" in logged)
            assertTrue("Firebase instance ID = ${app.systemService.instanceId}" in logged)
            // The memory figure varies by environment, so only its form is matched.
            assertTrue(logged.any { Regex("Memory limit per App = \\d+ MB").matches(it) })
        } finally {
            // uprootAll removes every tree, including any the app planted, so none outlives this
            // test.
            Timber.uprootAll()
        }
    }

    @Test
    fun remoteConfigHoldsTheXmlDefaultsAndFetchesOnce() {
        val logged = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        try {
            // Reads the tuner's private field "config"; renaming that field breaks this lookup
            // only at run time.
            val config = ReflectionHelpers.getField<PromoRemoteConfig>(tuner(), "config")
            // Lets the fetch callbacks queued on the main looper run before the values are read.
            idle()
            assertEquals(72, config.trialHrs)
            assertEquals(30, config.offerPercentageFirstRun)
            // The list is count, threshold and limit for the Rating prompt, in that order.
            assertEquals(listOf(3, 5, 7), PromptType.Rating.let { listOf(config.promoConfig.getCount(it), config.promoConfig.getThreshold(it), config.promoConfig.getLimit(it)) })
            // The tuner's trial and offer managers asked for the config again: no second fetch.
            assertEquals(1, logged.count { it == "Fetched from remote config" })
        } finally {
            Timber.uprootAll()
        }
    }

    @Test
    fun tunerAsksPlayForAnUpdateAndGoesOnWithoutThePlayStore() {
        val tuner = tuner()
        // Asks Play for update info; with no Play Store on the device, the task fails rather than
        // hangs.
        val answer = tuner.appUpdateManager.appUpdateInfo
        // The task completes off the main thread, so the looper is polled until it is done.
        idleUntil { answer.isComplete }
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, (answer.exception as InstallException).errorCode)

        // Pause and resume go through the controller Robolectric keeps in the shadow, driving
        // onResume a second time with the update check already failed.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(tuner), "controller").pause().resume()
        idle()
        assertFalse(tuner.isFinishing)
        // A failed update check must leave no InAppUpdate analytics event at all.
        assertTrue(logs("FirebaseAnalytics").none { it.startsWith("event InAppUpdate") })
    }

    @Test
    fun flexibleUpdateIsOfferedThenCompletedOnceDownloaded() {
        // Version code 103 shows up later in the prompt event as UpdateVersionCode=103.
        val play = FakeAppUpdateManager(app).apply { setUpdateAvailable(103) }
        // Called inside the activity's super.onCreate, after injection and before the update check.
        Screen.onActivityCreated { (it as? InAppUpdateActivity<*, *>)?.appUpdateManager = play }
        val tuner = tuner()
        // The fake shows its confirmation dialog only once the activity has started an update
        // flow.
        assertTrue(play.isConfirmationDialogVisible)
        assertTrue(logs("FirebaseAnalytics").any { it.startsWith("event InAppUpdatePromptShown") && "UpdateVersionCode=103" in it })

        play.userAcceptsUpdate()
        // The result goes through the activity's own onActivityResult with request code 52900 and
        // RESULT_OK; the Accepted event is only expected after it.
        shadowOf(tuner).callOnActivityResult(52900, Activity.RESULT_OK, null)
        assertTrue(logs("FirebaseAnalytics").any { it.startsWith("event InAppUpdateAccepted") })
        play.downloadStarts()
        idle()
        // No toast appears while the download is still running.
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        play.downloadCompletes()
        idle()
        // A finished download prompts the user to restart.
        assertEquals(tuner.getString(R.string.you_can_restart_to_update), ShadowToast.getTextOfLatestToast())
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(tuner), "controller").pause().resume()
        idle()
        // Resuming after a finished download completes the update, so the toast changes and the
        // fake shows its install splash screen.
        assertEquals(tuner.getString(R.string.update_installed), ShadowToast.getTextOfLatestToast())
        assertTrue(play.isInstallSplashScreenVisible)
    }

    @Test
    fun manageSpaceActivityShowsItsDialogAndCloses() {
        // Takes the class the manifest names for managing space; asSubclass throws if it is not an
        // Activity.
        val type = Class.forName(app.applicationInfo.manageSpaceActivityName).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type).setup().get()
        // setup runs the activity through resume, so its dialog is already showing; the cast fails
        // if the dialog is not an appcompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.manage_space_message, app.getString(R.string.app_name)),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Clicking the positive button must finish the activity once the looper runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backupAgentBacksUpTheJournalAndPrefs() {
        // Built with its no-argument constructor and attached, as the system does before onCreate.
        val agent = Class.forName(app.applicationInfo.backupAgentName).getDeclaredConstructor().newInstance() as BackupAgentHelper
        agent.attach(app)
        agent.onCreate()
        // mHelpers is BackupAgentHelper's internal map of helpers by key; single() below requires
        // exactly one helper.
        val helpers = ReflectionHelpers.getField<Map<String, Any>>(agent.dispatcher, "mHelpers")
        // The helper must list exactly these two preference groups, in this order.
        assertEquals(listOf("journal", "prefs"), ReflectionHelpers.getField<Array<String>>(helpers.values.single(), "mPrefGroups").toList())
    }

    @Test
    fun storesMigrateFromTheirOwnVersionAndRefuseANewerOne() {
        val selector = LocalStorageModule.createMigrationFactory(AudioSettingsMigrations(), DefaultAudioSettings())
        // Written directly at version 1 so that opening the store has to run every migration up to
        // 4.
        app.getSharedPreferences("org.fenrevio.audio_settings", 0).edit().putInt(version, 1)
                .putInt("samplerate_override", 44100).putString("pdtoaudioapiglue_override", "OBOE").commit()

        val audio = PreferenceStore.openByName(app, "org.fenrevio.audio_settings", false, selector)
        // The migration drops the audio API override but keeps the sample rate override.
        assertFalse(audio.contains("pdtoaudioapiglue_override"))
        assertTrue(audio.contains("samplerate_override"))
        assertEquals(4, audio.getInt(version, 0))

        app.getSharedPreferences("promo", 0).edit().putInt(version, 5).commit()
        // Version 5 is newer than 4, so opening refuses with IllegalStateException instead of
        // migrating down.
        assertThrows(IllegalStateException::class.java) { PreferenceStore.openByName(app, "promo", false, selector) }
    }

    @Test
    fun topicsAreSanitizedAndInvalidOnesSkipped() {
        val topics = app.topicsSubscriber
        // Traced: the outer spaces are dropped, the inner space becomes "_", and "+!" becomes
        // "pi".
        assertEquals("Sams_ungpi", topics.sanitizeTopic(" Sams ung+! "))
        // Clears earlier logs so only these two subscribe calls count.
        ShadowLog.clear()
        topics.subscribe("carrier_Vodafone IN")
        topics.subscribe("")
        // A topic with a space and an empty topic both produce no log line: each is skipped, not
        // subscribed.
        assertTrue(logs("FirebaseMessaging").isEmpty())
    }
}
