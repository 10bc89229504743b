/*
 * Holds a composable header lambda that draws a 12 dp pencil icon tinted with the theme's primary
 * color, described by the note_pagination string. The lambda only calls HeaderContent, an object
 * whose operator invoke lets it be called like a composable function.
 */
package app.offers.ui2

import com.beldevan.android.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal

object CardLambdas {
    val header : @Composable () -> Unit = @Composable {
        HeaderContent()
    }

    object HeaderContent {
        @Composable
        operator fun invoke() {
            val iconSize=Modifier.size(12.dp)
            Icon(
                painter = painterResource(id = R.drawable.ic_pencil_transparent),
                contentDescription = stringResource(
                    R.string.note_pagination),
                modifier = iconSize,
                tint = AppColorsLocal.current.primary
            )
        }
    }
}
