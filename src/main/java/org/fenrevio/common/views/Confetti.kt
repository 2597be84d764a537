/*
 * Plays a one-off confetti burst on a KonfettiView that is tied to a Lifecycle. scheduleConfetti
 * waits 500 ms on the computation scheduler, then switches to the main thread and builds an
 * emitter along a line just above the view. Each pending timer is held in a CompositeDisposable.
 * release, which also runs on ON_DESTROY, cancels any burst that has not started yet and detaches
 * the lifecycle observer. Timer errors go to the non-fatal error reporter.
 */
package org.fenrevio.common.views

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.util.ResourceUtils
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import org.fenrevio.common.components.ColorRes
import org.fenrevio.common.components.ErrorReporter

class Confetti(
  private val konfettiView: KonfettiView,
  private val lifecycle: Lifecycle
) : LifecycleObserver {

  /**
   * clear() in release disposes the pending timers but leaves the container usable, so later
   * scheduleConfetti calls are still tracked.
   */
  private val disposables = CompositeDisposable()

  init {
    // Registering here lets ON_DESTROY reach beforeOwnerDestroy without the caller wiring it up.
    lifecycle.addObserver(this)
  }

  private fun startEmitter(context: Context) {
    konfettiView.build().apply {
      addColors(
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_1),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_2),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_3),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_4),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_5),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_6),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_7),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_8))
      // A 0 to 359 degree spread sends particles in every direction.
      setDirection(0.0, 359.0)
      setSpeed(1f, 5f)
      setFadeOutEnabled(true)
      setTimeToLive(2000L)
      addShapes(Shape.Square, Shape.Circle)
      addSizes(Size(12))
      setPosition(-50f, konfettiView.width + 50f, -50f, -50f)
      // Streams 200 particles per second for 2000 ms, and each particle lives 2000 ms.
      streamFor(200, 2000L)
    }
  }

  /**
   * @param context the context used to resolve the confetti colors.
   */
  fun scheduleConfetti(context: Context) {
    val disposable = Completable
        .timer(500, TimeUnit.MILLISECONDS, Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          startEmitter(context)
        }, ErrorConsumer)

    disposables.add(disposable)
  }

  /**
   * Releases this instance when the lifecycle owner is destroyed.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun beforeOwnerDestroy() {
    release()
  }

  fun release() {
    disposables.clear()
    lifecycle.removeObserver(this)
  }

  private object ErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
      ErrorReporter.reportNonFatal(throwable, "cc723")
    }
  }
}
