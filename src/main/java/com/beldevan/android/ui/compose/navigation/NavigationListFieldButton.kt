/*
 * Draws a form-style navigation row: the shared NavigationListButton, always unselected, wraps a
 * column with a small primary-colored title above one line showing either the caller's value or
 * the placeholder. The preview renders it with a sample value and a settings icon.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.beldevan.android.R
import app.vitae.AppColorsLocal as LocalAppColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

/**
 * selected is fixed to false, so this row never shows a selected state, and a tap only forwards
 * onClick. value defaults to null, so leaving it out shows the placeholder.
 */
@Composable
fun NavigationListFieldButton(
    title: String,
    placeholder: String,
    value: String? = null,
    icon: Painter,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    NavigationListButton(
        icon = icon,
        selected = false,
        onClick = onClick
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.fieldSpacing)
        ) {
            Text(
                title,
                style = LocalTypography.current.bodySmall,
                color = LocalAppColors.current.primary
            )
            // A blank value falls back to the placeholder
            if (value.isNullOrBlank()) {
                // The placeholder uses the secondary text color, so a missing value reads as a
                // hint. A null value, an empty string or a string of spaces all land here.
                Text(
                    placeholder,
                    style = LocalTypography.current.body,
                    color = LocalAppColors.current.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            } else {
                // A filled value uses the main text color and is cut to one line with an ellipsis,
                // so a long entry such as "Étudiant, Sans emploi" keeps the row to a single line.
                Text(
                    value,
                    style = LocalTypography.current.body,
                    color = LocalAppColors.current.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun NavigationListFieldButtonPreview() {
    NavigationListFieldButton("Expérience", "Indiquez votre situation actuelle", "Étudiant, Sans emploi", icon = painterResource(R.drawable.icn_24_settings), onClick = {})
}
