/*
 * Shows an offer's telework mode as a primary-style tag: a house emoji followed by the localized
 * label for that mode.
 */
package app.offer.ui

import com.beldevan.android.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.tags.drawSelectableTagWithDefaults
import com.beldevan.android.core.models.offer.OfferTelework
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
fun renderTelework(telework: OfferTelework) {
    // Each OfferTelework constant, UNSPECIFIED included, has its own label; as an exhaustive when
    // expression, a new constant breaks compilation until it is mapped here.
    val stringId = when (telework) {
        OfferTelework.NO_TELEWORK -> R.string.telework_display_no_telework
        OfferTelework.OCCASIONALLY -> R.string.telework_display_occasionally
        OfferTelework.PART_TIME -> R.string.telework_display_part_time
        OfferTelework.FULL_TIME -> R.string.telework_display_full_time
        OfferTelework.UNSPECIFIED -> R.string.telework_display_unspecified
    }
    val flexViewText = stringResource(stringId)
    drawSelectableTagWithDefaults("🏡 " + flexViewText, tagStyle = HWTagStyle.S_PRIMARY)
}
