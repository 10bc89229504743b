/*
 * Supplies the content for a thumbs-up status entry. One lambda draws an emoji, and the other
 * draws a label above a value, laid out like ApplyStatusComposables but with different strings.
 */
package app.ui.vitae

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.R
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

object ThumbsUpComposables {

    /**
     * Draws the emoji as text in the emoji typography style rather than as a drawable.
     */
    val thumbsUpLambda = @Composable {
        Text(
            "👌",
            style = LocalTypography.current.emoji
        )
    }

    val thumbsUpContentLambda = @Composable {
        // Stacks the label and value with the theme's extra-small spacing between them, aligned to
        // the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingXs),
            horizontalAlignment = Alignment.Start
        ) {
            // The label uses the title style.
            Text(
                stringResource(R.string.vitae_thumbs_up_status_label),
                color = AppColorsLocal.current.text,
                style = LocalTypography.current.title
            )
            // The value uses the body style, so it reads below the label as secondary detail.
            Text(
                stringResource(R.string.vitae_thumbs_up_status_value),
                color = AppColorsLocal.current.text,
                style = LocalTypography.current.body
            )
        }
    }
}
