package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] implementation which draws a [Drawable] object.
 *
 * This class supports animated [Drawable] objects, such as a [android.graphics.drawable.AnimationDrawable],
 * or other drawable object which has a callback set. If the drawable supports [Animatable], the
 * animation will be started when this [Painter] is remembered, and stopped when not used
 * anymore. If the [Drawable] does not support [Animatable] but does set a callback,
 * [DrawableCallback.invalidateDrawable] will force the property reads which invalidate Compose's snapshot system,
 * causing this [Painter] to redraw.
 */
class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {
    /**
     * Read in onDraw purely so that invalidateDrawable can force a redraw.
     */
    val invalidateCount: MutableState<Int> = mutableStateOf(0)
    /**
     * Snapshot state, so intrinsicSize readers recompose when the callback updates it.
     */
    val size: MutableState<Size> = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    )
    /**
     * Drawable holds its callback weakly; this field keeps the one instance alive while attached.
     */
    private val callback by lazy {
        DrawableCallback(this)
    }
    override val intrinsicSize: Size get() = size.value

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // Initial bounds only; onDraw resets them to the draw area each frame.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255, e.g. 0.5 gives 128.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }
    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns what the drawable reports, so a redraw happens only when it changed.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }
    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Observe that this count changed.
            invalidateCount.value

            // Stretches the drawable to the current draw size, e.g. 100.4 x 50.6 becomes 100 x 51.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            // Save and restore keep the drawable's canvas changes from leaking into later drawing.
            canvas.save()
            try {
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }
    override fun onRemembered() {
        // Callback is set before setVisible so a restarted animation can schedule frames.
        callback.let { cb ->
            drawable.callback = cb
            drawable.setVisible(true, true)
        }

        // Start animation
        (drawable as? Animatable)?.start()
    }
    override fun onAbandoned() = onForgotten()
    /**
     * Stops the animation and detaches, so the drawable no longer drives this painter.
     */
    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }
}
