/*
 * Joins the two rating subtitle strings with a newline into a single Text, so both lines share one
 * body style and are laid out as one block.
 */
package app.rating

import com.beldevan.android.R
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.vitae.LocalTypography

@Composable
fun TwoLineSheetTextContent() {
    Text(
        text = stringResource(id = R.string.app_rating_subtitle)
                + "\n"
                + stringResource(id = R.string.app_rating_subtitle_2),
        style = LocalTypography.current.body,
    )
}
