/*
 * Wraps Material 3's CircularProgressIndicator, defaulting to the palette's primary colour and
 * taking its stroke from the named width value.
 */
package loading

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.vitae.AppColorsLocal
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth

/** The app's spinning loading indicator, in [color] with the stroke width [strokeWidth] names. */
@Composable
fun HWCircularProgressIndicator(
    color: Color = AppColorsLocal.current.primary,
    modifier: Modifier = Modifier,
    strokeWidth: HWCircularProgressIndicatorStrokeWidth = HWCircularProgressIndicatorStrokeWidth.DEFAULT,
) {
    // Only the chosen value's width reaches the Material indicator.
    CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = strokeWidth.width)
}
