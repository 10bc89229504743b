package app.resume.experience

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.buttons.HWButton
import app.components.fields.HWTextField
import app.tracking2.Tracking as ScreenTracker
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import snackbar.HwSnackbarHostState

/**
 * The experience edition screen. A null experienceId creates a new experience; otherwise the
 * experience is loaded, can be saved again and deleted. Fields are checked by the view model.
 */
@Composable
fun ExperienceScreen(navController: NavController, experienceId: Long?, snackbarHostState: HwSnackbarHostState) {
    val viewModel = koinViewModel<ResumeExperienceViewModel>(parameters = { parametersOf(experienceId) })
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val resumeState by viewModel.experiences.collectAsState()
    val form = viewModel.getFormState()
    val errors = viewModel.getErrorState()
    val required = stringResource(R.string.field_required_error)
    // Every edit goes through here, so validity and the change flag follow the form.
    val update = { state: ResumeExperienceCompletionState ->
        viewModel.setFormState(state)
        viewModel.validateFields(false)
        viewModel.updateHasChanges()
    }
    ScreenTracker.TrackScreen(
        if (experienceId == null) TrackingScreen.CREATE_RESUME_EXPERIENCE else TrackingScreen.EDIT_RESUME_EXPERIENCE
    )
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        ResumeEditionTopBar(
            title = stringResource(R.string.milenia_experiences_section_title),
            deleteDescription = stringResource(R.string.delete_icon),
            onBack = { navController.popBackStack() },
            onDelete = experienceId?.let {
                {
                    coroutineScope.launch {
                        viewModel.deleteExperience()
                            .onSuccess { navController.popBackStack() }
                            .onFailure { snackbarHostState.showError(context) }
                    }
                }
            },
        )
        if (viewModel.isLoading.value) {
            CircularProgressIndicator(Modifier.padding(32.dp).align(Alignment.CenterHorizontally))
            return@Column
        }
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The "no experience" option is only offered while the resume has no experience yet.
            if (resumeState.experiences.isEmpty() && experienceId == null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = viewModel.getIsPlatformResume(), onCheckedChange = {
                        viewModel.isPlatformResume.value = it
                        viewModel.validateFields(false)
                        viewModel.updateHasChanges()
                    })
                    Text(stringResource(R.string.resume_form_no_experience))
                }
            }
            if (!viewModel.getIsPlatformResume()) {
                HWTextField(stringResource(R.string.offer_job_title), form.title ?: "", "", errors.title, required, {},
                    { update(form.copy(title = it.take(250))) })
                ResumeReferentialField(stringResource(R.string.experience_contract_type), viewModel.referentialItems,
                    viewModel.selectedReferential.value, errors.contractType, required) {
                    viewModel.selectedReferential.value = it
                    update(form.copy(contractType = it.label))
                }
                HWTextField(stringResource(R.string.hint_simple_company_usage), form.organizationName ?: "", "",
                    errors.organizationName, required, {}, { update(form.copy(organizationName = it.take(128))) })
                HWTextField(stringResource(R.string.locationLabel), form.location ?: "", "", errors.location, required, {},
                    { update(form.copy(location = it.take(250))) })
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = form.ongoing, onCheckedChange = { update(form.copy(ongoing = it)) })
                    Text(stringResource(R.string.resume_form_ongoing))
                }
                ResumeDateField(stringResource(R.string.resume_form_start_date), form.startDate, errors.startDate, required) {
                    update(form.copy(startDate = it))
                }
                ResumeDateField(stringResource(R.string.resume_form_end_date), form.endDate, errors.endDate, required) {
                    update(form.copy(endDate = it))
                }
                HWTextField(stringResource(R.string.label_description), form.description ?: "", "", false, "", {},
                    { update(form.copy(description = it.take(1000))) })
            }
        }
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.HW_Save),
            enabled = viewModel.hasChanges.value,
            loading = viewModel.isSaving.value,
            onClick = {
                // Shows the field errors; saving only goes ahead on a valid form.
                viewModel.validateFields(true)
                if (viewModel.isValid.value) {
                    coroutineScope.launch {
                        viewModel.saveExperience()
                            .onSuccess {
                                navController.popBackStack()
                                showExperienceSnackbar(context, snackbarHostState)
                            }
                            .onFailure { snackbarHostState.showError(context) }
                    }
                }
            },
        )
    }
    BackHandler { navController.popBackStack() }
}

/**
 * The message is resolved from a Context rather than stringResource because this runs in a
 * coroutine, outside composition. The snackbar is shown long and placed over the save button.
 */
suspend fun showExperienceSnackbar(context: Context, snackbarHostState: HwSnackbarHostState) {
    val string = context.getString(R.string.feed_saved)
    snackbarHostState.showSnackbar(
        message = AnnotatedString(string),
        icon = R.drawable.ic_check,
        duration = SnackbarDuration.Long,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}
