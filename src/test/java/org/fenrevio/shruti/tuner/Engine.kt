package org.fenrevio.shruti.tuner

import android.os.Looper
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import org.fenrevio.common.components.ViewIds
import org.fenrevio.common.views.TwoWaySeekBar
import org.fenrevio.shruti.Launcher
import org.fenrevio.shruti.R
import org.fenrevio.shruti.binding.SwaramBaseBinding
import org.fenrevio.shruti.binding.TunerControlsBaseBinding
import org.fenrevio.shruti.swaram.ChalaSwaramsFragment
import org.fenrevio.shruti.swaram.SwaramFragment
import org.junit.After
import org.junit.Before
import org.puredata.core.PdBase
import org.puredata.core.PdReceiver
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDrawable
import org.robolectric.shadows.ShadowLog

/**
 * The tests' side of the engine stand-in: records what the program sends to Pd (through PdBase's
 * test hook) and sends what the tuner patch would send back, as its output.
 */
object Engine : PdReceiver {
    val sent = mutableListOf<String>()

    fun record() {
        sent.clear()
        PdBase.sendObserver = this
    }

    fun stop() {
        PdBase.sendObserver = null
    }

    /** As the patch's output: a bang, or a float, on [source]; the dispatcher hands it on on the main looper. */
    fun patchSends(source: String, value: Float? = null) {
        if (value == null) PdBase.sendBang(source) else PdBase.sendFloat(source, value)
        idle()
    }

    /** The channels of the audio the engine opened last, as the program reports them (AudioAnalytics). */
    fun channels(): String = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .last { it.contains("PdAudioInitSucceeded") }
        .let { Regex("InputChannels=(\\d+).*OutputChannels=(\\d+)").find(it)!!.groupValues }
        .let { "${it[1]} in, ${it[2]} out" }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    override fun receiveBang(source: String) { sent += source }
    override fun receiveFloat(source: String, x: Float) { sent += "$source $x" }
    override fun receiveSymbol(source: String, symbol: String) { sent += "$source $symbol" }
    override fun receiveList(source: String, vararg args: Any) { sent += "$source ${args.joinToString(" ")}" }
    override fun receiveMessage(source: String, symbol: String, vararg args: Any) {
        sent += "$source $symbol ${args.joinToString(" ")}"
    }
}

/** The value the seek bar's thumb shows. */
val TwoWaySeekBar.value get() = findViewById<SeekBar>(ViewIds.thumb_seekBar).progress - min

/** The drawable resource an image view shows. */
val android.widget.ImageView.imageRes get() = Shadow.extract<ShadowDrawable>(drawable).createdFromResId

/** Base of the tests on the running tuner: the app started to it with the engine recorded, and its swaram screens. */
abstract class RunningTunerTest {
    protected lateinit var activity: TunerActivity

    @Before
    fun start() {
        Engine.record()
        activity = Launcher.launch() as TunerActivity
    }

    @After
    fun stop() = Engine.stop()

    protected fun swaram(id: Int): SwaramBaseBinding =
        (activity.supportFragmentManager.findFragmentById(id) as SwaramFragment).binding

    protected fun chalaFragment() =
        activity.supportFragmentManager.findFragmentById(R.id.chala_swarams_fragment) as ChalaSwaramsFragment

    protected fun chala(): TunerControlsBaseBinding = DataBindingUtil.bind(chalaFragment().requireView())!!
}
