/*
 * Shows a company's name and its list of perk strings on a full-screen page, with a back-arrow top
 * bar above a scrolling body. The page gets both values from a view model that Koin creates with
 * the tab index as its parameter. The body's scroll state feeds the top bar through a derived
 * flag, so the bar can change its look once the content leaves the top. Tapping the arrow pops the
 * page from the root navigation controller.
 */
package app.company.modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as DimensionsLocal
import app.vitae.LocalTypography as TypographyLocal
import app.vm.company.CompanyDetailPerksListViewModel
import modifiers.noRippleClickable
import app.tracking2.Tracking
import app.ui.util.AppUiHelper
import topbar.TopBarView
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
public fun CompanyDetailPerksView(tab: Int, rootNavController: NavController) {
    // koinViewModel keeps the instance in the current ViewModel store owner, so recompositions
    // reuse it instead of building a new one with tab.
    val viewModel = koinViewModel<CompanyDetailPerksListViewModel> { parametersOf(tab) }

    // Scroll state of the content, shared with the top bar
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the flag flips. Scrolling from 0 to 1 pixel
    // turns it true, but moving on from 1 to 300 changes nothing.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }

    // View
    val nameState = viewModel.nameState.collectAsStateWithLifecycle()
    // Collection pauses while the lifecycle is below STARTED, and reading .value below subscribes
    // each Text or loop to updates.
    val perksState = viewModel.perksState.collectAsStateWithLifecycle()

    // Log
    Tracking.TrackScreen(TrackingScreen.COMPANY_DETAIL_PERKS_LIST)

    // The top bar stays fixed, and the inner column below takes all remaining height.
    Column(
        modifier = Modifier
            .background(color = AppUiHelper.currentColors.background)
            .statusBarsPadding()
            .fillMaxSize()
    ) {
        // Top bar, back arrow
        TopBarView(
            navigationIcon = {
                Row(
                    modifier = Modifier
                        .padding(start = DimensionsLocal.current.spacingM)
                        .noRippleClickable {
                            // The root controller is used, so the back action leaves this whole
                            // page.
                            rootNavController.navigateUp()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon has a null contentDescription, so screen readers skip it.
                    Icon(
                        painter = painterResource(id = R.drawable.chevron_left),
                        contentDescription = null,
                        tint = AppColorsLocal.current.primary,
                    )
                }
            },
            isScrolled = isScrolled
        )

        // weight(1f) gives verticalScroll the bounded height it needs. Because padding comes after
        // verticalScroll, the padding sits inside the scrolled content and scrolls with it.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimensions.spacingXl),
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(
                    start = AppUiHelper.currentDimensions.spacingL,
                    top = AppUiHelper.currentDimensions.spacingXs,
                    end = AppUiHelper.currentDimensions.spacingL,
                    bottom = AppUiHelper.currentDimensions.spacingXl
                )
        ) {
            // Add Title
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimensions.spacingM),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding of 11dp inside a 38dp circle leaves a 16dp glyph (38 - 2 × 11), the same
                // size as the perk check icons.
                Icon(
                    modifier = Modifier
                        .size(38.dp)
                        .background(AppUiHelper.currentColors.primaryLightest, CircleShape)
                        .padding(11.dp),
                    painter = painterResource(id = R.drawable.company),
                    contentDescription = null,
                    tint = AppUiHelper.currentColors.primary,
                )
                Text(
                    text = nameState.value,
                    style = AppUiHelper.currentTypography.headingL
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimensions.spacingM)
            ) {
                // Every perk is composed at once in a plain Column, not lazily. An empty list
                // shows only the title row.
                for (perk in perksState.value) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(DimensionsLocal.current.spacingS),
                        verticalAlignment = Alignment.Top
                    ) {
                        // With Alignment.Top, the small top padding lines the 16dp check up with
                        // the first text line, even when a perk wraps onto several lines.
                        Icon(
                            modifier = Modifier
                                .padding(top = DimensionsLocal.current.spacingXxs)
                                .size(16.dp),
                            painter = painterResource(id = R.drawable.circle_check),
                            contentDescription = null,
                            tint = AppColorsLocal.current.success,
                        )
                        // weight(1f) gives the text the width left after the icon, so long perks
                        // wrap instead of pushing past the row.
                        Text(
                            text = perk,
                            modifier = Modifier.weight(1f),
                            style = TypographyLocal.current.body
                        )
                    }
                }
            }
        }
    }
}
