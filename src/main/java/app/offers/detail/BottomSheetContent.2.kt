package app.offers.detail

import app.offer.sheets.showOfferDetailSheet
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Carries the sheet kind so that the sheet content can be rendered later with it.
 */
class BottomSheetContent(
    val kind: Int,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        onClose: () -> Unit,
    ) {
        // Only kind and onClose are forwarded to the sheet.
        showOfferDetailSheet(kind = kind, onClose = onClose)
    }
}
