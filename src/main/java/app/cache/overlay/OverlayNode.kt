/*
 * Draws a ripple for a container view group in two layers: a background ripple drawn directly, and
 * a presenter borrowed from a NetworkClient host created lazily for that container. Each draw
 * records the current size and origin so that later attach calls start the presenter with them.
 * The presenter and a visibility flag live in state holders read during draw. Flipping the flag
 * from the presenter's callback therefore schedules a redraw. Both b and d run the same release
 * path, which disposes the presenter and returns it to the host's unused pool.
 */
package app.cache.overlay

import J0.F_2

import Y.J0_2
import Y.j0_2
import Y.q0_2

import android.view.ViewGroup

import java.util.LinkedHashMap

import app.graphics.color.x_2

import kotlin.math.roundToInt

@db.a_2
internal class OverlayNode(
  private val clipToBounds: Boolean,
  private val radius: Float,
  private val color: j0_2<x_2>,
  private val rippleAlpha: j0_2<RippleConfig>,
  private val container: ViewGroup
) : CalreZoContinuation(
  rippleAlpha = rippleAlpha,
  bounded = clipToBounds
), J0_2, ModeSwitchContent {

  private var job: NetworkClient? = null

  private val presenter: q0_2<PreferencesStore?> = B0.d_2.C(null)

  /**
   * Stays 0 until the first draw, so a ripple attached before any draw starts with zero size.
   */
  private var size: Long = 0L
  /**
   * Stays -1 until the first draw computes a value from the radius.
   */
  private var origin: Int = -1

  private val visible: q0_2<Boolean> = B0.d_2.C(true)
  /**
   * Bound once, so every presenter receives the same callback.
   */
  private val onInvalidate: () -> Unit = this::onInvalidateRipple

  override fun e() {
  }

  @Suppress("UNCHECKED_CAST")
  override fun b() {
    // Same steps as detach: look up this node's presenter, dispose it, remove both map entries,
    // and queue it for reuse.
    job?.let { job ->
      clearPresenter()
      val hostMap = job.hostMap
      val current = (hostMap.a as LinkedHashMap<Any?, PreferencesStore?>)[this]
      if (current != null) {
        current.dispose()
        val byOwner = hostMap.a as LinkedHashMap<Any?, PreferencesStore?>
        val owned = byOwner[this]
        if (owned != null) {
          (hostMap.b as LinkedHashMap<Any?, Any?>).remove(owned)
        }
        byOwner.remove(this)
        job.unusedPresenters.add(current)
      }
    }
  }

  override fun attach(context: B.n_2.b_2) {
    // The host is built once from the container and reused by later attaches.
    val curJob = job ?: NetworkClientFactory.create(container).also { job = it }
    curJob.let { job ->
      presenter.value = job.acquirePresenter(this).also {
        it.start(
          context = context,
          bounded = clipToBounds,
          size = size,
          origin = origin,
          color = color.value.a,
          alpha = rippleAlpha.value.alpha,
          invalidateParentEffect = onInvalidate
        )
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun detach() {
    job?.let { job ->
      clearPresenter()
      val hostMap = job.hostMap
      val current = (hostMap.a as LinkedHashMap<Any?, PreferencesStore?>)[this]
      if (current != null) {
        current.dispose()
        val byOwner = hostMap.a as LinkedHashMap<Any?, PreferencesStore?>
        val owned = byOwner[this]
        if (owned != null) {
          (hostMap.b as LinkedHashMap<Any?, Any?>).remove(owned)
        }
        byOwner.remove(this)
        job.unusedPresenters.add(current)
      }
    }
  }

  override fun clearPresenter() {
    presenter.value = null
  }

  // flips the flag read in draw() so the node is redrawn
  private fun onInvalidateRipple() {
    visible.value = !visible.value
  }

  /**
   * Runs the shared release path.
   */
  override fun d() {
    detach()
  }

  override fun hide(context: B.n_2.b_2) {
    presenter.value?.release()
  }

  override fun draw(scope: F_2) {
    val drawContext = scope.d
    // keep the size for ripples started later
    size = drawContext.b()
    // a NaN radius means it is derived from the size
    origin =
      if (radius.isNaN()) RippleGeometry.radius(scope, clipToBounds, drawContext.b()).roundToInt()
      else drawContext.o1(radius)

    // Read once, so the background ripple and the presenter use the same color in a frame.
    val colorValue = color.value.a

    val drawAlpha = rippleAlpha.value.alpha
    scope.E1()

    // This local shadows the field. A NaN radius is derived from the current size; any other
    // radius is converted through the scope.
    val radius =
      if (this.radius.isNaN()) RippleGeometry.radius(scope, bounded, drawContext.b())
      else scope.a1(this.radius)

    RippleDrawer.drawRipple(
      scope = scope,
      radius = radius,
      color = colorValue
    )
    val c = drawContext.e.a()
    // reading the flag lets onInvalidate trigger a redraw
    visible.value
    // Refreshed every frame with the current size, color and alpha before drawing onto the canvas.
    presenter.value?.let { presenter ->
      presenter.update(
        size = drawContext.b(),
        color = colorValue,
        alpha = drawAlpha
      )
      presenter.draw(r0.c_2.a(c))
    }
  }
}
