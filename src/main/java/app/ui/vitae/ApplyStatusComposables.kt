/*
 * Supplies the content for an apply status entry. One lambda draws a celebration emoji, and the
 * other draws a label above a value. Both lambdas read the theme from composition locals at the
 * point where they are composed.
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

object ApplyStatusComposables {

    /**
     * The emoji is drawn as plain text in the emoji style, so its size follows the typography
     * rather than an image resource.
     */
    val celebrationLambda = @Composable {
        Text(
            "🎉",
            style = LocalTypography.current.emoji
        )
    }

    val statusLambda = @Composable {
        // The two texts are separated by the theme's extra-small spacing and aligned to the start
        // edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingXs),
            horizontalAlignment = Alignment.Start
        ) {
            // The label uses the title style.
            Text(
                stringResource(R.string.vitae_apply_status_label),
                color = AppColorsLocal.current.text,
                style = LocalTypography.current.title
            )
            // The value uses the body style, so it reads as secondary to the label above it.
            Text(
                stringResource(R.string.vitae_apply_status_value),
                color = AppColorsLocal.current.text,
                style = LocalTypography.current.body
            )
        }
    }
}
