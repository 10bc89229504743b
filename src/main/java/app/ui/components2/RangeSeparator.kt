/*
 * Small arrow icon placed between two salary amounts. It is tinted with the palette's grey and has
 * a null content description, so accessibility services skip it as decoration.
 */
package app.ui.components2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

/** The arrow between two amounts of a salary range. */
@Composable
fun RangeSeparator(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.arrow_down_short),
        contentDescription = null,
        modifier = modifier,
        tint = AppColorsLocal.current.grey,
    )
}
