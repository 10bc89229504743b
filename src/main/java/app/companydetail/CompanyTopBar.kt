/*
 * Draws the company detail top bar: a background fill, a back button, a company name that
 * cross-fades in and out with an optional verified check, and a share button. The background, name
 * visibility and divider flags arrive as provider lambdas, which are called inside this
 * composable. Taps on the bar, the back button and the share button each go to their own callback.
 * After layout, the bar reports its measured height through onTopBarPositioned.
 */
package app.companydetail

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.buttons.HWIconButton as AppIconButton
import app.modifier.clickableOnce
import app.modifier.withSystemBarPadding
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import topbar.TopBarView

@Composable
fun CompanyTopBar(
    topBarBackgroundProvider: @Composable () -> Color,
    showTopBarCompanyNameProvider: () -> Boolean,
    companyName: String,
    isVerified: Boolean,
    showDividerProvider: () -> Boolean,
    onTopBarPositioned: (Int) -> Unit,
    onTapTopBar: () -> Unit,
    onTapBack: () -> Unit,
    onTapShare: () -> Unit
) {
    // This is the pixels-per-dp factor, used below to turn the measured pixel height into dp: at
    // density 2.625, a 168 px bar reports 64, and toInt truncates any fraction.
    val density = LocalDensity.current.density
    // drawBehind comes before withSystemBarPadding in the chain, so the colour fills the Column's
    // full bounds, including any space that modifier adds.
    val background = topBarBackgroundProvider()
    Column(
        modifier = Modifier
            .drawBehind { drawRect(background) }
            .withSystemBarPadding()
    ) {
        // Passed to TopBarView as isScrolled.
        val showDivider = showDividerProvider()
        // clickableOnce wraps the whole bar, so taps that reach the bar itself rather than a
        // button go to onTapTopBar.
        TopBarView(
            Modifier
                .clickableOnce { onTapTopBar() }
                // Reports the bar height in dp
                .onGloballyPositioned { coordinates ->
                    onTopBarPositioned((coordinates.size.height / density).toInt())
                },
            navigationIcon = { Row(verticalAlignment = Alignment.CenterVertically) {
                // padding is applied before background, so the circular fill sits inside the start
                // spacing and the size modifier limits it to 32dp.
                AppIconButton(
                    onClick = onTapBack,
                    modifier = Modifier
                        .padding(start = LocalDimensions.current.spacingL)
                        .background(LocalColors.current.background, CircleShape)
                        .size(32.dp)
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                // When the provider's value flips, the name row fades in or out rather than
                // appearing at once; label only names the animation.
                Crossfade(
                    targetState = showTopBarCompanyNameProvider(),
                    label = "CrossfadeShowTopBar"
                ) { showName ->
                    if (showName) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // maxLines = 1 keeps a long name on one line inside the bar.
                            Text(
                                text = companyName,
                                style = LocalTypography.current.sectionTitle,
                                maxLines = 1
                            )
                            // The check icon is drawn only for verified companies, to the right of
                            // the name.
                            if (isVerified) {
                                Icon(Icons.Filled.CheckCircle, contentDescription = null)
                            }
                        }
                    }
                }
            } },
            actions = {
                AppIconButton(
                    onClick = onTapShare,
                    modifier = Modifier
                        .padding(end = LocalDimensions.current.spacingL)
                        .background(LocalColors.current.background, CircleShape)
                        .size(32.dp)
                ) {
                    // The share button mirrors the back button, with end padding instead of start.
                    Icon(Icons.Filled.Share, contentDescription = null)
                }
            },
            isScrolled = showDivider
        )
    }
}
