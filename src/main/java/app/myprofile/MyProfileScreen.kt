/*
 * Renders the profile home screen from a view-model state and a set of navigation callbacks.
 * MyProfileRoute gets the view model through Koin, collects its UI state with lifecycle awareness,
 * logs the screen view, and wires each callback to a NavController extension. MyProfileContent is
 * stateless: it reads only the state it is given and the lambdas it is handed. From the state's
 * completion flags and counters it picks one guide card state. It then lays out a progress bar,
 * four action cards in two rows, and three navigation links.
 */
package app.myprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.profile.MyProfileHomeViewModel
import theme.HwTheme as AppTheme
import app.tracking2.Tracking
import com.beldevan.android.R
import com.beldevan.android.core.models.candidate.MyProfileGuideType
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.navigation.NavigationListLinkButton
import org.koin.androidx.compose.koinViewModel

@Composable
fun MyProfileRoute(
    rootNavController: NavController,
) {
    // koinViewModel resolves the view model from Koin, scoped to the current ViewModelStoreOwner,
    // so the same instance survives recomposition and configuration changes.
    val profileViewModel: MyProfileHomeViewModel = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED, and the delegated read recomposes
    // this route whenever a new UiState is emitted.
    val uiState by profileViewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Called directly in the composable body rather than inside an effect block, so it runs as
    // part of this route's composition.
    Tracking.instance.logScreenViewComposable(TrackingScreen.MY_PROFILE)

    // Navigation stays in the route, and the content only receives plain lambdas, so it has no
    // dependency on NavController.
    MyProfileContent(
        uiState = uiState,
        goToAlerts = { rootNavController.navigateToAlerts() },
        goToMySearch = { rootNavController.navigateToMySearch() },
        goToBririMex = { rootNavController.navigateToBririMex() },
        goToMySituation = { rootNavController.navigateToMySituation() },
        goToMyCalreZo = { rootNavController.navigateToMyCalreZo() },
        goToBookmarks = { rootNavController.navigateToBookmarks() },
        goToSettings = { rootNavController.navigateToSettings() },
        goToResumeConsultations = { rootNavController.navigateToResumeConsultations() },
    )
}

