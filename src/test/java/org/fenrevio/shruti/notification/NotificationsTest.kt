/*
 * Delivers Firebase messages to the messaging service the manifest registers. It then checks the
 * notifications posted, what their content and action PendingIntents open, and the analytics
 * events logged. Offer messages also plan reminder jobs through android-job. The setup swaps
 * android-job's executor for a single thread and puts the old one back afterwards, so
 * plannedReminders can wait on that thread before reading requests. runReminder then runs one
 * planned request the way the platform's job service would, and the final test also checks
 * computeReminderTimes directly.
 */
package org.fenrevio.shruti.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.evernote.android.job.JobConfig
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat
import org.fenrevio.common.components.offer.OfferReminderJob
import org.fenrevio.common.components.offer.OfferReminderJob.ReminderTiming
import org.fenrevio.shruti.PlayStore
import org.fenrevio.shruti.intro.SplashScreenActivity
import org.fenrevio.shruti.tuner.TunerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Calendar
import java.util.concurrent.Executors

/** Push messages, notification actions and offer reminders. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read lists the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * One hour in milliseconds.
     */
    private val hour = 3_600_000L
    /** The job system's thread: a single one, so a test can wait for what it was given (plans are async). */
    private val jobThread = Executors.newSingleThreadExecutor()
    private val earlierJobThreads = JobConfig.getExecutorService()

    @Before
    fun device() {
        // The single thread has to be in place before any delivery plans jobs.
        JobConfig.setExecutorService(jobThread)
        // Store set-up runs before every test, since the rate and app buttons open store links.
        PlayStore.install(app)
        PlayStore.installStoreApp(app)
    }

    @After
    fun jobSystem() {
        // The old executor is restored before this one is shut down.
        JobConfig.setExecutorService(earlierJobThreads)
        jobThread.shutdown()
    }

    /**
     * Submitting an empty task and waiting on it returns only after every earlier task on the
     * single thread is done, so the asynchronously planned requests are in the JobManager.
     */
    private fun plannedReminders() =
        jobThread.submit {}.get().let { JobManager.instance().getAllJobRequestsForTag("offer_reminder") }

    /** Firebase delivers a message: the MESSAGING_EVENT intent to the service the manifest names for it. */
    private fun deliver(vararg data: Pair<String, String>) {
        // setPackage limits the query to this app's own services.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // single() fails if the manifest names no service, or more than one, for this action.
        val service = app.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        // Creating the service and then starting it with the intent mirrors the system's delivery;
        // idling runs the work it posts.
        Robolectric.buildService(Class.forName(service).asSubclass(Service::class.java), intent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What a tap on [pendingIntent] starts. */
    private fun opened(pendingIntent: PendingIntent): Intent = shadowOf(pendingIntent).savedIntents.last()

    /** The user taps what [pendingIntent] opens; returns the activity that starts. */
    private fun tap(pendingIntent: PendingIntent): Activity {
        // The last saved intent is what the most recent tap started.
        val intent = opened(pendingIntent)
        // setup takes the activity through resume, which is where it acts on the intent.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun analyticsEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    /** The job system starts the planned reminder whose expiry text is [expiry], as its platform service does. */
    private fun runReminder(expiry: String) {
        // single() requires exactly one planned request whose "offer_expiry" extra has this text.
        val request = plannedReminders().single { it.extras.getString("offer_expiry", "") == expiry }
        val job = JobProxy.Common(app, JobCat("NotificationsTest"), request.jobId)
        // The non-null assertion fails if the request is no longer pending.
        job.executeJobRequest(job.getPendingRequest(true, true)!!, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPushIsPostedAndItsRateButtonOpensTheStorePage() {
        // "dance" is not a known kind of button, and the share button carries its own name.
        deliver("id" to "ragas-1", "title" to "New ragas", "message" to "Tune them today", "activity" to "tuner",
            "priority" to "high", "extras" to """{"allow_promo": false}""", "action_1" to """{"id": "rate"}""",
            "action_2" to """{"id": "dance"}""", "action_3" to """{"id": "share", "name": "Tell a friend"}""")

        val posted = notifications.single()
        assertEquals("org.fenrevio.common.channel_default", posted.channelId)
        assertEquals("New ragas", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Tune them today", posted.extras.getCharSequence(Notification.EXTRA_TEXT)!!.toString())
        // The message's "high" priority maps to PRIORITY_HIGH.
        assertEquals(Notification.PRIORITY_HIGH, posted.priority)
        // a button of no known kind is left out
        assertEquals(listOf("Rate", "Tell a friend"), posted.actions.map { it.title.toString() })
        assertTrue(analyticsEvents().any { it.startsWith("event NotificationReceived {Id=ragas-1") })
        assertTrue(analyticsEvents().any { it.startsWith("event NotificationShown {Id=ragas-1") })

        // The content intent opens the tuner and carries allow_promo false, taken from the
        // message's extras JSON.
        val opens = opened(posted.contentIntent)
        assertEquals(TunerActivity::class.java.name, opens.component!!.className)
        assertFalse(opens.getBooleanExtra("allow_promo", true))

        // The rate button's activity opens the store page, finishes itself, cancels the
        // notification and logs both events.
        val action = tap(posted.actions[0].actionIntent)
        assertEquals("market://details?id=org.fenrevio.shruti", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(action.isFinishing)
        assertTrue(notifications.isEmpty())
        assertTrue(analyticsEvents().any { it.startsWith("event NotificationActionClicked {") && it.contains("NotificationAction=RATE") })
        assertTrue(analyticsEvents().any { it.startsWith("event AppRated {Id=ragas-1") })
    }

    @Test
    fun eachKindOfButtonDoesItsAction() {
        deliver("message" to "Pass it on", "action_1" to """{"id": "share"}""", "action_2" to """{"id": "apps"}""",
            "action_3" to """{"id": "app", "app_name": "sadhakam"}""")
        val buttons = notifications.single().actions
        // The "apps" and "app" kinds share the title "View".
        assertEquals(listOf("Share", "View", "View"), buttons.map { it.title.toString() })
        val share = shadowOf(tap(buttons[0].actionIntent)).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("Share Shruti with", share.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        tap(buttons[1].actionIntent)
        assertEquals("market://search?q=pub:Fenrevio", shadowOf(app).nextStartedActivity.dataString)
        tap(buttons[2].actionIntent)
        assertEquals("market://details?id=org.fenrevio.sadhakam", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(analyticsEvents().any { it.startsWith("event OtherAppPageVisited {") && it.contains("Target=sadhakam") })

        deliver("message" to "Premium for less", "action_1" to """{"id": "activity", "activity": "tuner"}""",
            "action_2" to """{"id": "offer"}""")
        // Destructuring takes the first two actions; each tap's activity starts the tuner with its
        // own extras.
        val (screen, offer) = notifications.single().actions.map { shadowOf(tap(it.actionIntent)).nextStartedActivity }
        assertEquals(TunerActivity::class.java.name, screen.component!!.className)
        // A plain activity button shows no promo and no premium dialog; the offer button differs
        // only in asking for the premium dialog.
        assertEquals(false to false, screen.getBooleanExtra("allow_promo", true) to screen.getBooleanExtra("show_premium_dialog", false))
        assertEquals(TunerActivity::class.java.name, offer.component!!.className)
        assertEquals(false to true, offer.getBooleanExtra("allow_promo", true) to offer.getBooleanExtra("show_premium_dialog", false))
        // Each tap also removed its notification.
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun aButtonThatIsNotJsonIsLeftOutAndOneForAnUnknownAppOpensNothing() {
        // "rate" is not JSON, so that button is left out and only the app button stays; tamburam
        // is no app the button knows.
        deliver("message" to "Pass it on", "action_1" to "rate", "action_2" to """{"id": "app", "app_name": "tamburam"}""")
        val button = notifications.single().actions.single()
        assertEquals("View", button.title.toString())
        val action = tap(button.actionIntent)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(action.isFinishing)
    }

    @Test
    fun anOfferPushIsStoredAndItsRemindersPostTheBanner() {
        deliver("message" to "Premium for less", "offer_discount_percent" to "40", "offer_duration_hrs" to "48",
            "action_default" to """{"id": "offer"}""")
        // Offer messages post on the offers channel rather than the default one.
        assertEquals("org.fenrevio.common.channel_offers", notifications.single().channelId)

        // reminders are planned up to the end: the last one an hour before it
        assertTrue(plannedReminders().size >= 3)
        // Runs the last reminder, the one labelled "in an hour".
        runReminder("in an hour")

        // The title is built from the 40 percent discount and the reminder's expiry text.
        val reminder = notifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "40% OFF (Ends in an hour)" }
        assertEquals("org.fenrevio.common.channel_offers", reminder.channelId)
        assertEquals("Upgrade to Premium, achieve more", reminder.extras.getCharSequence(Notification.EXTRA_TEXT)!!.toString())
        val banner = reminder.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java)
        // The banner is sized to the notification banner width in pixels.
        assertEquals(app.resources.getDimensionPixelOffset(org.fenrevio.common.components.R.dimen.notification_banner_width), banner!!.width)
        val opens = opened(reminder.contentIntent)
        assertEquals(TunerActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra("show_premium_dialog", false))
    }

    @Test
    fun anOfferTheAppDoesNotAcceptIsDroppedAndAMalformedNumberIsNoOffer() {
        // The expiry is three hours in the past, in epoch seconds.
        val ended = (System.currentTimeMillis() - 3 * hour) / 1000
        deliver("message" to "Last chance", "offer_discount_percent" to "30", "offer_expiry_epoch_seconds" to ended.toString())
        // Neither message posts: the first offer has already ended, and the second has a 35
        // percent discount the app does not take, while 30 and 40 pass in other tests.
        deliver("message" to "Odd discount", "offer_discount_percent" to "35", "offer_duration_hrs" to "48")
        assertTrue(notifications.isEmpty())

        // "3O" holds a letter, not a zero, so the discount does not parse; the message still posts
        // as plain text, and no reminders are planned.
        deliver("message" to "Still read", "offer_discount_percent" to "3O", "offer_duration_hrs" to "48")
        assertEquals("Still read", notifications.single().extras.getCharSequence(Notification.EXTRA_TEXT)!!.toString())
        assertTrue(plannedReminders().isEmpty())
    }

    @Test
    fun aTapOpensTheScreenTheMessageNames() {
        deliver("message" to "Read this", "activity" to "action", "action_default" to """{"id": "link", "link": "https://fenrevio.example/news"}""")
        val action = tap(notifications.single().contentIntent)
        assertEquals("https://fenrevio.example/news", shadowOf(action).nextStartedActivity.dataString)
        assertTrue(action.isFinishing)

        // a message's notification part: its body is the text; without a title, the app's name is
        deliver("gcm.notification.body" to "Hello", "activity" to "somewhere")
        val posted = notifications.single()
        assertEquals("Shruti" to "Hello", posted.extras.getString(Notification.EXTRA_TITLE) to
            posted.extras.getCharSequence(Notification.EXTRA_TEXT)!!.toString())
        assertTrue(tap(posted.contentIntent) is SplashScreenActivity)
    }

    @Test
    fun reminderTimesAndNoReminderForPremiumOrAfterTheOfferEnded() {
        // Builds a local time with seconds and milliseconds zeroed, so reminder dates compare
        // exactly.
        fun at(day: Int, hour: Int, minute: Int = 0) =
            Calendar.getInstance().apply { set(2024, Calendar.JUNE, day, hour, minute, 0); set(Calendar.MILLISECOND, 0) }.time
        // Monday 14:00 to Thursday 20:00
        val reminders = OfferReminderJob.computeReminderTimes(at(20, 20), at(17, 14))
        // Traced for an offer that runs from 14:00 on the 17th to 20:00 on the 20th: start plus 4
        // hours, 22:00 the next day, 10:00 the day after, one minute past midnight on the last
        // day, then end minus 4 hours and end minus 1 hour.
        assertEquals(listOf(at(17, 18), at(18, 22), at(19, 10), at(20, 0, 1), at(20, 16), at(20, 19)), reminders.map { it.reminderDate })
        // Each date pairs with the expiry label its reminder shows.
        assertEquals(listOf(ReminderTiming.IN_FUTURE, ReminderTiming.IN_FUTURE, ReminderTiming.TOMORROW, ReminderTiming.TODAY,
            ReminderTiming.IN_FEW_HOURS, ReminderTiming.IN_AN_HOUR), reminders.map { it.offerExpiry })

        deliver("message" to "Premium for less", "offer_discount_percent" to "30", "offer_duration_hrs" to "48")
        val journal = app.getSharedPreferences("journal", 0)
        // The count before reminders run, so any reminder that posts would raise it.
        val before = notifications.size
        // none for a user who has bought premium
        journal.edit().putBoolean("onetime_product_purchased", true).commit()
        runReminder("in few hours")
        assertEquals(before, notifications.size)
        // none once the offer has ended
        journal.edit().putBoolean("onetime_product_purchased", false).putLong("server_time_offset", 49 * hour).commit()
        runReminder("in an hour")
        assertEquals(before, notifications.size)
    }
}
