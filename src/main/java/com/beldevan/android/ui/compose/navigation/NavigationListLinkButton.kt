/*
 * Draws a navigation link row: NavigationListButton receives the icon, tint, selection, loading
 * state and click handler, and its content is a column with a title row and an optional subtitle.
 * The title row puts the tinted title beside a circular accent badge holding the count, when there
 * is one.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal as LocalAppColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

/**
 * Link row with an optional count badge and subtitle. tint colors the title and is also passed to
 * the button; it defaults to the accent color. While loading is true, the button shows its spinner
 * and ignores taps.
 */
@Composable
fun NavigationListLinkButton(
    title: String,
    subtitle: String? = null,
    badgeCount: Int? = null,
    icon: Painter,
    tint: Color = LocalAppColors.current.accent,
    selected: Boolean = false,
    loading: Boolean = false,
    onClick: () -> Unit
) {
    // Unlike the field row, selection and loading are set by the caller and passed straight
    // through.
    NavigationListButton(
        icon = icon,
        color = tint,
        selected = selected,
        loading = loading,
        onClick = onClick
    ) {
        // weight(1f) makes the column take the space left in the button's content scope, with
        // fieldSpacing between the title row and the subtitle.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.fieldSpacing)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing)
            ) {
                Text(
                    title,
                    style = LocalTypography.current.body,
                    color = tint
                )
                // Badge only shown for a positive count
                if ((badgeCount ?: 0) > 0) {
                    // A null count is treated as 0, so null, 0 and negative counts draw nothing. A
                    // count of 3 draws a 22dp accent circle with a white bold 3 centred in it.
                    Box(
                        modifier = Modifier
                            .size(22.dp)
                            .clip(CircleShape)
                            .background(LocalAppColors.current.accent)
                    ) {
                        // The full number is printed without shortening, so 150 becomes the text
                        // "150" inside the fixed 22dp circle.
                        Text(
                            badgeCount.toString(),
                            modifier = Modifier.align(Alignment.Center),
                            style = LocalTypography.current.labelBold,
                            color = LocalAppColors.current.white
                        )
                    }
                }
            }
            // The subtitle appears for any non-null string. An empty one still adds a line and the
            // column's spacing.
            if (subtitle != null) {
                Text(
                    subtitle,
                    style = LocalTypography.current.bodySmall,
                    color = LocalAppColors.current.primary
                )
            }
        }
    }
}
