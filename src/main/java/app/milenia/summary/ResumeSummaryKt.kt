package app.milenia.summary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.tracking2.Tracking as ScreenTracker
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState as AppSnackbarHostState
import topbar.TopBarView
import java.time.LocalDate

/**
 * Renders the resume summary screen.
 *
 * Displays the user's resume with personal infos, work
 * experiences, and trainings sections. Supports viewing the
 * preview, deleting the resume, and navigating to edit screens.
 *
 * @param onInfoClicked Callback when personal info edit is tapped.
 * @param onExperienceClicked Callback when an experience item is tapped.
 * @param onTrainingClicked Callback when a training item is tapped.
 * @param onPreviewClicked Callback when the preview button is tapped.
 * @param onResumeDeleted Callback when resume is deleted.
 * @param onTapBack Callback when the back button is tapped.
 * @param snackbarHostState Host for displaying snackbar messages.
 */
@Composable
fun ResumeSummaryContent(
    onInfoClicked: () -> Unit,
    onExperienceClicked: (Long?) -> Unit,
    onTrainingClicked: (Long?) -> Unit,
    onPreviewClicked: () -> Unit,
    onResumeDeleted: () -> Unit,
    onTapBack: () -> Unit,
    snackbarHostState: AppSnackbarHostState
) {
    val context = LocalContext.current
    val viewModel: HelloworkResumeViewModel = koinViewModel()
    val scope = rememberCoroutineScope()
    val infoState by viewModel.infoSectionState.collectAsState()
    // The view model names the experiences section skills, and the trainings section experience.
    val experiencesState by viewModel.skillsSectionState.collectAsState()
    val trainingsState by viewModel.experienceSectionState.collectAsState()
    val isResumeComplete by viewModel.isFormValid.collectAsState()
    var menuOpen by remember { mutableStateOf(false) }
    // Each deletion reports a failure as the generic error; success needs no message, the list updates.
    val runDeletion = { deletion: suspend () -> Result<*>, onDone: () -> Unit ->
        scope.launch {
            deletion().onSuccess { onDone() }.onFailure { snackbarHostState.showError(context) }
        }
    }

    ScreenTracker.TrackScreen(TrackingScreen.HELLOWORK_RESUME_SUMMARY)

    Column(Modifier.statusBarsPadding().fillMaxSize()) {
        TopBarView(
            title = stringResource(R.string.hw_resume_summary_top_bar_title),
            navigationIcon = {
                IconButton(onClick = onTapBack) {
                    Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back_description))
                }
            },
            actions = {
                Box {
                    IconButton(onClick = { menuOpen = true }) {
                        Icon(painterResource(R.drawable.ic_delete), stringResource(R.string.hw_resume_summary_menu_delete))
                    }
                    DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                        DropdownMenuItem(text = { Text(stringResource(R.string.hw_resume_summary_menu_preview)) },
                            onClick = { menuOpen = false; onPreviewClicked() })
                        DropdownMenuItem(text = { Text(stringResource(R.string.hw_resume_summary_menu_delete)) },
                            onClick = { menuOpen = false; runDeletion({ viewModel.deleteResume() }, onResumeDeleted) })
                    }
                }
            },
        )
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            renderResumeSections(
                infoSectionState = infoState,
                experienceSectionState = experiencesState,
                trainingsSectionState = trainingsState,
                onLinkClicked = { type -> onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, type) },
            )
            SummarySection(stringResource(R.string.milenia_info_section_title),
                { onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, HelloworkResumeSectionType.INFO) }) {
                val info = infoState.dataOrNull
                if (info == null) {
                    Text(stringResource(R.string.description_resume_details_section_description))
                } else {
                    Text(stringResource(R.string.milenia_personal_informations_section_name, "${info.firstName} ${info.lastName}"))
                    Text(stringResource(R.string.milenia_personal_informations_section_email, info.email))
                    Text(stringResource(R.string.milenia_personal_informations_section_mobile, info.phoneNumber))
                    info.city?.let { Text(stringResource(R.string.milenia_personal_informations_section_city, it.label)) }
                }
            }
            SummarySection(stringResource(R.string.milenia_experiences_section_title),
                { onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, HelloworkResumeSectionType.EXPERIENCES) }) {
                val experiences = experiencesState.dataOrNull?.experiences.orEmpty()
                if (experiences.isEmpty()) Text(stringResource(R.string.hw_resume_no_section_experiences))
                // Entries without an id can be neither edited nor deleted, so they are left out.
                experiences.forEach { experience ->
                    experience.id?.let { id ->
                        SummaryItem(experience.title, experience.organizationName, experience.startDate, experience.endDate,
                            onEdit = { onExperienceClicked(id) },
                            onDelete = { runDeletion({ viewModel.updateItem(id) }, {}) })
                    }
                }
            }
            SummarySection(stringResource(R.string.milenia_trainings_section_title),
                { onSectionClick(onInfoClicked, onExperienceClicked, onTrainingClicked, HelloworkResumeSectionType.TRAININGS) }) {
                val trainings = trainingsState.dataOrNull?.trainings.orEmpty()
                if (trainings.isEmpty()) Text(stringResource(R.string.hw_resume_no_section_trainings))
                trainings.forEach { training ->
                    training.id?.let { id ->
                        SummaryItem(training.title, training.organizationName, training.startDate, training.endDate,
                            onEdit = { onTrainingClicked(id) },
                            onDelete = { runDeletion({ viewModel.refreshItem(id) }, {}) })
                    }
                }
            }
        }
        // Stays disabled until the resume is complete.
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.hw_resume_summary_bottom_bar_validate_button),
            enabled = isResumeComplete,
            onClick = onPreviewClicked,
        )
    }
}

/** A titled section of the summary; its title row adds an entry (or edits the personal infos). */
@Composable
private fun SummarySection(title: String, onAdd: () -> Unit, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), fontWeight = FontWeight.Bold)
            IconButton(onClick = onAdd) {
                Icon(painterResource(R.drawable.ic_add), stringResource(R.string.iconDescription_addRestore))
            }
        }
        content()
    }
}

/** One experience or training: tapping it edits it, the bin deletes it. */
@Composable
private fun SummaryItem(title: String, organization: String, start: LocalDate, end: LocalDate?, onEdit: () -> Unit, onDelete: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onEdit), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.Bold)
            Text(organization)
            Text("$start – ${end ?: stringResource(R.string.job_offer_now)}")
        }
        IconButton(onClick = onDelete) {
            Icon(painterResource(R.drawable.ic_delete), stringResource(R.string.delete_icon))
        }
    }
}

/**
 * Maps resume sections to navigation callbacks and triggers appropriate actions.
 */
fun onSectionClick(
    onInfoClicked: () -> Unit,
    onExperienceClicked: (Long?) -> Unit,
    onTrainingClicked: (Long?) -> Unit,
    type: HelloworkResumeSectionType,
) {
    // A null id tells the edit screen to create a new experience or training rather than edit one.
    when (type) {
        HelloworkResumeSectionType.INFO -> onInfoClicked()
        HelloworkResumeSectionType.EXPERIENCES -> {
            onExperienceClicked(null)
        }
        HelloworkResumeSectionType.TRAININGS -> {
            onTrainingClicked(null)
        }
    }
}

/**
 * Shows a short snackbar with the given message above the bottom bar.
 */
suspend fun showSnackbarMessage(
    snackbarHostState: AppSnackbarHostState,
    message: String
) {
    // Every message uses the check icon and a short duration, placed over the bottom bar.
    snackbarHostState.showSnackbar(
        AnnotatedString(message),
        icon = R.drawable.ic_check,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR,
    )
}
