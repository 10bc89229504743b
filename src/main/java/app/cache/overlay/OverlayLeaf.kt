/*
 * Draws a ripple through a presenter borrowed from a NetworkClient host. The host is created on
 * the first attach for the view group found through the composition, then kept for later attaches.
 * attach acquires and starts a presenter, drawContent refreshes its size, color and alpha each
 * frame before drawing, hide releases it, and detach disposes it and returns it to the host's
 * unused pool.
 */
package app.cache.overlay

import android.view.View

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import java.util.LinkedHashMap

import kotlin.math.roundToInt

import app.graphics.color.z_2

internal class OverlayLeaf(
    interactionSource: B.l_2,
    bounded: Boolean,
    radius: Float,
    color: z_2,
    rippleAlpha: () -> RippleConfig)
    : OfferDetailContent(
    interactionSource,
    bounded,
    radius,
    color,
    rippleAlpha), ModeSwitchContent {

    private var presenter: PreferencesStore? = null
    private var host: NetworkClient? = null

    override fun clearPresenter() {
        presenter = null
        J0.s_2.a(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun detach() {
        // Does nothing when no host was ever created. Otherwise it drops the owner entry keyed by
        // this node, removes the matching reverse entry, and queues the disposed presenter for
        // reuse.
        host?.let { host ->
            clearPresenter()
            val hostMap = host.hostMap
            val current = (hostMap.a as LinkedHashMap<Any?, PreferencesStore?>)[this]
            if (current != null) {
                current.dispose()
                val byOwner = hostMap.a as LinkedHashMap<Any?, PreferencesStore?>
                val owned = byOwner[this]
                if (owned != null) {
                    (hostMap.b as LinkedHashMap<Any?, Any?>).remove(owned)
                }
                byOwner.remove(this)
                host.unusedPresenters.add(current)
            }
        }
    }

    override fun attach(context: B.n_2.b_2, size: Long, origin: Float) {
        // Reusing the cached host means only the first attach searches for a view group.
        val host = host ?: NetworkClientFactory.create(
            NetworkClientFactory.findViewGroup(
                J0.i_2.a(this, AndroidCompositionLocals_androidKt.f_4) as View
            )
        ).also {  this.host = it }
        val presenter = host.acquirePresenter(this)
        presenter.start(
            context,
            bounded,
            size,
            origin.roundToInt(),
            color.c(),
            rippleAlpha().alpha,
            { J0.s_2.a(this) }
        )
        this.presenter = presenter

        J0.s_2.a(this)
    }

    /**
     * Draws nothing until attach has set a presenter. Color and alpha are read again each frame,
     * so changes show without a restart.
     */
    override fun drawContent(context: t0.b_2) {
        val canvas = context.h1().a()
        presenter?.apply {
            update(
                rippleSize,
                color.c(),
                rippleAlpha().alpha
            )
            draw(r0.c_2.a(canvas))
        }
    }

    override fun hide(context: B.n_2.b_2) {
        presenter?.release()
    }
}
