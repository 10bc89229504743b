/*
 * Lays out the offer's sector, diploma and experience tags in a full-width FlowRow that wraps them
 * onto new rows. Items and rows are both spaced by spacingM from VitaeDefaults.defaultLocal.
 */
package app.offers.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.offer.model.Offer
import app.vitae.VitaeDefaults

class AnimatedTagsContent(private val offer: Offer) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.defaultLocal.current.spacingM),
            verticalArrangement = Arrangement.spacedBy(VitaeDefaults.defaultLocal.current.spacingM),
        ) {
            // TagsContent emits its tags directly into this row.
            TagsContent(offer = offer).invoke()
        }
    }
}
