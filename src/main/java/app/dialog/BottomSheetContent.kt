/*
 * Lays out a bottom sheet body inside the caller's Column: an optional scrollable header above an
 * optional fixed footer. The sheet's content padding is split between them, so the header takes
 * the top, start and end sides and the footer takes the bottom, start and end sides. The instance
 * is invoked as a ColumnScope extension, so its children join the caller's column. When both parts
 * exist, an animated divider and a fixed spacer sit between them.
 */
package app.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import app.vitae.LocalDimensions

/**
 * layoutDirection decides which side counts as start and which as end; the divider between header
 * and footer shows while visibleState is false.
 */
class BottomSheetContent(
    private val header: (@Composable ColumnScope.() -> Unit)?,
    private val scrollState: ScrollState,
    private val footer: (@Composable ColumnScope.() -> Unit)?,
    private val layoutDirection: LayoutDirection,
    private val visibleState: State<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke(contentPadding: PaddingValues) {
        // Each side is remembered per contentPadding value, so the four lookups rerun only when
        // the padding changes.
        val paddingTop = remember(contentPadding) {
            contentPadding.calculateTopPadding()
        }
        val paddingBottom = remember(contentPadding) {
            contentPadding.calculateBottomPadding()
        }

        val paddingStart = remember(contentPadding) {
            contentPadding.calculateStartPadding(layoutDirection)
        }
        val paddingEnd = remember(contentPadding) {
            contentPadding.calculateEndPadding(layoutDirection)
        }

        header?.let {
            // weight(1f, fill = false) lets the header shrink to its content but never grow past
            // the space left once unweighted siblings such as the footer are measured, so a long
            // header scrolls instead of pushing the footer off screen. The padding comes after
            // verticalScroll, so it scrolls with the content.
            val headerModifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(scrollState)
                .padding(top = paddingTop)
                .padding(start = paddingStart)
                .padding(end = paddingEnd)
            Column(
                // Leave room above the footer when there is one
                modifier = if (footer != null) {
                    headerModifier.padding(bottom = LocalDimensions.current.spacingL)
                } else {
                    headerModifier
                },
                verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing2xl),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                it()
            }

            footer?.let {
                // Fades the divider from SheetLambdas.firstAnimatedContent in and out, showing it
                // only while visibleState is false.
                AnimatedVisibility(
                    visible = !visibleState.value,
                    content = SheetLambdas.firstAnimatedContent,
                )

                Spacer(modifier = Modifier.height(LocalDimensions.current.spacingL))
            }
        }

        // The footer does not scroll and takes the bottom padding; the top padding is applied only
        // through the header column above.
        footer?.let { footer ->
            Column(
                modifier = Modifier.padding(bottom = paddingBottom)
                    .padding(start = paddingStart)
                    .padding(end = paddingEnd),
                verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingL),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                footer()
            }
        }
    }
}
