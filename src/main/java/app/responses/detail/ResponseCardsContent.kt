/*
 * Shows the response history events as a timeline list, inset by the medium spacing horizontally
 * and the small spacing vertically, with dimensions taken from the current vitae defaults unless
 * passed in.
 */
package app.responses.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.vitae.VitaeDefaults
import app.vitae.VitaeDimensions
import app.timeline.EventList
import app.offer.response.OfferResponseHistoryEvent

@Composable
internal fun ResponseCardsContent(
    items: List<OfferResponseHistoryEvent>,
    vitaeDimens: VitaeDimensions = VitaeDefaults.defaultLocal.current,
) {
    EventList(
        modifier = Modifier
            .padding(horizontal = vitaeDimens.spacingM)
            .padding(vertical = vitaeDimens.spacingS),
        events = items,
    )
}
