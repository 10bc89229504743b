/*
 * Provides only the title text for the profile badge, which is paired elsewhere with a separate
 * image lambda.
 */
package app.ui.vitae

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.R
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography

object ProfileBadgeComposables {

    /**
     * The text colour and title style are read from the composition locals at composition.
     */
    val profileLambda = @Composable {
        Text(
            stringResource(R.string.vitae_catchprofile_badge_title),
            color = AppColorsLocal.current.text,
            style = LocalTypography.current.title
        )
    }
}
