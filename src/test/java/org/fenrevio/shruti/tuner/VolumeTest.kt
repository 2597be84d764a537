/*
 * Checks the tuner's volume bar against the AudioManager music stream and the "prefs" shared
 * preferences. On a first launch with nothing kept, the bar and the stream start at 8 of 15.
 * Dragging the bar sets the stream and switches the level-list icon. Pausing stores the bar's
 * value as app_volume, gives the device back the volume it had before launch and logs one
 * analytics event. A kept value is applied on the next launch, and a settings change notification
 * makes the bar follow the stream.
 */
package org.fenrevio.shruti.tuner

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import org.fenrevio.shruti.Launcher
import org.fenrevio.shruti.R
import org.fenrevio.shruti.Screen
import org.fenrevio.shruti.Screen.drag
import org.fenrevio.shruti.Screen.idle
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The music-stream volume bar on the tuner. */
@RunWith(RobolectricTestRunner::class)
class VolumeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val prefs = app.getSharedPreferences("prefs", 0)

    /**
     * single() fails the test unless exactly one SeekBar is found under the fragment's view.
     */
    private class VolumeBar(view: View) {
        val seekBar = Screen.all(view, SeekBar::class.java).single()
        val icon: ImageView = view.findViewById(R.id.volumeIcon)
    }

    /**
     * requireView throws if the volume fragment's view has not been created.
     */
    private fun volumeBar(activity: TunerActivity) =
        VolumeBar(activity.supportFragmentManager.findFragmentById(R.id.volume_fragment)!!.requireView())

    /** The placeholder icons differ by colour. */
    private fun colour(drawable: Drawable) = (drawable as GradientDrawable).color!!.defaultColor

    /** The drawable the icon shows now (its level-list picks one by volume). */
    private fun shownIcon(bar: VolumeBar) = colour(bar.icon.drawable.current)

    /**
     * Loads the resource afresh, so its colour can be compared with the drawable the icon shows.
     */
    private fun icon(resId: Int) = colour(ContextCompat.getDrawable(app, resId)!!)

    @Test
    fun movingTheBarSetsTheStreamVolumeWhichIsKeptAndGivenBackOnPause() {
        // The stream starts at 2, which the pause must give back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0) // the device's own volume
        val activity = Launcher.launch() as TunerActivity
        val bar = volumeBar(activity)
        // 15 is the stream maximum. 59% of it is 8.85 and the bar shows 8, so the fraction is
        // rounded down.
        assertEquals(15, bar.seekBar.max)
        assertEquals(8, bar.seekBar.progress) // 59% of the maximum, as nothing was kept yet
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // At 0 the level-list picks the off icon; at 11 it picks the plain volume icon.
        drag(bar.seekBar, 0)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(icon(R.drawable.ic_volume_off), shownIcon(bar))
        drag(bar.seekBar, 11)
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(icon(R.drawable.ic_volume), shownIcon(bar))

        // On pause, the bar's 11 is kept as app_volume and the stream returns to the device's 2.
        // Exactly one VolumeStored event with that value is logged under the FirebaseAnalytics
        // tag.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity) // the user leaves
        assertEquals(11, prefs.getInt("app_volume", -1))
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg == "event VolumeStored {Volume=11}" })
    }

    @Test
    fun keptVolumeIsTakenAgainOnStartAndTheBarFollowsTheDevicesVolumeKeys() {
        // commit() writes the kept 5 at once, so it is in place before launch.
        prefs.edit().putInt("app_volume", 5).commit()
        val activity = Launcher.launch() as TunerActivity
        val bar = volumeBar(activity)
        assertEquals(5, bar.seekBar.progress)
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // A stream change made outside the app reaches the bar through the settings change
        // notification, and idle() runs the pending work before the checks.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        app.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        idle()
        assertEquals(0, bar.seekBar.progress)
        assertEquals(icon(R.drawable.ic_volume_off), shownIcon(bar))
    }
}
