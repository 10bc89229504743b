/*
 * Draws a full-width tappable list row with a tinted leading icon, the caller's content and a
 * trailing indicator, with a divider below it. While loading is true, the click is disabled and
 * the trailing check or arrow is replaced by a small spinner. When not loading, selected picks a
 * check over an arrow.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.modifier.clickableOnce
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as VitaeDimensions
import com.beldevan.android.R
import loading.HWCircularProgressIndicator
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth
import divider.HWDivider as ListDivider

/**
 * label becomes the accessibility click label. content runs in the row's RowScope between the
 * leading icon and the trailing indicator.
 */
@Composable
fun NavigationListButton(
    icon: Painter,
    color: Color = AppColorsLocal.current.primary,
    selected: Boolean = false,
    loading: Boolean = false,
    onClick: () -> Unit,
    label: String? = null,
    content: @Composable RowScope.() -> Unit
) {
    // The click is guarded twice: enabled is false while loading, and the lambda checks loading
    // again. clickableOnce comes before padding, so the ripple and touch area also cover the
    // spacingL side padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnce(
                interactionSource = null,
                indication = ripple(),
                enabled = loading.not(),
                onClickLabel = label
            ) { if (!loading) onClick() }
            .padding(horizontal = VitaeDimensions.current.spacingL),
    ) {
        // The inner row adds spacingXs on each side and spacing2xl above and below. spacedBy puts
        // spacingL between the icon, the content and the trailing element.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = VitaeDimensions.current.spacingXs,
                    top = VitaeDimensions.current.spacing2xl,
                    end = VitaeDimensions.current.spacingXs,
                    bottom = VitaeDimensions.current.spacing2xl
                ),
            horizontalArrangement = Arrangement.spacedBy(VitaeDimensions.current.spacingL),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading icon is 16dp and has no content description, so accessibility relies on
            // label.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = color
            )
            content()
            // The loading spinner is 24dp, grey and extra thin. It takes the place of the trailing
            // icon, so the row keeps three slots.
            if (loading) {
                HWCircularProgressIndicator(
                    color = AppColorsLocal.current.greyLight,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(24.dp),
                    strokeWidth = HWCircularProgressIndicatorStrokeWidth.EXTRA_THIN
                )
            } else {
                // This branch shows ic_check when selected and ic_arrow_right otherwise, at 12dp
                // in the same tint as the leading icon.
                Icon(
                    painter = painterResource(if (selected) R.drawable.ic_check else R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = color
                )
            }
        }
        // The divider sits inside the clickable Column, so it belongs to this row and is part of
        // its touch area.
        ListDivider()
    }
}
