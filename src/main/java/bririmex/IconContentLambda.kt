/*
 * Draws the share icon in the app's primary color, with a content description for accessibility.
 * The lambda takes no parameters and has no click handling of its own.
 */
package bririmex

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R
import app.vitae.AppColorsLocal

internal val IconContentLambda: @Composable () -> Unit = {
    Icon(
        modifier = Modifier,
        painter = painterResource(R.drawable.share),
        contentDescription = stringResource(R.string.accessibility_share_image),
        tint = AppColorsLocal.current.primary
    )
}
