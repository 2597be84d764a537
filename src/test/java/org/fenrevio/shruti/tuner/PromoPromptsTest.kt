/*
 * Drives the tuner activity under Robolectric and checks which promo prompt appears on a back
 * press or a resume, what each of its buttons does, and what is left in the "promo"
 * SharedPreferences and the logged analytics events. Each test seeds a usage history with
 * history(), triggers back() or a follow-up launch, then gets the prompt by its fragment tag
 * through prompt() and clicks a button through answer(). Both back() and answer() drain the main
 * looper, so the assertions that follow see the dialog fragment already added or removed.
 * timePasses() ages the stored prompt times instead of moving the clock.
 */
package org.fenrevio.shruti.tuner

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.fenrevio.shruti.Launcher
import org.fenrevio.shruti.PlayStore
import org.fenrevio.common.components.promo.PremiumOfferDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The rating, get-app and offer prompts on the tuner's back and resume. */
@RunWith(RobolectricTestRunner::class)
class PromoPromptsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the preferences again; the tests write the history and read
     * the prompt counters through this same "promo" file.
     */
    private val promo: SharedPreferences get() = app.getSharedPreferences("promo", Context.MODE_PRIVATE)
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), used to turn day counts into timestamp
     * offsets.
     */
    private val day = 86_400_000L
    /**
     * Fragment tags of the prompts the tests look for. shownPrompts reports them in this order,
     * and the same strings prefix the _shown_count, _snoozed_timestamp and _prohibit keys.
     */
    private val campaigns = listOf("promo_sadhakam", "promo_shrutibox", "promo_premium", "promo_premium_offer", "promo_rate")

    /**
     * Runs the tasks already due on the main looper without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The user's history: first run [days] ago, [uses] uses, and [shownBefore] prompts each seen once. */
    private fun history(days: Long, uses: Long, vararg shownBefore: String) {
        // first_run_timestamp is set days × day before now, so history(40, 30) dates the first run
        // 3,456,000,000 ms back.
        val edit = promo.edit()
            .putLong("first_run_timestamp", System.currentTimeMillis() - days * day)
            .putLong("usage_count", uses)
        // A count of 1 marks these prompts as seen, which leaves the unnamed ones as the least
        // shown.
        shownBefore.forEach { edit.putLong(it + "_shown_count", 1) }
        // commit() writes synchronously, so the next back press or resume reads the new history.
        edit.commit()
    }

    /** Moves the stored times of the last prompt back by [millis], as if that time had passed. */
    private fun timePasses(millis: Long) {
        val edit = promo.edit()
        // Only per-prompt times are shifted. first_run_timestamp stays, so the days since the
        // first run are unchanged while snoozes and last-shown times age; timePasses(2 *
        // 3_600_000L) makes a prompt shown just now look two hours old. Values of 0 are skipped so
        // an unset time does not go negative.
        promo.all.filterKeys { it.endsWith("_timestamp") && it != "first_run_timestamp" }
            .forEach { (key, value) -> if (value as Long != 0L) edit.putLong(key, value - millis) }
        edit.commit()
    }

    /**
     * ShadowLog keeps log lines by tag. Each message is cut to the word after "event ", and only
     * names containing Promo or Prompt are kept, in logged order.
     */
    private fun loggedPromoEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics")
        .map { it.msg.substringAfter("event ").substringBefore(" ") }.filter { "Promo" in it || "Prompt" in it }

    private fun back(tuner: AppCompatActivity) {
        // The tests expect this back press to either show a prompt or finish the activity; idle()
        // lets the fragment transaction run first.
        tuner.onBackPressed()
        idle()
    }

    /**
     * Lists the campaign tags that have a fragment attached, so an empty list means no prompt is
     * up.
     */
    private fun shownPrompts(tuner: AppCompatActivity) =
        campaigns.filter { tuner.supportFragmentManager.findFragmentByTag(it) != null }

    private fun prompt(tuner: AppCompatActivity, key: String): AlertDialog {
        // Fails unless this prompt is the only one present.
        assertEquals(listOf(key), shownPrompts(tuner))
        // The DialogFragment's dialog is cast to AlertDialog so its buttons can be fetched by
        // BUTTON_* id.
        val dialog = (tuner.supportFragmentManager.findFragmentByTag(key) as DialogFragment).dialog as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    private fun answer(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        idle()
    }

    @Test
    fun backShowsTheLeastShownPromptAndRatingOpensTheStorePage() {
        PlayStore.installStoreApp(app)
        val tuner = Launcher.launch() as AppCompatActivity
        // Every prompt but promo_rate was seen once, so promo_rate is the only one at 0 and is the
        // one expected.
        history(40, 30, "promo_sadhakam", "promo_shrutibox", "promo_premium", "promo_premium_offer")

        // back first closes an open kattai dialog, with no prompt
        (tuner as TunerActivity).binding.contentTunerSection.actionButton.performClick()
        idle()
        assertTrue(tuner.supportFragmentManager.findFragmentByTag("kattai") != null)
        back(tuner)
        assertNull(tuner.supportFragmentManager.findFragmentByTag("kattai"))
        assertEquals(emptyList<String>(), shownPrompts(tuner))
        assertFalse(tuner.isFinishing)

        // With the dialog gone, this back press shows a prompt instead of finishing.
        back(tuner)
        answer(prompt(tuner, "promo_rate"), DialogInterface.BUTTON_POSITIVE)

        // nextStartedActivity takes the next activity intent the app started.
        assertEquals("market://details?id=org.fenrevio.shruti", shadowOf(app).nextStartedActivity.dataString)
        assertEquals(emptyList<String>(), shownPrompts(tuner))
        assertFalse(tuner.isFinishing)
        // Rating counts the show, snoozes the prompt and leaves it not prohibited.
        assertEquals(1L, promo.getLong("promo_rate_shown_count", 0))
        assertTrue(promo.getLong("promo_rate_snoozed_timestamp", 0) > 0)
        assertFalse(promo.getBoolean("promo_rate_prohibit", true))
        assertEquals(listOf("RatingPromptShown", "RatingPromptClicked"), loggedPromoEvents())
    }

    @Test
    fun getAppNeverProhibitsItAndWithinTheHourBackClosesTheTuner() {
        PlayStore.installStoreApp(app)
        val tuner = Launcher.launch() as AppCompatActivity
        // Here promo_shrutibox is the only prompt at 0, so it is the one expected.
        history(40, 30, "promo_sadhakam", "promo_premium", "promo_premium_offer", "promo_rate")

        back(tuner)
        val dialog = prompt(tuner, "promo_shrutibox")
        assertEquals("Get App", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // The neutral button refuses the prompt for good: prohibit is set and no page opens.
        answer(dialog, DialogInterface.BUTTON_NEUTRAL)
        assertTrue(promo.getBoolean("promo_shrutibox_prohibit", false))
        assertNull(shadowOf(app).nextStartedActivity)

        // other prompts are eligible, but one came less than an hour ago
        back(tuner)
        assertEquals(emptyList<String>(), shownPrompts(tuner))
        // With no prompt shown, back lets the activity finish.
        assertTrue(tuner.isFinishing)

        // later, the least-shown eligible prompt is one the user did not refuse; "Get App" opens its page
        val next = Launcher.follow(Intent(app, TunerActivity::class.java)) as AppCompatActivity
        // Two hours pass for the prompt times. promo_shrutibox is prohibited and every other
        // prompt now has a count of 1; promo_sadhakam is the one expected.
        timePasses(2 * 3_600_000L)
        back(next)
        answer(prompt(next, "promo_sadhakam"), DialogInterface.BUTTON_POSITIVE)
        assertEquals("market://details?id=org.fenrevio.sadhakam", shadowOf(app).nextStartedActivity.dataString)
        // The events of both prompts, in the order they happened.
        assertEquals(listOf("ShrutiboxPromoShown", "ShrutiboxPromoProhibited", "SadhakamPromoShown", "SadhakamPromoClicked"),
            loggedPromoEvents())
    }

    @Test
    fun aPromptWaitsForItsDaysUsesAndSnooze() {
        // Launching counts one use.
        val tuner = Launcher.launch() as AppCompatActivity
        // premium_promo waits 1 day and 3 uses, the others longer (remote config defaults); the offer was refused
        history(2, 2)
        promo.edit().putBoolean("promo_premium_offer_prohibit", true).commit()
        // Two days and two uses leave nothing eligible, so back finishes the tuner.
        back(tuner)
        assertEquals(emptyList<String>(), shownPrompts(tuner))
        assertTrue(tuner.isFinishing)

        // the next use (the third) shows it on resume
        val next = Launcher.follow(Intent(app, TunerActivity::class.java)) as AppCompatActivity
        // The negative button puts the prompt off (a snooze time is set) rather than prohibiting
        // it.
        answer(prompt(next, "promo_premium"), DialogInterface.BUTTON_NEGATIVE)
        assertTrue(promo.getLong("promo_premium_snoozed_timestamp", 0) > 0)

        // snoozed for 3 days
        timePasses(3 * day)
        // After exactly three days back shows nothing; after one more day and another launch the
        // prompt returns.
        back(next)
        assertEquals(emptyList<String>(), shownPrompts(next))
        val later = Launcher.follow(Intent(app, TunerActivity::class.java)) as AppCompatActivity
        timePasses(day)
        back(later)
        prompt(later, "promo_premium")
        // Shown twice: once on the earlier resume and once now.
        assertEquals(2L, promo.getLong("promo_premium_shown_count", 0))
    }

    @Test
    fun resumeShowsNoPromptOnTheFirstUseOrWhenTheIntentForbidsItOrOpensPremium() {
        val tuner = Launcher.launch() as AppCompatActivity
        // The first launch counts use 1 and shows no prompt.
        assertEquals(1L, promo.getLong("usage_count", 0))
        assertEquals(emptyList<String>(), shownPrompts(tuner))

        history(40, 30)
        // allow_promo=false keeps the resume prompt away even at 40 days and 30 uses.
        val fromNotification = Launcher.follow(Intent(app, TunerActivity::class.java).putExtra("allow_promo", false))
            as AppCompatActivity
        assertEquals(emptyList<String>(), shownPrompts(fromNotification))

        // a notification's premium screen comes first, and no prompt with it
        val toPremium = Launcher.follow(Intent(app, TunerActivity::class.java).putExtra("show_premium_dialog", true))
            as AppCompatActivity
        // idleFor advances the looper clock by a second, so work posted with a delay runs too,
        // which a plain idle() would not run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(toPremium.supportFragmentManager.findFragmentByTag("premium_dialog") != null)
        assertEquals(emptyList<String>(), shownPrompts(toPremium))
    }

    @Test
    fun theFirstRunOfferIsPromptedAndATouchOutsideClosesThePrompt() {
        val tuner = Launcher.launch() as TunerActivity
        // Polls until the availability Callable returns true, so the offer prompt can be expected.
        Screens.settle("the first-run offer (30% for 48 hours)") {
            PremiumOfferDialog.isOfferAvailable(tuner.localStorage, tuner.purchaseManager).call()
        }
        // only the offer prompt waits no day
        history(0, 30)

        back(tuner)
        val dialog = prompt(tuner, "promo_premium_offer")
        // The offer prompt's positive button carries the discount text.
        assertEquals("30% Off", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())

        // cancel() is what a touch outside a cancelable dialog triggers; the prompt fragment is
        // then removed.
        dialog.cancel()
        idle()
        assertEquals(emptyList<String>(), shownPrompts(tuner))
    }

    @Test
    fun aPremiumUserIsNotAskedToBuyAndTheBackKeyPutsAPromptOff() {
        val tuner = Launcher.launch() as TunerActivity
        val journal = app.getSharedPreferences("journal", Context.MODE_PRIVATE)
        // Waits for the store's own purchase flag first, so the true written below is the last
        // value.
        Screens.settle("the purchase flags from the store") { journal.contains("onetime_product_purchased") }
        // the premium prompt and the offer prompt are the least shown, but the user has bought premium
        history(40, 30, "promo_sadhakam", "promo_shrutibox", "promo_rate")
        // With premium bought, promo_premium and promo_premium_offer are passed over even at a
        // count of 0, and promo_sadhakam is the one expected.
        journal.edit().putBoolean("onetime_product_purchased", true).commit()

        back(tuner)
        val dialog = prompt(tuner, "promo_sadhakam")
        // A back key, down then up, cancels the dialog; the prompt is snoozed, not prohibited, and
        // the tuner stays open.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertEquals(emptyList<String>(), shownPrompts(tuner))
        assertTrue(promo.getLong("promo_sadhakam_snoozed_timestamp", 0) > 0)
        assertFalse(promo.getBoolean("promo_sadhakam_prohibit", true))
        assertFalse(tuner.isFinishing)
    }
}
