/*
 * Renders a hiring-process card: a heading, then a rounded panel with an optional cropped banner
 * image, a list of at most six process steps and, when more steps exist, a button. The section
 * holds no state and builds everything from its parameters. Steps beyond the sixth are not drawn
 * here and are left to whatever onTapSeeHiringProcesses does.
 */
package app.company.augmented

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import androidx.compose.ui.draw.clip
import app.labels.stepList
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import coil.compose.AsyncImage
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun HiringProcessesSection(
    title: String,
    imageUrl: String?,
    processes: List<String>,
    onTapSeeHiringProcesses: () -> Unit
) {
    // The outer column insets the whole section horizontally and spaces the heading and the panel
    // by spacingL.
    Column(
        modifier = Modifier.padding(
            horizontal = VitaeDefaults.defaultLocal.current.spacing2xl
        ),
        verticalArrangement = Arrangement.spacedBy(
            VitaeDefaults.defaultLocal.current.spacingL
        ),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = LocalTypography.current.heading
        )
        // Clip comes before background, so the banner image's corners are cut to the 8 dp radius
        // as well as the fill.
        Column(
            modifier =
                Modifier
                    .clip(
                        RoundedCornerShape(
                            8.dp
                        )
                    )
                    .background(
                        AppColorsLocal.current.jobsLightest,
                        RoundedCornerShape(
                            8.dp
                        )
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null URL leaves out the image, and the step list then starts at the panel's top
            // edge. Otherwise the image spans the full width at 200 dp tall and is cropped to fill
            // that area.
            imageUrl?.let { nonNull ->
                AsyncImage(
                    model = nonNull,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // The inner column pads the text area and separates the step list from the button by
            // spacing2xl.
            Column(
                modifier = Modifier.padding(
                    all = VitaeDefaults.defaultLocal.current.spacing2xl
                ),
                verticalArrangement = Arrangement.spacedBy(
                    VitaeDefaults.defaultLocal.current.spacing2xl
                ),
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first six steps are listed here
                stepList(
                    processes.take(
                        6
                    ),
                    AppColorsLocal.current.jobsLight,
                    null
                )
                // The button appears only when steps were dropped. Eight steps show six plus the
                // button, exactly six show all six with no button, and an empty list gives
                // stepList nothing and shows no button.
                if (processes.size > 6) {
                    // The button label is resolved from a string resource only inside this branch.
                    val seeAllText = stringResource(2131755267)
                    // The tap callback is passed through unchanged, so this section never expands
                    // the list itself.
                    HWButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = seeAllText,
                        onClick = onTapSeeHiringProcesses,
                        style = HWButtonStyle.M_SECONDARY
                    )
                }
            }
        }
    }
}
