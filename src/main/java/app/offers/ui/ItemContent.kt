/*
 * Composable three-argument lambda selected by kind. The second argument must be the Composer and
 * the third the changed flags as a Number, while the first is never read. Kind 0 forwards to a
 * wrapped ComposableLambda. Every other kind passes content to n1_2.b along with the text style
 * and color read from the theme locals.
 */
package app.offers.ui

import S0.b_2
import V.n1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import app.functions.ComposableFunction3
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography

class ItemContent(val kind: Int, val content: Any?) :
    ComposableFunction3<Any?, Any?, Any?> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // Holds the changed flags from the caller as an Int, and both branches test them.
        val changed = (p3 as Number).toInt()
        when (kind) {
            0 -> {
                // Skips when nothing changed and the composer allows it.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (content as ComposableLambda).invoke(composer, 0)
                }
            }
            else -> {
                // Uses the same skip test as kind 0, so this text is only re-emitted when the
                // flags or the composer require it.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading through consume ties this call to LocalTypography and
                    // AppColorsLocal, so a change to either recomposes it.
                    val style = composer.consume(LocalTypography).textStyle
                    val color = composer.consume(AppColorsLocal).textColor
                    n1_2.b(
                        content as b_2, null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                        style, composer, 0, 0, 131066
                    )
                }
            }
        }
        // Both kinds return Unit.
        return Unit
    }
}
