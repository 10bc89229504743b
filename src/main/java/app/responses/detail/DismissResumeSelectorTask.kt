/*
 * Wraps a Material3 sheet state so that invoking this task suspends while the bottom sheet
 * animates hidden.
 */
package app.responses.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class DismissResumeSelectorTask(
    private val sheetController: SheetState,
) {
    suspend operator fun invoke() {
        sheetController.hide()
    }
}
