/*
 * Draws a rounded grey card for the given criteria: a header row with an accent check icon and
 * title, a grey subtitle, then one bulleted row per string in list order. The header takes colors,
 * dimensions and typography from AppUiHelper's current values. The bullet rows read them from the
 * AppColorsLocal, VitaeDimensions and LocalTypography composition locals, so each part follows its
 * own source.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.util.AppUiHelper
import app.vitae.AppColorsLocal
import app.vitae.VitaeDimensions
import app.vitae.LocalTypography

@Composable
fun showCriteria(
    criterias: List<String>,
    modifier: Modifier = Modifier
) {
    // The background comes after the caller's modifier, so any size or padding the caller sets
    // applies outside the grey fill.
    Box(
        modifier = modifier
            .background(AppUiHelper.currentColors.greyLighter, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(AppUiHelper.currentDimensions.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ){
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimensions.itemSpacing),
                verticalAlignment = Alignment.CenterVertically){

                // A null contentDescription makes accessibility services skip the icon and
                // announce only the title text beside it.
                Icon(
                    painter = painterResource(R.drawable.check_circle_24dp),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppUiHelper.currentColors.accent
                )

                Text(
                    stringResource(R.string.criteria_title),
                    color = AppUiHelper.currentColors.accent,
                    style = AppUiHelper.currentTypography.titleStyle,
                )
            }

            Spacer(modifier = Modifier.height(AppUiHelper.currentDimensions.spacingXs))
            Text(
                text = stringResource(R.string.criteria_subtitle),
                color = AppUiHelper.currentColors.secondaryText,
                style = AppUiHelper.currentTypography.subtitleStyle
            )

            // size sets width as well as height, but inside the Column only the height adds a gap
            // before the list, and that gap remains even when criterias is empty.
            Spacer(modifier = Modifier.size(AppUiHelper.currentDimensions.sectionSpacing))
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    AppUiHelper.currentDimensions.spacingS
                ),
                horizontalAlignment = Alignment.Start
            ){
                // Each string gets its own row, duplicates included; an empty list leaves only the
                // header and subtitle.
                criterias.forEach {criteria->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(VitaeDimensions.current.itemSpacing),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The bullet is a separate Text, so a long criterion wraps inside the
                        // second Text and its continuation lines stay right of the bullet; Top
                        // alignment keeps the bullet level with the first line.
                        Text(
                            text = "• ",
                            color = AppColorsLocal.current.secondaryText,
                            style = LocalTypography.current.bodyStyle,
                        )
                        Text(
                            text = criteria,
                            color = AppColorsLocal.current.secondaryText,
                            style = LocalTypography.current.bodyStyle,
                        )
                    }
                }
            }
        }
    }
}
