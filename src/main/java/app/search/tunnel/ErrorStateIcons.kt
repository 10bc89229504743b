/*
 * Provides two composable icon lambdas, sized to 12 dp and tinted with the primary color from the
 * app's color composition local. They differ only in drawable: one uses the protected icon and the
 * other the circle-error icon.
 */
package app.search.tunnel

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal as LocalAppColors
import com.beldevan.android.R

object ErrorStateIcons {
    /**
     * Both lambdas use the same string resource as their content description, so screen readers
     * announce them identically.
     */
    val errorIconWithTextLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_protected),
            contentDescription = stringResource(id = R.string.gne),
            modifier = Modifier.size(12.dp),
            tint = LocalAppColors.current.primary
        )
    }

    val errorIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_circle_error),
            contentDescription = stringResource(id = R.string.gne),
            modifier = Modifier.size(12.dp),
            tint = LocalAppColors.current.primary
        )
    }
}
