/*
 * Shows a tab's label from a string resource in the navigation label style through BadgeContent,
 * coloured primary when selected and grey otherwise.
 */
package app.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.analytics.ui.BadgeContent
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import com.beldevan.android.ui.compose.main.bottombar.BottomBarDestination

/**
 * Label content composable for a bottom bar tab.
 */
@Composable
internal fun BottomBarLabelContent(
    destination: BottomBarDestination,
    selected: Boolean,
) {
    val text = stringResource(destination.resourceId)
    val style = LocalTypography.current.navigationLabel
    // The colour is the only part of the label that changes with selection.
    val color = if (selected) AppColorsLocal.current.primary else AppColorsLocal.current.grey
    BadgeContent(text = text, style = style, color = color)
}