@Composable
fun MyProfileContent(
    uiState: MyProfileHomeViewModel.UiState,
    goToAlerts: () -> Unit,
    goToMySearch: () -> Unit,
    goToBririMex: () -> Unit,
    goToMySituation: () -> Unit,
    goToMyCalreZo: () -> Unit,
    goToBookmarks: () -> Unit,
    goToSettings: () -> Unit,
    goToResumeConsultations: () -> Unit,
) {
    // The remembered scroll state keeps the scroll position across recompositions.
    val scrollState = rememberScrollState()
    // The whole screen scrolls as one column, with an XL gap between the header, the guide/cards
    // block and the link list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(bottom = AppTheme.spacing.spacingXl),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.spacingXl),
    ) {
        // The header has no bottom padding because the parent's spacedBy arrangement already
        // supplies the gap below it.
        ProfileHeader(
            modifier = Modifier
                .padding(start = AppTheme.spacing.spacingL, top = AppTheme.spacing.spacingL, end = AppTheme.spacing.spacingL),
            nameLabel = uiState.nameLabel,
            situationLabel = uiState.situationLabel
        )

        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.spacingL),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.spacingL)
        ) {
            // The guide points to the first profile step that is still missing
            val type = when {
                // Branches are tested in order and the first true one wins. For example, with
                // search and BririMex complete but both CalreZo and situation incomplete, the
                // result is INCOMPLETE_PERSONAL_INFOS.
                !uiState.isMySearchComplete -> MyProfileGuideType.INCOMPLETE_SEARCH
                !uiState.isBririMexComplete -> MyProfileGuideType.INCOMPLETE_RESUMES
                !uiState.isCalreZoComplete -> MyProfileGuideType.INCOMPLETE_PERSONAL_INFOS
                !uiState.isMySituationComplete -> MyProfileGuideType.INCOMPLETE_SITUATION
                // Only an exact zero selects CREATE_ALERT. Any other count falls through to the
                // visibility check.
                uiState.countAlerts == 0 -> MyProfileGuideType.CREATE_ALERT
                // This is reached only when all four profile steps are complete and at least one
                // alert exists.
                !uiState.isVisibleToRecruiters -> MyProfileGuideType.SET_RESUME_VISIBILITY
                // Consultations are suggested only for a visible profile with a positive count.
                // Otherwise the guide shows COMPLETE.
                uiState.newResumesConsultationsCount > 0 -> MyProfileGuideType.CHECK_RESUME_CONSULTATIONS
                else -> MyProfileGuideType.COMPLETE
            }
            // The consultation count is passed whatever guide state was chosen. BririMex and
            // CalreZo callbacks are passed under the card's goToResumes and goToCalreZo
            // parameters.
            GuideCard(
                modifier = Modifier.fillMaxWidth(1f),
                state = type,
                numberResumeContacts = uiState.newResumesConsultationsCount,
                goToMySearch = goToMySearch,
                goToMySituation = goToMySituation,
                goToResumes = goToBririMex,
                goToCalreZo = goToMyCalreZo,
                goToAlerts = goToAlerts,
                goToResumeConsultations = goToResumeConsultations
            )

            // The percentage is forwarded unchanged, and no range is enforced here.
            PercentageBar(
                percent = uiState.completionPercentage
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.spacingL)
            ) {
                // IntrinsicSize.Min bounds the row height by its children's minimum intrinsic
                // heights, so the two cards in a row can share one height.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.spacingL)
                ) {
                    // Each card's highlight uses the same completion flag the guide checks, so a
                    // highlighted card never matches the guide's current "incomplete" step.
                    ActionCard(
                        icon = painterResource(id = R.drawable.ic_style_search),
                        label = stringResource(id = R.string.my_search_title),
                        description = stringResource(id = R.string.my_search_subtitle),
                        highlighted = uiState.isMySearchComplete,
                        onTap = goToMySearch
                    )

                    ActionCard(
                        icon = painterResource(id = R.drawable.ic_location),
                        label = stringResource(id = R.string.my_profile_situation_title),
                        description = stringResource(id = R.string.my_profile_situation_content),
                        highlighted = uiState.isMySituationComplete,
                        onTap = goToMySituation
                    )
                }

                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.spacingL)
                ) {
                    ActionCard(
                        icon = painterResource(id = R.drawable.ic_study),
                        label = stringResource(id = R.string.my_resumes_title),
                        description = stringResource(id = R.string.my_resumes_subtitle),
                        highlighted = uiState.isBririMexComplete,
                        onTap = goToBririMex
                    )

                    ActionCard(
                        icon = painterResource(id = R.drawable.ic_perm_identity),
                        label = stringResource(id = R.string.my_personal_info_title),
                        description = stringResource(id = R.string.my_personal_infos_subtitle),
                        highlighted = uiState.isCalreZoComplete,
                        onTap = goToMyCalreZo
                    )
                }
            }
        }

        // This bottom padding adds to the outer column's XL bottom padding.
        Column(
            modifier = Modifier
                .padding(bottom = AppTheme.spacing.spacingL),
        ) {
            // The explanatory subtitle appears only when there are no alerts, and the badge count
            // is passed even when it is zero.
            NavigationListLinkButton(
                icon = painterResource(id = R.drawable.ic_notifications_none),
                title = stringResource(R.string.alerts),
                subtitle = if (uiState.countAlerts == 0) stringResource(R.string.describe_alerts_to_receive_offers) else null,
                badgeCount = uiState.countAlerts,
                onClick = goToAlerts,
            )
            NavigationListLinkButton(
                icon = painterResource(id = R.drawable.ic_bookmarks_read),
                title = stringResource(R.string.bookmarks),
                badgeCount = uiState.countBookmarks,
                onClick = goToBookmarks,
            )
            // Settings takes neither a subtitle nor a badge count.
            NavigationListLinkButton(
                icon = painterResource(id = R.drawable.ic_settings),
                title = stringResource(R.string.settings),
                onClick = goToSettings,
            )
        }
    }
}
