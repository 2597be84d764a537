package org.fenrevio.shruti

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.fenrevio.shruti.tuner.Screens

/**
 * The program's start (README), not a test: starts the Application from the manifest and the launcher
 * activity as Android does, follows each activity it starts, and prints which activity shows, with its
 * visible texts, writing a screenshot of it under target/. It launches twice: a first launch, then a later
 * one with the microphone permission granted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    @Test
    fun start() {
        show(Launcher.launch(laterLaunch = false), "first-launch")
        show(Launcher.launch(laterLaunch = true), "later-launch")
    }

    private fun show(activity: Activity, name: String) {
        println("== $name: ${activity.javaClass.name}")
        Screens.texts(activity.window.decorView).forEach { println("   $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartRun::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
