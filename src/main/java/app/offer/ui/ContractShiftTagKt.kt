/*
 * Shows an offer's contract shift as a primary-style tag: a moon emoji followed by the localized
 * label for that shift.
 */
package app.offer.ui

import com.beldevan.android.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.tags.drawSelectableTagWithDefaults
import com.beldevan.android.core.models.offer.ContractShift
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
fun renderContractShift(shift: ContractShift) {
    // This when is an exhaustive expression over the enum, so a new ContractShift constant will
    // not compile until it gets a label here.
    val stringId = when (shift) {
        ContractShift.DAY -> R.string.shift_day
        ContractShift.DAY_AND_NIGHT -> R.string.shift_dayandnight
        ContractShift.NIGHT -> R.string.shift_night
    }
    val shiftViewText = stringResource(stringId)
    drawSelectableTagWithDefaults("🌗 " + shiftViewText, tagStyle = HWTagStyle.S_PRIMARY)
}
