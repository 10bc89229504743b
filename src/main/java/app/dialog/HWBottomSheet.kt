/*
 * Shows a Material 3 modal bottom sheet only while visible is true, and gives its content a close
 * callback that plays the hide animation before it reports the dismissal. The caller owns
 * visibility through the visible flag, and the sheet leaves composition as soon as that flag turns
 * false. skipPartiallyExpanded also controls whether the sheet can be dismissed, through both the
 * default state and back-press handling.
 */
package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.vitae.AppColorsLocal
import kotlinx.coroutines.launch

/**
 * With the default state, confirmValueChange refuses any move to Hidden when skipPartiallyExpanded
 * is false, so a swipe cannot hide the sheet. In that case shouldDismissOnBackPress is false as
 * well. The default state always skips the partial stop, whatever the parameter says.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HWBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = AppColorsLocal.current.secondary,
    shape: Shape = RoundedCornerShape(16),
    skipPartiallyExpanded: Boolean = true,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { skipPartiallyExpanded || it != SheetValue.Hidden }
    ),
    tonalElevation: Dp = BottomSheetDefaults.Elevation,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() },
    windowInsets: WindowInsets = WindowInsets.navigationBars,
    content: @Composable ColumnScope.(onClose: () -> Unit) -> Unit,
    contentColor: Color = contentColorFor(containerColor)
) {
    // The scope is created outside the visible branch, so it belongs to this composable and not to
    // the sheet content.
    val coroutineScope = rememberCoroutineScope()
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            sheetState = sheetState,
            shape = shape,
            containerColor = containerColor,
            contentColor = contentColor,
            tonalElevation = tonalElevation,
            scrimColor = scrimColor,
            dragHandle = dragHandle,
            contentWindowInsets = { windowInsets },
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = skipPartiallyExpanded),
            content = {
                Column(modifier = Modifier) {
                    // Hides the sheet first, then reports the dismissal.
                    val sheetActionFunction: () -> Unit = remember(coroutineScope, sheetState, onDismissRequest) {
                        {
                            // hide() suspends until the slide-out animation ends. Calling
                            // onDismissRequest only after that lets the animation finish before
                            // the caller can turn visible off and drop the sheet.
                            coroutineScope.launch {
                                sheetState.hide()
                                onDismissRequest()
                            }
                        }
                    }
                    // The content receives this lambda as onClose. Because of the remember keys,
                    // it stays the same instance unless the scope, the state or the dismiss
                    // callback changes.
                    content(this, sheetActionFunction)
                }
            }
        )
    }
}
