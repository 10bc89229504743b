package app.offers.ui

import androidx.compose.runtime.Composer
import app.offer.model.SerpOffer
import app.offer.ui.renderTelework
import kotlin.Unit

// Index 0 draws the telework tag of an offer; other indexes forward an offer's id and a position to a callback
@Suppress("UNCHECKED_CAST")
class TagContentLambda(private val index: Int, private val target: Any) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (index) {
            // Telework tag content
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Only low bits equal to 2 on a skipping composer skip the group; any other value
                // redraws the tag.
                if ((changed and 3) != 2 || !composer.skipping) {
                    renderTelework((target as SerpOffer).contractInfo.telework, composer, 0)
                } else composer.skipToGroupEnd()
            }
            // Forwards the offer's id and the position to the callback
            else -> {
                // For these indexes p1 must be a SerpOffer and p2 a Number, or the casts throw
                // ClassCastException.
                val offer = p1 as SerpOffer
                val position = (p2 as Number).toInt()
                (target as (Any?, Any?) -> Any?).invoke(offer.id, position)
            }
        }
        // Unit is returned whatever the callback gave back.
        return Unit
    }
}
