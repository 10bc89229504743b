/*
 * Reusable composable content that draws a small information icon.
 */
package app.di.wiring

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import com.beldevan.android.R

/**
 * Draws a 12dp icon described by the information string and tinted with the current primary color
 * from AppColorsLocal.
 */
private val contentLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.info_icon),
        contentDescription = stringResource(R.string.information),
        modifier = Modifier.size(12.dp),
        tint = AppColorsLocal.current.primary,
    )
}
