/*
 * Draws a 12dp language icon tinted with the theme's primary color, with a localized content
 * description for accessibility. Because it is an object with operator invoke, callers write
 * PreviewContent() without creating an instance.
 */
package app.onboarding3

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.vitae.R
import app.vitae.AppColorsLocal

object PreviewContent {
    @Composable
    operator fun invoke() {
        Icon(
            tint = AppColorsLocal.current.primary,

            painter = painterResource(R.drawable.lang),
            contentDescription = stringResource(R.string.ime_lang),
            modifier = Modifier.size(12.dp)
        )
    }
}
