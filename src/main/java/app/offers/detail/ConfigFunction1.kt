/*
 * Maps a kind number to one of three single-argument actions: negating an Int, turning on
 * JavaScript for a WebView, or casting to KeyboardActionScope and returning Unit.
 */
package app.offers.detail

import android.webkit.WebView
import androidx.compose.foundation.text.KeyboardActionScope

/**
 * Single-argument callbacks; [kind] selects the behaviour.
 */
class ConfigFunction1(private val kind: Int) : (Any?) -> Any? {
    /**
     * The text is not kept; this constructor always selects kind 2, which reaches the else branch.
     */
    constructor(text: String) : this(2)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val version = arg as Int
            (-version)
        }
        1 -> {
            (arg as WebView).settings.javaScriptEnabled = true
            Unit
        }
        else -> {
            arg as KeyboardActionScope
            Unit
        }
    }
}
