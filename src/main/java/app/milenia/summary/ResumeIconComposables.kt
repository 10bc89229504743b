/*
 * Holds two ready-made composable icon lambdas as properties of a singleton object. Because each
 * lambda is stored once, callers can pass the same instance as slot content wherever an icon is
 * needed.
 */
package app.milenia.summary

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import com.beldevan.android.R

object ResumeIconComposables {
    /**
     * Sized to 16dp and given no tint, so it takes Icon's default tint.
     */
    val iconPadded16: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_padded_16),
            contentDescription = stringResource(R.string.content_description_zero),
            modifier = Modifier.size(16.dp)
        )
    }

    /**
     * Has no size modifier, so its size comes from Icon's defaults, and it is tinted with the
     * theme's primary colour.
     */
    val iconNoPadding: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_google),
            contentDescription = stringResource(R.string.content_description_google),
            tint = AppColorsLocal.current.primary
        )
    }
}
