/*
 * Draws a compact one-line tag: a euro icon tinted with the primary colour beside a caption
 * showing the current job-count text. The text is read from jobCountText.value inside the
 * composable, so the tag recomposes whenever that state changes.
 */
package app.jobs.filters

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDimensions
import com.beldevan.android.R

@Composable
fun SalaryTagContent(jobCountText: State<String>) {
        // The fixed 34dp height includes the spacingM padding above and below, so the content gets
        // only the height that remains. Horizontal and vertical padding are applied as two
        // separate modifiers.
        Row(
          modifier = Modifier
            .height(34.dp)
            .padding(horizontal = VitaeDimensions.current.spacingS)
            .padding(vertical = VitaeDimensions.current.spacingM),
          horizontalArrangement = Arrangement.spacedBy(VitaeDimensions.current.spacingM),
          verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
              painter = painterResource(R.drawable.icon_euro),
              contentDescription = stringResource(R.string.currency_euro_description),
              modifier = Modifier.size(12.dp),
              colorFilter = ColorFilter.tint(AppColorsLocal.current.primary)
            )
            // Long text is cut to one line with an ellipsis instead of wrapping, which keeps it
            // within the fixed-height row.
            Text(
              text = jobCountText.value,
              textAlign = TextAlign.Start,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
              style = LocalTypography.current.caption
            )
        }
      }
