/*
 * Renders the app rating dialog body string in the theme's body typography; SheetText wraps it for
 * use as a slot.
 */
package app.rating

import com.beldevan.android.R
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.vitae.LocalTypography

@Composable
fun SheetTextContent() {
    Text(
        text = stringResource(id = R.string.app_rating_dialog_text),
        style = LocalTypography.current.body,
    )
}
