/*
 * Lays out an offer-response timeline as a column: a title, then one entry per event in list
 * order. Each entry is drawn by the single-event composable. Before every entry except the first,
 * a short vertical bar is drawn, so n events get n - 1 connectors. The caller's modifier is
 * extended with fillMaxWidth rather than replaced.
 */
package app.timeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import app.offer.response.OfferResponseHistoryEvent
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import androidx.compose.ui.res.stringResource

@Composable
fun EventList(modifier: Modifier, events: List<OfferResponseHistoryEvent>){
    val appColors = AppColorsLocal.current
    val vitaeDimensions = VitaeDefaults.defaultLocal.current
    val typography = LocalTypography.current

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(
            modifier = Modifier
                .padding(bottom = vitaeDimensions.spacingL),
            text = stringResource(R.string.application_offer_details_timeline_title),
            style = typography.titleStyle,
        )
        // An empty event list leaves only the title; with 3 events, connectors appear before
        // indexes 1 and 2, giving 2 bars.
        events.forEachIndexed { index, event ->
            // Connector line between consecutive events
            if (index >= 1){
                // With 13.5dp start padding and 2dp width, the bar spans 13.5dp to 15.5dp from the
                // start edge, falling inside the 30dp marker of each entry; changing the marker
                // size means adjusting these numbers too.
                Box(
                    Modifier
                        .padding(start = 13.5.dp)
                        .background(appColors.primary)
                        .width(2.dp)
                        .height(22.dp)
                )
            }
            EventItem(event = event)
        }
    }
}
