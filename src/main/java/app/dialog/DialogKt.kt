/*
 * Builds dialog chrome in Compose: a header with an optional icon, an optional title and a close
 * button pinned top-end, followed by content padded with sizes from LocalDimensions. TitledDialog,
 * DialogFrameWithDefaults and IconDialog are entry points that delegate to DialogBody or
 * DialogFrame. Those two own a scroll state, derive a "scrolled" flag from it, and pass that flag
 * to DialogLayout. DialogLayout draws DialogBox as the header and hands PaddingValues to the
 * content lambda, which applies them itself. A titleSpacing value is split in half between the
 * header's bottom and the content's top.
 */
package app.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.rememberScrollState
import app.buttons.HWIconButton as AppIconButton
import modifiers.dialogContainer
import app.vitae.LocalTypography as LocalAppTypography
import app.vitae.LocalDimensions

@Composable
fun CloseButton(onTapClose: () -> Unit, modifier: Modifier) {
    // The padding is chained after the caller's modifier, so the alignment supplied by DialogBox
    // is applied first and the 14dp top and 6dp end inset sits inside the aligned slot.
    AppIconButton(
        onClick = onTapClose,
        modifier = modifier.padding(top = 14.dp, end = 6.dp),
        content = { Icon(Icons.Filled.Close, contentDescription = null) }
    )
}

@Composable
fun TitledDialog(
    title: String,
    titleSpacing: Dp? = null,
    onTapClose: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The icon is null, so the header holds only the title and the close button.
    DialogBody(null, title, titleSpacing, onTapClose, modifier, content)
}

@Composable
fun DialogFrame(
    icon: (@Composable () -> Unit)?,
    title: String?,
    onTapClose: () -> Unit,
    body: (@Composable () -> Unit)?,
    footer: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier
) {
    // The layout direction resolves start and end padding to concrete values, because the body and
    // footer each take only some sides of the shared PaddingValues.
    val layoutDirection = LocalLayoutDirection.current
    val scrollState = rememberScrollState()
    // derivedStateOf recomposes readers only when the boolean flips, not on every scrolled pixel;
    // the flag drives the divider under the header.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // This is true while more content lies below. When nothing scrolls, value and maxValue are
    // both 0, so it is false, which includes the case where there is no body and the state is
    // unattached.
    val canScrollForward = remember { derivedStateOf { scrollState.value < scrollState.maxValue } }
    // A footer without a body gets extra room below the title
    val titleSpacing = if (body == null && footer != null) LocalDimensions.current.extraLarge else null
    DialogLayout(icon, title, titleSpacing, isScrolled, onTapClose, modifier) { padding ->
        if (body != null) {
            // weight(1f, fill = false) lets the body shrink to the height left after the header
            // and footer, so the footer stays on screen while the body scrolls. A short body takes
            // only its own height. Bottom padding is left to the footer.
            Column(
                Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(scrollState)
                    .padding(
                        start = padding.calculateStartPadding(layoutDirection),
                        top = padding.calculateTopPadding(),
                        end = padding.calculateEndPadding(layoutDirection)
                    )
            ) {
                body()
            }
        }
        if (footer != null) {
            // The divider above the footer shows only while the body can scroll further down.
            AnimatedVisibility(visible = canScrollForward.value) {
                HorizontalDivider()
            }
            // The footer takes the start, end and bottom sides of the padding; its top edge meets
            // the divider or the body directly.
            Box(
                Modifier.padding(
                    start = padding.calculateStartPadding(layoutDirection),
                    end = padding.calculateEndPadding(layoutDirection),
                    bottom = padding.calculateBottomPadding()
                )
            ) {
                footer()
            }
        }
    }
}

@Composable
fun DialogFrameWithDefaults(
    title: String,
    onTapClose: () -> Unit,
    modifier: Modifier = Modifier,
    body: (@Composable () -> Unit)?,
    footer: (@Composable () -> Unit)?
) {
    // No icon is passed, and titleSpacing comes from DialogFrame's body/footer rule.
    DialogFrame(null, title, onTapClose, body, footer, modifier)
}

@Composable
fun IconDialog(
    icon: Painter,
    iconSize: Dp,
    title: String?,
    onTapClose: () -> Unit,
    modifier: Modifier = Modifier,
    body: (@Composable () -> Unit)?,
    footer: (@Composable () -> Unit)?
) {
    // The Painter is wrapped into the icon slot as a decorative Image at the given square size.
    DialogFrame(
        { Image(icon, contentDescription = null, modifier = Modifier.size(iconSize)) },
        title,
        onTapClose,
        body,
        footer,
        modifier
    )
}

@Composable
fun DialogBody(
    icon: (@Composable () -> Unit)?,
    title: String?,
    titleSpacing: Dp? = null,
    onTapClose: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Here all four padding sides are applied inside the scrolling column, so the padding scrolls
    // along with the content.
    val scrollState = rememberScrollState()
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    DialogLayout(icon, title, titleSpacing, isScrolled, onTapClose, modifier) { padding ->
        Column(Modifier.verticalScroll(scrollState).padding(padding)) {
            content()
        }
    }
}

@Composable
fun DialogLayout(
    icon: (@Composable () -> Unit)?,
    title: String?,
    titleSpacing: Dp?,
    isScrolled: Boolean,
    onTapClose: () -> Unit,
    modifier: Modifier,
    content: @Composable ColumnScope.(PaddingValues) -> Unit
) {
    Column(modifier.dialogContainer()) {
        // Half of the spacing goes below the title, the other half above the content
        DialogBox(icon, title, titleSpacing?.let { it / 2 }, isScrolled, onTapClose)
        Column {
            // For example, titleSpacing 24dp gives a header bottom of 12dp and a content top of
            // 12dp. When it is null, the content top is small and the header bottom is chosen in
            // DialogBox.
            val top = if (titleSpacing == null) LocalDimensions.current.small else titleSpacing / 2
            val dimensions = LocalDimensions.current
            content(
                PaddingValues(
                    start = dimensions.large,
                    top = top,
                    end = dimensions.large,
                    bottom = dimensions.extraLarge
                )
            )
        }
    }
}

@Composable
fun DialogBox(
    icon: (@Composable () -> Unit)?,
    title: String?,
    titleSpacing: Dp?,
    isScrolled: Boolean,
    onTapClose: () -> Unit
) {
    Column {
        Box(Modifier.fillMaxWidth()) {
            CloseButton(onTapClose, Modifier.align(Alignment.TopEnd))
            val dimensions = LocalDimensions.current
            // An explicit spacing wins, then a title, then an icon alone. For example, icon-only
            // dialogs get xs, and a bare header gets 0dp.
            val bottomPadding = when {
                titleSpacing != null -> titleSpacing
                title != null -> dimensions.small
                icon != null -> dimensions.xs
                else -> 0.dp
            }
            // spacedBy adds the medium gap only between the children present, so it appears only
            // when both the icon and the title exist.
            Column(
                Modifier
                    .padding(top = dimensions.extraLarge)
                    .padding(horizontal = dimensions.large)
                    .padding(bottom = bottomPadding),
                verticalArrangement = Arrangement.spacedBy(dimensions.medium)
            ) {
                icon?.invoke()
                if (title != null) {
                    // Without an icon the title shares its row with the close button
                    Text(
                        title,
                        modifier = if (icon == null) Modifier.padding(end = dimensions.extraLarge) else Modifier,
                        style = LocalAppTypography.current.title
                    )
                }
            }
        }
        // The divider under the header appears once the content has scrolled away from its top.
        AnimatedVisibility(visible = isScrolled) {
            HorizontalDivider()
        }
    }
}
