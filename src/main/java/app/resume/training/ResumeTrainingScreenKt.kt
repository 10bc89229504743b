package app.resume.training

import app.resume.experience.ResumeEditionTopBar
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
import app.resume.experience.ResumeDateField
import app.resume.experience.ResumeReferentialField
import app.tracking2.Tracking as ScreenTracker
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import snackbar.HwSnackbarHostState

/**
 * The training edition screen. A null trainingId creates a new training; otherwise the training
 * is loaded, can be saved again and deleted. Fields are checked by the view model.
 */
@Composable
fun ResumeTrainingScreen(
    navController: NavController,
    trainingId: Long?,
    snackbarHostState: HwSnackbarHostState
) {
    val trainingViewModel: TrainingEditionViewModel = koinViewModel(parameters = { parametersOf(trainingId) })
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val trainingState by trainingViewModel.trainingFlow.collectAsState()
    val form = trainingViewModel.getTrainingState()
    val errors = trainingViewModel.getErrorState()
    val required = stringResource(R.string.field_required_error)
    // Every edit goes through here, so validity and the change flag follow the form.
    val update = { state: ResumeTrainingCompletionState ->
        trainingViewModel.setTrainingState(state)
        trainingViewModel.validate(false)
        trainingViewModel.updateHasChanges()
    }
    ScreenTracker.TrackScreen(
        if (trainingId == null) TrackingScreen.CREATE_RESUME_TRAINING else TrackingScreen.EDIT_RESUME_TRAINING
    )
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        ResumeEditionTopBar(
            title = stringResource(if (form.id == null) R.string.resume_training_title_add else R.string.resume_training_title_edit),
            deleteDescription = stringResource(R.string.resume_training_delete_confirmation),
            onBack = { navController.popBackStack() },
            onDelete = trainingId?.let {
                {
                    scope.launch {
                        trainingViewModel.deleteTraining()
                            .onSuccess { navController.popBackStack() }
                            .onFailure { snackbarHostState.showError(ctx) }
                    }
                }
            },
        )
        if (trainingViewModel.isLoading.value) {
            CircularProgressIndicator(Modifier.padding(32.dp).align(Alignment.CenterHorizontally))
            return@Column
        }
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(stringResource(R.string.resume_training_modify_add_page_text))
            // The "no training" option is only offered while the resume has no training yet.
            if (trainingState.trainings.isEmpty() && trainingId == null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = trainingViewModel.getOngoingState(), onCheckedChange = {
                        trainingViewModel.setOngoingState(it)
                        trainingViewModel.validate(false)
                        trainingViewModel.updateHasChanges()
                    })
                    Text(stringResource(R.string.resume_form_no_training))
                }
            }
            if (!trainingViewModel.getOngoingState()) {
                HWTextField(stringResource(R.string.resume_training_title_add), form.title ?: "", "", errors.title, required, {},
                    { update(form.copy(title = it.take(250))) })
                ResumeReferentialField(stringResource(R.string.resume_form_qualification), trainingViewModel.referentialItems,
                    trainingViewModel.selectedReferential.value, errors.qualification, required) {
                    trainingViewModel.selectedReferential.value = it
                    update(form.copy(qualification = it.label))
                }
                HWTextField(stringResource(R.string.training_school), form.organizationName ?: "", "",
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
            }
        }
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.resume_training_button_text),
            enabled = trainingViewModel.hasChanges.value,
            loading = trainingViewModel.isSaving.value,
            onClick = {
                // Shows the field errors; saving only goes ahead on a valid form.
                trainingViewModel.validate(true)
                if (trainingViewModel.isValid.value) {
                    scope.launch {
                        trainingViewModel.saveTraining()
                            .onSuccess { navController.popBackStack() }
                            .onFailure { snackbarHostState.showError(ctx) }
                    }
                }
            },
        )
    }
    // System back with unsaved edits stays and asks to save; the top bar arrow still leaves.
    BackHandler(enabled = trainingViewModel.hasChanges.value) {
        scope.launch { showSnackbar(ctx, snackbarHostState) }
    }
}

/**
 * Shows the "save required" warning above the save button for the long duration. It suspends until
 * the snackbar host is done with it, so callers launch it in a coroutine.
 */
suspend fun showSnackbar(
    ctx: Context,
    snackbarHostState: HwSnackbarHostState
) {
    snackbarHostState.showSnackbar(
        message = AnnotatedString(ctx.getString(R.string.resume_training_save_required)),
        icon = R.drawable.warning_24,
        duration = SnackbarDuration.Long,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}
