package org.fenrevio.common.views

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.ResourceUtils
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.KonfettiView
import org.fenrevio.common.components.ColorRes
import org.fenrevio.common.components.ErrorReporter

/**
 * Binds to the lifecycle on construction and clears scheduled work when the owner is destroyed.
 */
class Confetti(
  private val konfettiView: KonfettiView,
  private val lifecycle: Lifecycle
) : LifecycleObserver {

  private val disposables = g.a.v.a_2()

  init {
    lifecycle.addObserver(this)
  }

  private fun startEmitter(context: Context) {
    konfettiView.a().apply {
      a(
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_1),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_2),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_3),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_4),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_5),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_6),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_7),
          ResourceUtils.getColorCompat(context, ColorRes.confetti_color_8))
      g(0.0, 359.0)
      j(1f, 5f)
      h(true)
      k(2000L)
      b(nl.dionsegijn.konfetti.e.b_2.c_2.a, nl.dionsegijn.konfetti.e.b_2.a_2.b)
      c(nl.dionsegijn.konfetti.e.c_2(12))
      // The first two numbers span 50 px past each edge, e.g. width 1080 gives -50 to 1130. The
      // width is read when this runs, not when it is scheduled.
      i(-50f, konfettiView.width + 50f, -50f, -50f)
      n(200, 2000L)
    }
  }

  /**
   * @param context the context used to resolve the confetti colors.
   */
  fun scheduleConfetti(context: Context) {
    val disposable = g.a.a_2
        .n(500, TimeUnit.MILLISECONDS, g.a.b0.a_2.a())
        .h(g.a.u.b.a_2.a())
        .k({
          // The context stays held by the subscription until it runs or release() clears it.
          startEmitter(context)
        }, ErrorConsumer)

    disposables.c(disposable)
  }

  /**
   * Releases this instance when the lifecycle owner is destroyed.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun beforeOwnerDestroy() {
    release()
  }

  /**
   * May be called before destroy; removing the observer means no later ON_DESTROY call reaches
   * this instance.
   */
  fun release() {
    disposables.d()
    lifecycle.removeObserver(this)
  }

  private object ErrorConsumer : g.a.w.d_2<Throwable> {
    override fun a(throwable: Throwable) {
      // Reported as non-fatal under a fixed tag; nothing is rethrown.
      ErrorReporter.reportNonFatal(throwable, "cc723")
    }
  }
}
