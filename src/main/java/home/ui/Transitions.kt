package home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.components2.IconContainer
import app.update.AppUtils

/**
 * Each value wraps a private composable so callers receive a ready lambda of the exact receiver
 * type a slot expects.
 */
object Transitions {
    val animatedVisibilityTransition: @Composable AnimatedVisibilityScope.() -> Unit = {
        AnimatedVisibilityContent()
    }
    /**
     * The onClose callback is forwarded unchanged to showSortSheet.
     */
    val bottomSheetTransition: @Composable ColumnScope.(() -> Unit) -> Unit = { onClose ->
        BottomSheetContent(onClose)
    }

    @Composable
    private fun AnimatedVisibilityContent() {
        IconContainer()
    }

    @Composable
    private fun BottomSheetContent(onClose: () -> Unit) {
        AppUtils.showSortSheet(onClose)
    }
}
