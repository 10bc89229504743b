/*
 * Forwards a drawable's callbacks to its DrawablePainter: each invalidation bumps the painter's
 * invalidateCount state and recomputes its size from the intrinsic dimensions, while frame
 * scheduling and unscheduling go through the shared main-thread handler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

class DrawableCallback(val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        painter.invalidateCount.value++
        val drawable = painter.drawable
        painter.size.value = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(
                width = drawable.intrinsicWidth.toFloat(),
                height = drawable.intrinsicHeight.toFloat()
            )
        } else {
            // A negative intrinsic width or height means the drawable has no intrinsic size.
            Size.Unspecified
        }
    }
    override fun scheduleDrawable(who: Drawable, what: Runnable, whenMillis: Long) {
        MainHandlerHolder.mainHandler.value.postAtTime(what, whenMillis)
    }
    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        MainHandlerHolder.mainHandler.value.removeCallbacks(what)
    }
}
