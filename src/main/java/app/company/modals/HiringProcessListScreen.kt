/*
 * Shows a company's hiring process steps below a fixed top bar, in a scrollable column. The view
 * model comes from Koin with the company id, and its hiring process flow is collected as state and
 * passed to stepList. A single scroll state drives both the scrolling column and the top bar's
 * isScrolled flag. The back icon pops the root navigation controller.
 */
package app.company.modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.labels.stepList
import app.tracking2.Tracking
import androidx.compose.foundation.layout.systemBarsPadding
import app.modifier.tappable as appClickable
import topbar.TopBarView
import app.ui.util.AppUiHelper
import app.vitae.AppColorsLocal
import app.vitae.VitaeDefaults
import app.vm.company.CompanyDetailHiringProcessListViewModel
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun Content(
    rootNavController: NavHostController,
    companyId: Int
) {
    // The company id is passed as a Koin parameter, so the view model is built for this company.
    // koinViewModel ties it to the current ViewModelStoreOwner, so it survives recomposition.
    val viewModel: CompanyDetailHiringProcessListViewModel = koinViewModel(parameters = { parametersOf(companyId) })
    // The scroll state is created here because two parts share it: the inner column's
    // verticalScroll and the top bar's isScrolled flag.
    val scrollState = rememberScrollState()
    // True once the content has been scrolled away from the top
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // The no-argument collectAsState only works on a StateFlow, so the flow's current value shows
    // at once. Each later emission recomposes the screen.
    val hiringProcesses by viewModel.hiringProcessesFlow.collectAsState()
    // This call is in the composable body, so it runs again whenever Content recomposes, for
    // example after hiringProcesses changes.
    Tracking.instance.logScreenViewComposable(TrackingScreen.COMPANY_DETAIL_HIRING_PROCESS_LIST, null, null)

    // Background comes before systemBarsPadding, so the colour also fills the inset area.
    Column(
        modifier = Modifier
            .background(color = AppUiHelper.currentColors.background, shape = RectangleShape)
            .systemBarsPadding()
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar sits outside the scrolling column, so it stays fixed while the content
        // moves. isScrolled turns true once scrollState.value leaves 0.
        TopBarView(
            navigationIcon = {
                val spacingL = VitaeDefaults.defaultLocal.current.spacingL
                Row(
                    modifier = Modifier
                        .padding(start = spacingL)
                        .appClickable(null) { rootNavController.popBackStack() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(2131165296),
                        contentDescription = null,
                        tint = AppColorsLocal.current.primary
                    )
                }
            },
            isScrolled = isScrolled
        )

        // weight(1f) gives this column the height left under the top bar. verticalScroll comes
        // before padding, so the padding scrolls with the content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(
                    start = AppUiHelper.currentDimensions.horizontalPadding,
                    top = AppUiHelper.currentDimensions.itemSpacing,
                    end = AppUiHelper.currentDimensions.horizontalPadding,
                    bottom = AppUiHelper.currentDimensions.sectionSpacing
                ),
            verticalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimensions.sectionSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentDimensions.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 11 dp padding comes after the circle background, so the icon is drawn in a
                // 16 dp area (38 − 2 × 11) inside the 38 dp circle.
                Icon(
                    painter = painterResource(2131165338),
                    contentDescription = null,
                    modifier = Modifier
                        .size(38.dp)
                        .background(AppUiHelper.currentColors.primaryLightest, CircleShape)
                        .padding(11.dp),
                    tint = AppUiHelper.currentColors.primary
                )
                Text(
                    text = stringResource(R.string.company_hiring_process_title),
                    style = AppUiHelper.currentTypography.titleStyle
                )
            }
            // The title row above is always shown, whatever hiringProcesses holds.
            stepList(
                hiringProcesses,
                AppUiHelper.currentColors.jobsLight,
                null
            )
        }
    }
}
