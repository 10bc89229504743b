/*
 * Acts as one callable for grid span lookup, WebView setup, item naming and a content-load
 * tracking event. Each branch casts its argument without checking, so a wrong type throws
 * ClassCastException.
 */
package app.gallery

import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.beldevan.android.core.models.referential.ReferentialItem
import app.prompt.PromptKind
import app.tracking2.ContentCompletionKey
import app.tracking2.Tracking

// Several one-argument lambdas sharing one class; caseIndex selects which one runs.
class LambdaDispatcher(val caseIndex: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                p1 as LazyGridItemSpanScope
                // Every grid item gets a one-column span.
                return GridItemSpan(1)
            }
            1 -> {
                val view = p1 as WebView
                val s = view.getSettings()
                // Fit the page to the view width, allow pinch zoom with no on-screen zoom buttons,
                // and keep scrollbars overlaid and always shown.
                s.setLoadWithOverviewMode(true)
                s.setUseWideViewPort(true)
                s.setSupportZoom(true)
                s.setBuiltInZoomControls(true)
                s.setDisplayZoomControls(false)
                view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
                view.setScrollbarFadingEnabled(false)
                return Unit
            }
            2 -> {
                return (p1 as ReferentialItem).name
            }
            3 -> {
                val eventName = ContentCompletionKey.eventNameOf(p1 as PromptKind)
                // No event is sent when the kind maps to no event name.
                if (eventName != null) {
                    Tracking.trackEvent(
                        "card_load",
                        ContentCompletionKey.eventInfoMap(eventName),
                        Tracking.defaultTrackers,
                    )
                }
                return Unit
            }
            else -> {
                // Any other caseIndex, negative included, only checks the argument's type and does
                // nothing else.
                p1 as WebView
                return Unit
            }
        }
    }
}
