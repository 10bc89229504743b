/*
 * Renders a static card: a rounded, tinted row with a square logo tile and a column holding a
 * title and grey bars. Spacing comes from LocalDimensions, and the tile and bar colours come from
 * LocalAppColors; only the row tint is a fixed colour. The caller's modifier sizes and places the
 * row.
 */
package app.onboarding.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal as LocalAppColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R

// Placeholder card: logo, title, then one grey bar per entry of fakeLinesWidths (fraction of the width).
@Composable
fun SkeletonCard(
    cardTitle: String,
    fakeLinesWidths: List<Number>,
    modifier: Modifier
) {
    // Clip comes before background so the tint follows the 16dp corners, and padding comes after
    // it so the inset is tinted too. The vertical inset comes from the column.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFFEAEAEA).copy(alpha = 0.7f))
            .padding(horizontal = LocalDimensions.current.spacingM),
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingM),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8dp clip also cuts the logo's corners.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(LocalAppColors.current.greyLightest),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_logo_hellowork_alt),
                contentDescription = "Logo Example Jobs"
            )
        }

        // Fills the row width left after the logo tile and spacing, and each bar's fraction is
        // taken of this width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalDimensions.current.spacingM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = cardTitle,
                style = LocalTypography.current.title
            )
            Spacer(modifier = Modifier.size(LocalDimensions.current.spacingS))

            // An empty list draws no bars. Each bar gets a spacer after it, including the last.
            fakeLinesWidths.forEach {
                // toFloat accepts Int or Double: 0.6 gives a bar 60% of the column width, and 1
                // gives a full-width one. The clip rounds the ends of the 8dp-high bar.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth(it.toFloat())
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    color = LocalAppColors.current.greyLight,
                    content = {}
                )
                Spacer(modifier = Modifier.size(LocalDimensions.current.spacingS))
            }
        }
    }
}
