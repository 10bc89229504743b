/*
 * Renders one lazy list item: a spacer whose window position is written to state in dp, followed
 * by an OfferHeader that can write an int into state3.
 */
package app.responses.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onGloballyPositioned
import app.offers.ui2.OfferHeader
import app.offer.response.OfferResponse

internal class ResponseDetailItemContent(
    private val state: MutableIntState,
    private val density: Float,
    private val width: Int,
    private val height: Int,
    private val responseItem: OfferResponse,
    private val state3: MutableIntState
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Keyed on state and density, so the callback is rebuilt only when either changes.
        val onPositioned = remember(state, density) {
            OnHeightMeasuredLambda(density, state)
        }
        // The spacer height is width minus 16 minus height, in dp; width 400 and height 100 give
        // 284dp.
        Spacer(
            modifier = Modifier
                .onGloballyPositioned(onPositioned)
                .height(width.dp - 16.dp - height.dp)
        )
        val state4 = remember(state3) {
            { value: Int -> state3.intValue = value }
        }
        OfferHeader(
            height,
            responseItem,
            state4,
        )
    }
}
