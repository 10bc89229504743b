package app.ui.autocomplete

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.beldevan.android.vitae.R
import app.vitae.AppColorsLocal

/**
 * Back icon tinted with the theme primary colour and labelled with the back action for
 * accessibility.
 */
@Composable
internal fun IconButtonContent() {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.action_back),
        tint = AppColorsLocal.current.primary
    )
}
