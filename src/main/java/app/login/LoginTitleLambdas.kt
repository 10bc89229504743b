/*
 * Holds one composable lambda drawing a 12dp primary-tinted play-arrow icon described by
 * arrow_icon_description.
 */
package app.login

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal

internal object LoginTitleLambdas {
    /**
     * Created once, on first access to the object, and shared by every caller; the same body as
     * the subtitle lambda.
     */
    val titleLambda: @Composable () -> Unit = {
        Icon(
            painterResource(Res.drawable.ic_play_arrow_solid),
            contentDescription = stringResource(Res.string.arrow_icon_description),
            modifier = Modifier.size(12.dp),
            tint = AppColorsLocal.current.primary,
        )
    }
}
