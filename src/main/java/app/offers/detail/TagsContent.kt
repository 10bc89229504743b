/*
 * Emits one S_PRIMARY tag per sector, then per diploma, then per experience, and has no layout of
 * its own. The caller's container arranges the tags, and empty lists emit nothing.
 */
package app.offers.detail

import androidx.compose.runtime.Composable
import app.offer.model.Offer
import app.tags.drawSelectableTagWithDefaults
import com.beldevan.android.vitae.components.tags.HWTagStyle

class TagsContent(private val offer: Offer) {
    @Composable
    operator fun invoke() {
        for (sector in offer.sectors) {
            drawSelectableTagWithDefaults(text = sector, tagStyle = HWTagStyle.S_PRIMARY)
        }
        for (diploma in offer.diplomas) {
            drawSelectableTagWithDefaults(text = diploma, tagStyle = HWTagStyle.S_PRIMARY)
        }
        for (exp in offer.experiences) {
            drawSelectableTagWithDefaults(text = exp, tagStyle = HWTagStyle.S_PRIMARY)
        }
    }
}
