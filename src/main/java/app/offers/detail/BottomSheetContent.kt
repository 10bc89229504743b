/*
 * Wraps a stored sheet kind for a column-scoped composable slot; each invocation calls
 * showOfferDetailSheet with sheetType, 0, the current composer and onClose.
 */
package app.offers.detail

import app.offer.sheets.showOfferDetailSheet
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

class BottomSheetContent(val sheetType: Int) {

    @Composable
    operator fun invoke(sheetScope: ColumnScope, onClose: () -> Unit) {
        // Only the kind and onClose are passed on.
        showOfferDetailSheet(sheetType, 0, currentComposer, onClose)
    }
}
