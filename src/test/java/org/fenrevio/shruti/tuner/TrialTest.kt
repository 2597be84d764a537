/*
 * Runs the intro and tuner against a billing service whose SKU listing can be held back or
 * refused, and checks the trial and first-run offer, the three bottom sheets and the android-job
 * fetch jobs that reload the inventory. serverFirstRun() writes the device's first-run time to
 * Firebase before launch, and that time decides whether a trial starts and how long an offer
 * lasts. runJob() waits for a scheduled job and executes it through JobProxy on its own thread.
 * All waiting goes through Screens.settle and Screens.idle, since billing and job work finish off
 * the test thread.
 */
package org.fenrevio.shruti.tuner

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.android.vending.billing.PlayBillingServiceStandIn
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat
import com.google.firebase.database.FirebaseDatabase
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.fenrevio.shruti.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The trial and first-run offer, the countdowns, the bottom sheets and the fetch jobs. */
@RunWith(RobolectricTestRunner::class)
class TrialTest {

    /** A Play Store that answers the SKU listing only once [answer] is released. */
    class HeldStore : PlayBillingServiceStandIn() {
        /**
         * Counted down by the test; getSkuDetails blocks on it.
         */
        val answer = CountDownLatch(1)

        override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skusBundle: Bundle?): Bundle {
            // The await result is ignored, so after 30 s the listing is answered anyway.
            answer.await(30, TimeUnit.SECONDS)
            return super.getSkuDetails(apiVersion, packageName, type, skusBundle)
        }
    }

    /** A Play Store that can't be reached (SERVICE_UNAVAILABLE) until [online]. */
    class OfflineStore : PlayBillingServiceStandIn() {
        /**
         * Volatile because the test thread sets it while billing calls read it on another thread.
         */
        @Volatile var online = false

        override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skusBundle: Bundle?): Bundle =
            if (online) super.getSkuDetails(apiVersion, packageName, type, skusBundle)
            else Bundle().apply { putInt("RESPONSE_CODE", 2) }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The server's record of when it first saw this device. */
    private fun serverFirstRun(timestamp: Long) {
        // Millisecond epoch value; tests write it before launching the app.
        FirebaseDatabase.getInstance().getReference("production/devices/5a1e0f7c3b9d2e41/firstRunTimestamp")
                .setValue(timestamp)
    }

    /** Which of the fetching / connect-to-internet / trial-status sheets the user sees. */
    private fun shownSheets(tuner: TunerActivity): List<String> = with(tuner.binding) {
        // The map's insertion order keeps the result in fetching, connect, trial order; only
        // visible sheets are kept.
        mapOf("fetching" to fetchingProgressSheet.root, "connect" to connectToInternetSheet.root,
                "trial" to trialStatusSheet.root).filterValues { Screens.isVisible(it) }.keys.toList()
    }

    /** Runs the one pending job of [tag] as the system's job service does, through the app's job creators. */
    private fun runJob(tag: String): Job.Result {
        // Waits up to 60 s for the app to schedule it; single() then fails if no request or
        // several have the tag.
        Screens.settle("a $tag request") { JobManager.instance().getAllJobRequestsForTag(tag).isNotEmpty() }
        val request = JobManager.instance().getAllJobRequestsForTag(tag).single()
        // JobProxy.Common is the android-job path the system's job service takes; JobCat is its
        // logger.
        val proxy = JobProxy.Common(app, JobCat("system"), request.jobId)
        // !! fails the test if the request is no longer pending.
        val pending = proxy.getPendingRequest(true, true)!!
        // A separate thread lets the test thread keep idling the main looper while the job runs.
        val result = Executors.newSingleThreadExecutor().submit(Callable { proxy.executeJobRequest(pending, null) })
        Screens.settle("job $tag") { result.isDone }
        // get() rethrows, wrapped, any exception the job threw.
        return result.get()
    }

    @Test
    fun aFirstRunWaitsForTheFetchThenStartsTheTrialAndTheFirstRunOffer() {
        // A device the server first saw before the trial's cut-off date.
        serverFirstRun(1556668800000L) // 1 May 2019
        val store = HeldStore()
        // laterLaunch = false starts at the intro; the held store keeps the SKU listing
        // unanswered.
        val intro = Launcher.launch(laterLaunch = false, playStore = store)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Walks the intro's four screens to the tuner.
        listOf("Next", "Next", "Next", "Start tuner").forEach { Screens.tap(intro.window.decorView, it) }
        val tuner = Launcher.follow(shadowOf(intro).nextStartedActivity) as TunerActivity

        // With the listing still held, only the fetching sheet shows.
        assertEquals(listOf("fetching"), shownSheets(tuner))
        // The buy dialog is opened while the fetch is pending; its root is read again after the
        // trial starts.
        tuner.onOptionsItemSelected(Screens.premiumItem(tuner))
        Screens.idle()
        val dialog = Screens.dialogRoot()
        assertFalse(app.getSharedPreferences("trial", 0).contains("trial"))

        // Expected end times come from start: 72 h for the trial and 48 h for the offer, compared
        // by date only.
        val start = System.currentTimeMillis()
        store.answer.countDown()
        // Polls until the premium state turns to TRIAL.
        Screens.settle("the trial") { tuner.premiumState.status.name == "TRIAL" }

        assertEquals(emptyList<String>(), shownSheets(tuner))
        val trial = app.getSharedPreferences("trial", 0).getString("trial", "")!!
        // single() fails unless exactly one offer is stored.
        val offers = app.getSharedPreferences("offer", 0).getStringSet("offers", emptySet())!!.single()
        assertTrue(trial, trial.contains(date(start + TimeUnit.HOURS.toMillis(72))))
        assertTrue(offers, offers.contains("\"discount\":30") && offers.contains(date(start + TimeUnit.HOURS.toMillis(48))))
        // The buy dialog left open hears the fetch, the trial and the offer.
        val texts = Screens.texts(dialog)
        assertTrue(texts.toString(), texts.containsAll(listOf("You are on a Premium trial", "Keep Premium forever")))
        assertTrue(texts.toString(), texts.contains("Premium trial ends on ${weekday(start + TimeUnit.HOURS.toMillis(72))}"))
        // A 30% discount on $4.99 gives 4.99 × 0.7 = 3.493, shown as $3.49 before the full price.
        assertTrue(texts.toString(), texts.any { it.startsWith("\$3.49  \$4.99\n Ends ") })
    }

    /**
     * Full weekday name in the default locale, as the trial texts use it.
     */
    private fun weekday(millis: Long) = java.text.SimpleDateFormat("EEEE").format(millis)

    /**
     * MEDIUM date in the default locale and time zone, the form looked for in the stored strings.
     */
    private fun date(millis: Long) = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date(millis))

    @Test
    fun aLaterLaunchShowsOnlyTheTrialSheetWhichOpensPremium() {
        val tuner = Launcher.launch() as TunerActivity

        // Only the trial sheet.
        assertEquals(listOf("trial"), shownSheets(tuner))
        // The first run as the server wrote it (ServerValue.TIMESTAMP), kept by the app.
        var serverValue: Any? = null
        // Reads the server value once; Screens.idle lets the callback run before comparing.
        FirebaseDatabase.getInstance().getReference("production/devices/5a1e0f7c3b9d2e41/firstRunTimestamp")
                .addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
                    override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { serverValue = snapshot.getValue(Long::class.java) }
                    override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
                })
        Screens.idle()
        assertEquals(serverValue, tuner.localStorage.firstRunTimestamp)
        val sheet = tuner.binding.trialStatusSheet.root
        // The weekday 72 hours from now is the trial's expected end.
        val ends = weekday(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(72))
        // Order follows the depth-first walk in Screens.texts.
        assertEquals(listOf("Your trial ends on $ends", "Premium trial", "30% Off"), Screens.texts(sheet))
        Screens.tap(sheet, "30% Off")
        // Polls until the dialog showing the trial text appears.
        Screens.settle("the buy dialog") { Screens.texts(Screens.dialogRoot()).contains("You are on a Premium trial") }
    }

    @Test
    fun theSheetsFollowAFetchStatusFlippingWhileALayoutIsPending() {
        val tuner = Launcher.launch() as TunerActivity
        val journal = tuner.localStorage
        // Posting to it runs each flag change later, when the main looper is idled, not here.
        val main = Handler(Looper.getMainLooper())

        // Sheet refreshes asked for (user-status changes) while the inventory fails and loads again, with a
        // layout pending (a tuner view changed): the first keeps the trial sheet, the second hides it for the
        // connect sheet (BottomSheetBehavior posts that hide till after the layout), the next shows the trial
        // sheet again before the posted hide has run.
        journal.notifyTrialExpired()
        main.post { journal.offerFirstRunActive = false }
        journal.notifyTrialExpired()
        main.post { journal.offerFirstRunActive = true }
        // Leaves a layout pending while the queued work runs.
        tuner.binding.contentTunerSection.root.requestLayout()
        Screens.idle()
        // The flag ends true, so the trial sheet must be the only one left.
        assertEquals(listOf("trial"), shownSheets(tuner))
    }

    @Test
    fun retryOnTheConnectSheetSchedulesTheFetchJobsWhichReloadTheInventory() {
        // The store refuses SKU listings until online, so the connect sheet appears.
        val store = OfflineStore()
        val tuner = Launcher.launch(playStore = store) as TunerActivity
        Screens.settle("the connect sheet") { shownSheets(tuner) == listOf("connect") }

        // Back online before Retry, so the jobs it schedules can load.
        store.online = true
        Screens.tap(tuner.binding.connectToInternetSheet.root, "Retry")
        // The offer and trial fetch runs first, then the tuner's inventory fetch; each must report
        // SUCCESS.
        assertEquals(Job.Result.SUCCESS, runJob("offer_and_trial_fetcher"))
        assertEquals(Job.Result.SUCCESS, runJob("inventory_fetcher_tuner"))
        Screens.settle("the trial sheet") { shownSheets(tuner) == listOf("trial") }
    }

    @Test
    fun anIntroWithoutTheStoreSchedulesItsInventoryFetchWhichLoadsTheStoreOnceOnline() {
        val store = OfflineStore()
        Launcher.launch(laterLaunch = false, playStore = store)
        Screens.settle("the intro's inventory job") {
            JobManager.instance().getAllJobRequestsForTag("inventory_fetcher_intro").isNotEmpty()
        }
        val journal = app.getSharedPreferences("journal", 0)
        // No purchase flag yet, since the inventory never loaded.
        assertFalse(journal.contains("onetime_product_purchased"))

        store.online = true
        assertEquals(Job.Result.SUCCESS, runJob("inventory_fetcher_intro"))
        Screens.settle("the purchase flags from the store") { journal.contains("onetime_product_purchased") }
        // A default of true means this passes only on a stored false.
        assertFalse(journal.getBoolean("onetime_product_purchased", true))
    }

    @Test
    fun noTrialStartsForADeviceFirstSeenAfterTheCutOff() {
        // First seen 30 days ago, which this test treats as past the cut-off.
        serverFirstRun(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30))
        val tuner = Launcher.launch() as TunerActivity

        // The state is FREE and no trial record is written.
        assertEquals("FREE", tuner.premiumState.status.name)
        assertFalse(app.getSharedPreferences("trial", 0).contains("trial"))
        // The trial sheet is for trial users only (PremiumBottomSheetViewModel): no sheet shows.
        assertEquals(emptyList<String>(), shownSheets(tuner))
    }

    @Test
    fun noTrialWhenTheClockReadsMoreThanFiveMinutesBeforeTheFirstRun() {
        // A first run 10 minutes ahead of the device clock is past the five-minute allowance, so
        // the trial counts as expired.
        serverFirstRun(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10))
        val tuner = Launcher.launch() as TunerActivity

        assertTrue(tuner.localStorage.isTrialExpired)
        assertEquals("FREE", tuner.premiumState.status.name)
    }

    @Test
    fun anOfferCountsDownInHoursAndMinutesThenInMinutesByTheServerClock() {
        // First run 48 h minus 150 min ago; with the offer lasting 48 h from it, 2 h 30 min
        // remain, or 2 h 29 min once a minute rolls over.
        serverFirstRun(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(48) + TimeUnit.MINUTES.toMillis(150))
        val tuner = Launcher.launch() as TunerActivity
        // Opens the buy dialog each time and returns its offer line.
        fun offerText(): String {
            tuner.onOptionsItemSelected(Screens.premiumItem(tuner))
            Screens.idle(600) // the dialog shown again (FresheningDialogLauncher)
            return Screens.texts(Screens.dialogRoot()).first { it.startsWith("\$3.49  \$4.99\n") }
        }

        assertTrue(offerText().matches(Regex("\\$3.49  \\$4.99\n Ends in 2 h (29|30) min ")))
        // The server's clock runs 2 h 20 min ahead of the device's.
        tuner.localStorage.serverTimeOffset = TimeUnit.MINUTES.toMillis(140)
        // With the server 140 min ahead, 150 − 140 = 10 min remain, or 9 after a minute rolls
        // over.
        assertTrue(offerText().matches(Regex("\\$3.49  \\$4.99\n Ends in (9|10) min ")))
    }
}
