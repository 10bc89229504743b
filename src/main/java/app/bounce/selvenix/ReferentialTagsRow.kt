package app.bounce.selvenix

import androidx.compose.runtime.Composable
import app.tags.drawSelectableTagWithDefaults
import bounce.viewmodel.BounceCreateAlertViewModel
import com.beldevan.android.vitae.components.tags.HWTagStyle

/** One primary-style tag per contract of the bounce's alert; no contract draws no tag. */
@Composable
internal fun ReferentialTagsRow(referentialViewModel: BounceCreateAlertViewModel) {
    for (item in referentialViewModel.alertState.value.alert.contracts) {
        drawSelectableTagWithDefaults(item.label, tagStyle = HWTagStyle.S_PRIMARY)
    }
}
