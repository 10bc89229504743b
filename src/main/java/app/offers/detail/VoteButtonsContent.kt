/*
 * Lays out a full-width row of two secondary buttons that both report a vote through the same
 * onVote callback. Only the thumbs-up button goes through trackedClickAction with kind 0, so a
 * CTA_CLICK event is sent before onVote; thumbs-down calls onVote with no tracking.
 */
package app.offers.detail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.vitae.LocalDimensions as VitaeDimensLocal
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun VoteButtonsContent(
    onVote: () -> Unit
) {
    val hwButtonStyle = HWButtonStyle.L_SECONDARY
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = VitaeDimensLocal.current.spacingS)
    ) {
        // Remembering on onVote keeps the wrapped lambda stable across recompositions and rebuilds
        // it only when onVote changes.
        HWButton(
            text = "👍 ${stringResource(R.string.vote_up)}",
            onClick = remember(onVote) { trackedClickAction(0, onVote) },
            style = hwButtonStyle
        )
        HWButton(
            modifier = Modifier.padding(start = VitaeDimensLocal.current.spacingS),
            text = "👎 ${stringResource(R.string.vote_down)}",
            onClick = { onVote() },
            style = hwButtonStyle
        )
    }
}
