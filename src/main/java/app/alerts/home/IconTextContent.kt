package app.alerts.home

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

/**
 * Unlike the decorative image, this icon carries a content description so screen readers announce
 * it; it is tinted with the theme's primary colour.
 */
@JvmField
val IconTextContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_flash),
        contentDescription = stringResource(R.string.white_degat_info_alerte),
        tint = AppColorsLocal.current.primary,
    )
}
