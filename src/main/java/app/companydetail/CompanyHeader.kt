/*
 * Lays out a company header as a column: a row holding an optional icon and the company name, then
 * city and sector lines that appear only when they are not blank. The name row passes its bottom
 * edge to onCompanyNamePositioned through a PositionReporter, in dp and relative to the root. This
 * lets a caller react to where the name ends.
 */
package app.companydetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppUiHelper
import com.beldevan.android.vitae.R

/**
 * Company name with an optional icon, followed by city and sector when they are not blank.
 */
@Composable
fun CompanyHeaderView(
    companyName: String,
    city: String,
    sector: String,
    icon: Boolean,
    onCompanyNamePositioned: (Int) -> Unit
) {
    // The density is read here so the reporter can turn pixel positions into dp, and so a change
    // in density produces a new reporter.
    val localDensity = LocalDensity.current.density
    Column(verticalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimensions.spacingM)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned(
                    remember(onCompanyNamePositioned, localDensity) {
                        // remember keyed on the callback and the density keeps the same reporter
                        // across recompositions until either of them changes. For example, a row
                        // at root y 200 px with a height of 100 px at density 2.0 reports (200 +
                        // 100) / 2 = 150.
                        PositionReporter(onCompanyNamePositioned, localDensity)
                    }
                ),
            horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimensions.spacingS),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When icon is false, the name starts at the row's start edge with no gap, because
            // spacedBy adds space only between children.
            if (icon) {
                Icon(
                    painter = painterResource(id = R.drawable.news_square_24dp),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .background(AppUiHelper.currentColors.greyLightest, RoundedCornerShape(8.dp))
                        .padding(8.dp),
                    tint = AppUiHelper.currentColors.iconTint
                )
            }
            Text(
                text = companyName,
                color = AppUiHelper.currentColors.textPrimary,
                style = AppUiHelper.currentTypography.title
            )
        }
        // When both city and sector are blank, for example "" and " ", the whole secondary block
        // and its spacingM gap are left out.
        if (city.isNotBlank() || sector.isNotBlank()) {
            Column(verticalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimensions.spacingXs)) {
                // Each line is checked on its own, so a blank city with a sector shows only the
                // sector, with no empty line above it.
                if (city.isNotBlank()) {
                    Text(
                        text = city,
                        color = AppUiHelper.currentColors.textSecondary,
                        style = AppUiHelper.currentTypography.bodySmall
                    )
                }
                if (sector.isNotBlank()) {
                    Text(
                        text = sector,
                        color = AppUiHelper.currentColors.textSecondary,
                        style = AppUiHelper.currentTypography.bodySmall
                    )
                }
            }
        }
    }
}
