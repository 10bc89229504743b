/*
 * Draws the offer's location tag and then its contract tag inside a flow row. Both use the S_INFO
 * style, and the row moves a tag to the next line when space runs out.
 */
package app.offers.detail

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.offer.model.Offer
import com.beldevan.android.vitae.components.tags.HWTagStyle
import app.tags.drawSelectableTagWithDefaults

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.TagsFlowContent(tags: Offer) {
    val vitaeStyle = HWTagStyle.S_INFO
    drawSelectableTagWithDefaults(text = tags.location, tagStyle = vitaeStyle)
    drawSelectableTagWithDefaults(text = tags.contract, tagStyle = vitaeStyle)
}
