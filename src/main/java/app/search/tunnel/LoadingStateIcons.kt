/*
 * Exposes one composable icon lambda that draws the protected drawable at 12 dp in the primary
 * color, labelled by a string resource.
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

object LoadingStateIcons {
    /**
     * Renders the same icon as ErrorStateIcons.errorIconWithTextLambda, and its tint follows the
     * current color composition local.
     */
    val loadingIconWithTextLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_protected),
            contentDescription = stringResource(id = R.string.gne),
            modifier = Modifier.size(12.dp),
            tint = LocalAppColors.current.primary
        )
    }
}
