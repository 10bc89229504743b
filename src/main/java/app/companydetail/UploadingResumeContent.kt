/*
 * Composable row that shows a message, optionally preceded by an upload icon on a rounded tile.
 * invoke draws nothing unless its walkthroughState2 argument is true, while the message and the
 * icon switch are fixed at construction.
 */
package app.companydetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.beldevan.android.R
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography

internal class UploadingResumeContent(
    private val message: String,
    private val showIndicator: Boolean
) {
    @Composable
    operator fun invoke(walkthroughState2: Boolean) {
        if (walkthroughState2) {
            // The body style comes from the nearest LocalTypography provider.
            val style = LocalTypography.current.body
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                if (showIndicator) {
                    // Modifier order matters: size fixes a 32dp box, the first padding leaves 22dp
                    // for the 8dp-rounded informalGreenLightest tile, and the second padding
                    // insets the glyph to 12dp.
                    Icon(
                        painter = painterResource(R.drawable.round_cloud_upload_24),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .padding(5.dp)
                            .background(
                                color = AppColorsLocal.current.informalGreenLightest,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(5.dp),
                        tint = AppColorsLocal.current.informalGreen
                    )
                }
                // Without the icon the 6dp start padding still applies, so the text never sits
                // flush with the row edge.
                Text(
                    message,
                    style = style,
                    modifier = Modifier.padding(start = 6.dp)
                )
            }
        }
    }
}
