/*
 * Draws one centred message in grey body text, padded by spacingL, over the whole space given.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R

/** The notification centre when the server holds no notification. */
@Composable
fun NotificationEmptyState() {
    // fillMaxSize comes before padding, so the text centres in the full area less spacingL on each
    // side.
    Box(Modifier.fillMaxSize().padding(LocalDimensions.current.spacingL), contentAlignment = Alignment.Center) {
        // The colour is set here, so the text does not follow the content colour.
        Text(
            text = stringResource(R.string.notification_center_empty),
            color = AppColorsLocal.current.grey,
            style = LocalTypography.current.body,
        )
    }
}
