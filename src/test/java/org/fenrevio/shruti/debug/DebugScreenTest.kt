/*
 * Robolectric tests of the tuner's debug screen, opened from the tuner's options menu as a user
 * would. They cover the diagnostic recording (a paced tone sequence sent to the Pd engine, then
 * the file uploaded), rebinding of the device summary, test notifications, snackbar rendering and
 * the inventory action. Setup puts a TestScheduler behind RxJava's computation scheduler, so tone
 * pacing moves only with that clock, and runs AsyncTasks inline. Tests read and act on views
 * through small DebugFragment extensions.
 */
package org.fenrevio.shruti.debug

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.android.vending.billing.PlayBillingServiceStandIn
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.fenrevio.shruti.Launcher
import org.fenrevio.shruti.R
import org.fenrevio.shruti.tuner.TunerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.puredata.core.PdBase
import org.puredata.core.PdListener
import org.puredata.core.PdReceiver
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class DebugScreenTest {
    /**
     * Installed as RxJava's computation scheduler in setUp, so timed work runs only when a test
     * calls advanceTimeBy on it.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        // The tone sequence is paced on the computation scheduler, the notification sent from an AsyncTask.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // AsyncTask work runs inline on the calling thread, so it is done by the time the test
        // idles the main looper.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The tuner's menu, debug item, as a user opens it. */
    private fun openDebug(tuner: FragmentActivity = Launcher.launch() as FragmentActivity): DebugFragment {
        // The activity fills the menu itself, so the debug item is found only if the tuner's own
        // menu offers it.
        val menu = RoboMenu(tuner)
        tuner.onCreateOptionsMenu(menu)
        tuner.onOptionsItemSelected(menu.findItem(R.id.menuItem_debug))
        // Selecting the item commits a fragment transaction, and idling runs it so the fragment
        // tagged debug can be found.
        idle()
        return tuner.supportFragmentManager.findFragmentByTag("debug") as DebugFragment
    }

    private fun DebugFragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    private fun DebugFragment.tap(id: Int) = requireView().findViewById<View>(id).performClick().also { idle() }
    private fun DebugFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun DebugFragment.summary() =
        (requireView().findViewById<ViewGroup>(R.id.debug_rootView).getChildAt(0) as TextView).text.toString()

    /** The engine's patch: notes what the app sends it and hands it back as the stand-in engine does. */
    private class Patch(private val engine: PdListener) : PdReceiver {
        // Holds bangs as [source], symbols as [source, symbol] and messages as [source, symbol,
        // args...]; floats and lists are forwarded but not noted.
        val heard = mutableListOf<List<Any>>()
        override fun receiveBang(source: String) { heard += listOf(source); engine.receiveBang(source) }
        override fun receiveFloat(source: String, x: Float) = engine.receiveFloat(source, x)
        override fun receiveSymbol(source: String, symbol: String) { heard += listOf(source, symbol); engine.receiveSymbol(source, symbol) }
        override fun receiveList(source: String, vararg args: Any) = engine.receiveList(source, *args)
        override fun receiveMessage(source: String, symbol: String, vararg args: Any) {
            heard += listOf(source, symbol) + args; engine.receiveMessage(source, symbol, *args)
        }
    }

    @Test
    fun recordPlaysTheTonesAndUploadsTheFileTheEngineWrote() {
        val debug = openDebug()
        // The Android ID is the one put in settings before the Application was created; the other
        // fields vary per run, so any text passes.
        val device = Regex("Install Time: .+\nLast Update: .+\nSystem Time: .+\nAndroid ID: 5a1e0f7c3b9d2e41\nFirebase ID: .+")
        assertTrue(debug.summary(), device.matches(debug.summary()))
        // Wrapping the recorder's own listener keeps the engine answering while every message it
        // gets is also noted here.
        val patch = Patch(debug.recorder.pd as PdListener).also { PdBase.setReceiver(it) }
        PdBase.subscribe("tuner_play_swaram_for_duration_ms")

        debug.tap(R.id.debug_diagnostics_record_input)
        val tones = { patch.heard.filter { it[0] == "tuner_play_swaram_for_duration_ms" } }
        // One second of clock releases only the tones due within it; the rest of the sequence
        // waits for more clock.
        clock.advanceTimeBy(1, TimeUnit.SECONDS).also { idle() }
        assertEquals(3, tones().size) // at 0, 300 and 800 ms
        // A minute is enough to run the rest of the sequence.
        clock.advanceTimeBy(1, TimeUnit.MINUTES).also { idle() }

        assertEquals("RECORDING...", debug.text(R.id.debug_diagnostics_record_input_status))
        // The first thing the app sends is the output path, so the path is read from there before
        // its shape is asserted.
        val path = patch.heard[0][1] as String
        assertEquals(listOf("output_file_full_path", path), patch.heard[0])
        assertEquals(listOf("record"), patch.heard[1])
        assertEquals(18, tones().size) // 21 steps, 3 of them GA1 pauses
        assertEquals(listOf("tuner_play_swaram_for_duration_ms", "sa", 0f, 300f), tones().first())
        assertEquals(listOf("tuner_play_swaram_for_duration_ms", "sa", 0f, 6000f), tones().last())

        // The file the engine would write is put at the given path by hand before the ready bang
        // is sent.
        File(path).writeBytes(ByteArray(44))
        PdBase.sendBang("audiofileready")
        // The status changes as soon as the bang arrives; the upload finishes only once the main
        // looper is idled.
        assertEquals("UPLOADING...", debug.text(R.id.debug_diagnostics_record_input_status))
        idle()
        assertEquals("DONE!", debug.text(R.id.debug_diagnostics_record_input_status))
        assertEquals("Diagnostic recording completed and uploaded!", ShadowToast.getTextOfLatestToast())
    }

    /** FragmentDebugBinding, inflated through DataBindingUtil, re-pushes its model after a notify. */
    @Test
    fun deviceSummaryIsPushedAgainWhenTheModelNotifies() {
        val debug = openDebug()
        Settings.Secure.putString(debug.requireContext().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        idle()
        // The summary still shows the old id, because changing the setting alone does not rebind.
        assertTrue(debug.summary().contains("Android ID: 5a1e0f7c3b9d2e41"))
        // notifyChange makes the binding read the model again, and idling runs the posted rebind.
        debug.deviceInfo.notifyChange()
        idle()
        assertTrue(debug.summary().contains("Android ID: 0123456789abcdef"))
    }

    @Test
    fun notificationsGoOutAsAPushDoesButNotWithoutAMessage() {
        val debug = openDebug()
        val shown = shadowOf(debug.requireContext().getSystemService(NotificationManager::class.java))
        debug.type(R.id.debug_notification_title_textView, "Raga of the day")
        debug.tap(R.id.debug_notification_sendButton)
        debug.tap(R.id.debug_notification_offer_sendButton)
        // With a title but no message, neither the plain button nor the offer button posts
        // anything.
        assertEquals(0, shown.size())

        debug.type(R.id.debug_notification_message_textView, "Kalyani")
        debug.tap(R.id.debug_notification_sendButton)
        val plain = shown.allNotifications.single()
        assertEquals("Raga of the day", plain.extras.getCharSequence("android.title").toString())
        assertEquals("Kalyani", plain.extras.getCharSequence("android.text").toString())
        assertEquals(3, plain.actions.size) // rate, share, link

        debug.type(R.id.debug_notification_offer_percentage, "50")
        debug.type(R.id.debug_notification_offer_expiry, "48")
        debug.tap(R.id.debug_notification_offer_sendButton)
        // Still exactly one notification after the second send, and it opens TunerActivity.
        val premium = shown.allNotifications.single()
        assertEquals(ComponentName(debug.requireContext(), TunerActivity::class.java),
            shadowOf(premium.contentIntent).savedIntents.last().component)
        // The typed percentage is kept as the current offer's discount.
        assertEquals(50, debug.offerRepository.currentDeadline.discount)
    }

    @Test
    fun snackbarRendersCodePointsAndShowsAnActionOnlyWhenTyped() {
        val debug = openDebug()
        val window = debug.requireDialog().window!!.decorView
        // A token written as 0x and hex digits becomes that code point: 0x1F3B5 lies beyond the
        // BMP, so it renders as the two UTF-16 units asserted below, and each 0x41 becomes A.
        debug.type(R.id.debug_snackBar_editText, "Sa 0x1F3B5 0x41 0x41")
        debug.type(R.id.debug_snackBar_action_editText, "OK")
        debug.tap(R.id.debug_snackBar_button)
        assertEquals("Sa \uD83C\uDFB5 A A", window.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        val action = window.findViewById<TextView>(MaterialR.id.snackbar_action)
        assertEquals("OK" to View.VISIBLE, action.text.toString() to action.visibility)
        // Tapping the action dismisses the snackbar, so after idling its text view is gone from
        // the window.
        action.performClick().also { idle() }
        assertEquals(null, window.findViewById<View>(MaterialR.id.snackbar_text))

        // An empty action text hides the action rather than showing an empty button.
        debug.type(R.id.debug_snackBar_action_editText, "")
        debug.tap(R.id.debug_snackBar_button)
        assertEquals(View.GONE, window.findViewById<View>(MaterialR.id.snackbar_action).visibility)
    }

    /** The Play Store's billing, noting the consumes that reach it. */
    private class CountingStore : PlayBillingServiceStandIn() {
        /**
         * Counts each call while delegating to the parent class, so the answers match the default
         * billing service.
         */
        var purchaseQueries = 0
        var consumes = 0
        override fun getPurchases(apiVersion: Int, packageName: String, type: String, continuationToken: String?) =
            super.getPurchases(apiVersion, packageName, type, continuationToken).also { purchaseQueries++ }
        override fun consumePurchase(apiVersion: Int, packageName: String, purchaseToken: String) =
            super.consumePurchase(apiVersion, packageName, purchaseToken).also { consumes++ }
    }

    @Test
    fun inventoryActionOnAnUnpaidInventoryConsumesNothing() {
        val app = RuntimeEnvironment.getApplication()
        val store = CountingStore()
        val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
            ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // A first launch is followed once before the permission is granted, so the second follow
        // reaches the tuner, as Launcher.launch does.
        Launcher.follow(launch)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val debug = openDebug(Launcher.follow(launch) as FragmentActivity)
        assertTrue(store.purchaseQueries > 0)

        (debug.requireView().findViewById<ViewGroup>(R.id.debug_rootView).getChildAt(2)).performClick()
        idle()
        // The third child of the debug root is the inventory action, and on an unpaid inventory it
        // reaches no consume.
        assertEquals(0, store.consumes)
    }
}
