/*
 * Shows the candidate's situation and routes each edit to the situation repository through sheets,
 * switches, the wage slider or a separate sectors screen. The situation is fetched once per
 * back-stack entry, so returning from the sectors picker does not reload it. The fields render
 * from the view model's situationState, while every setter goes through
 * viewModel.mySituationRepository. Saving goes through viewModel.saveMySituation and reports the
 * outcome in the snackbar. Back, whether from the system or the top-bar icon, runs
 * RevertSituationChangesCoroutine before popping.
 */
package mysituation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.compat.ReferentialSelectorScreen
import app.dialog.HWBottomSheet
import app.jalrito.MySituationExperiencePickerSheetViewModel
import app.jalrito.MySituationQualificationPickerSheetViewModel
import app.modifier.clickableOnce
import app.profile.MySituationViewModel
import app.profile.RevertSituationChangesCoroutine
import app.profile.situation.showSheet
import app.referential.ReferentialConstants
import app.ui.mysituation.MySituationErrorSnackbar
import app.ui.mysituation.MySituationSuccessSnackbar
import app.ui.mysituation.ReferentialItemLabelMapper
import app.vitae.slider.JalriTo
import com.beldevan.android.R
import com.beldevan.android.ui.compose.navigation.Destinations
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState
import topbar.TopBarView

/**
 * Names the bottom sheet that is open; null means none. Because one variable holds it, at most one
 * sheet is visible at a time.
 */
private enum class SituationSheet { SITUATION, EMPLOYMENT, EXPERIENCE, QUALIFICATION }

/**
 * The candidate's situation as the server holds it, each field opening its editor: the situation
 * and employment sheets, the experience and qualification referential sheets, the sectors picker,
 * the availability switch and the wage slider. The save button sends the edited situation; leaving
 * without saving drops the edits.
 */
@Composable
fun MySituation(rootNavController: NavController, snackbarHostState: HwSnackbarHostState) {
    val viewModel = koinViewModel<MySituationViewModel>()
    // Every edit below calls a setter on this repository. The view model only exposes the state
    // flows and saveMySituation.
    val repository = viewModel.mySituationRepository
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val situation by viewModel.situationState.collectAsState()
    // The save button's enabled flag is taken directly from this loadingState value.
    val hasChanges by viewModel.loadingState.collectAsState()
    val isSaving by viewModel.savingState.collectAsState()
    // Keyed on viewModel, so the flow is built once and not on every recomposition. The slider has
    // no values until the first emission arrives.
    val wages by remember(viewModel) { viewModel.referentialRepository.getDiplomas() }.collectAsState(emptyList())
    var sheet by remember { mutableStateOf<SituationSheet?>(null) }

    // Fetched once for this entry: coming back from the sectors picker keeps the edits.
    var fetched by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!fetched) {
            fetched = true
            repository.fetchMySituation()
        }
    }
    // Reverts first and pops only once the revert finishes. The coroutine runs in the screen's
    // composition scope.
    val leave: () -> Unit = {
        scope.launch {
            RevertSituationChangesCoroutine(viewModel)()
            rootNavController.popBackStack()
        }
    }
    // Routes system back through the same revert as the top-bar icon, so no exit path keeps
    // unsaved edits.
    BackHandler(onBack = leave)

    Column(modifier = Modifier.fillMaxSize()) {
        TopBarView(
            title = stringResource(R.string.my_profile_situation_title),
            navigationIcon = {
                HWIconButton(
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_left_chevron_back),
                            contentDescription = stringResource(R.string.back_description)
                        )
                    },
                    onClick = leave
                )
            }
        )
        // weight(1f) lets the fields scroll while the save button below stays fixed at the bottom
        // of the column.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp)
        ) {
            // A null situation gives a null label, and SituationField then shows the question
            // alone.
            SituationField(stringResource(R.string.profilePresale_professionalSituationQuestion), situation.professionalSituation?.label) {
                sheet = SituationSheet.SITUATION
            }
            // Maps true to the yes string, false to no, and null to no value, so an unanswered
            // question shows only its title.
            val employed = situation.isCurrentlyEmployed?.let { stringResource(if (it) R.string.common_yes else R.string.common_no) }
            SituationField(stringResource(R.string.profilePresale_isCurrentlyEmploymentQuestion), employed) {
                sheet = SituationSheet.EMPLOYMENT
            }
            SituationField(stringResource(R.string.title_resume_details_section_experience), situation.experience?.label) {
                sheet = SituationSheet.EXPERIENCE
            }
            SituationField(stringResource(R.string.my_situation_qualification), situation.qualification?.label) {
                sheet = SituationSheet.QUALIFICATION
            }
            // joinToString uses ", " as separator, so two sectors read "A, B". An empty list
            // yields "", which SituationField drops. Sectors open a full screen rather than a
            // sheet.
            SituationField(stringResource(R.string.sector), situation.sectors.joinToString { it.label }) {
                rootNavController.navigate(Destinations.Profile.MySituationSectorsMultipleReferentialItemPicker)
            }
            // The switch is on only when availability equals immediateAvailability. Turning it off
            // stores convenirAvailability, so any other value shows as off and becomes convenir if
            // toggled.
            SituationSwitch(
                stringResource(R.string.vitae_field_availability) + " : " + situation.availability.label,
                situation.availability == ReferentialConstants.immediateAvailability
            ) {
                repository.setAvailability(
                    if (it) ReferentialConstants.immediateAvailability else ReferentialConstants.convenirAvailability
                )
            }
            // The label is a literal, not a string resource.
            SituationSwitch("RQTH", situation.isHandicaped) { repository.setHandicaped(it) }
            // Choices come from wages, and situation.wage is selected. Each change is written to
            // the repository at once, not on save.
            JalriTo(
                title = stringResource(R.string.job_salary_text),
                values = wages,
                convertor = remember { ReferentialItemLabelMapper() },
                selectedItem = situation.wage,
                icon = painterResource(R.drawable.icon_euro),
                onSelectedItemChange = { repository.setWage(it) },
            )
        }
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.save_button),
            enabled = hasChanges,
            loading = isSaving,
            onClick = {
                scope.launch {
                    // saveMySituation returns a Result; success and failure each show their own
                    // snackbar. Leaving the screen cancels this scope and so cancels the launch.
                    viewModel.saveMySituation()
                        .onSuccess { MySituationSuccessSnackbar(context, snackbarHostState) }
                        .onFailure { MySituationErrorSnackbar(context, snackbarHostState) }
                }
            }
        )
    }

    // All four sheets stay in composition and visible picks the one shown. Dismissing clears
    // sheet. A choice is written to the repository before the sheet closes.
    HWBottomSheet(visible = sheet == SituationSheet.SITUATION, onDismissRequest = { sheet = null }, content = { close ->
        showSheet(onClose = close, item = situation.professionalSituation, onChangeProfessionalSituationItem = {
            repository.setSituation(it)
            close()
        })
    })
    // A null answer from the sheet is stored as false, because only true counts as employed.
    HWBottomSheet(visible = sheet == SituationSheet.EMPLOYMENT, onDismissRequest = { sheet = null }, content = { close ->
        showSheet(onClose = close, isCurrentlyEmployed = situation.isCurrentlyEmployed, onChangeIsCurrentlyEmployed = {
            repository.setCurrentlyEmployed(it == true)
            close()
        })
    })
    // The experience and qualification sheets get their own view models and no setter is wired
    // here. This screen only opens and closes them.
    HWBottomSheet(visible = sheet == SituationSheet.EXPERIENCE, onDismissRequest = { sheet = null }, content = { close ->
        ReferentialSelectorScreen(
            viewModel = koinViewModel<MySituationExperiencePickerSheetViewModel>(),
            title = stringResource(R.string.title_resume_details_section_experience),
            onTapToClose = close,
        )
    })
    HWBottomSheet(visible = sheet == SituationSheet.QUALIFICATION, onDismissRequest = { sheet = null }, content = { close ->
        ReferentialSelectorScreen(
            viewModel = koinViewModel<MySituationQualificationPickerSheetViewModel>(),
            title = stringResource(R.string.my_situation_qualification),
            onTapToClose = close,
        )
    })
}

/**
 * Renders "Title : value", or the title alone when the value is null or empty. For example,
 * ("Sector", "") gives "Sector". The whole row takes the tap through clickableOnce.
 */
@Composable
private fun SituationField(title: String, value: String?, onClick: () -> Unit) {
    Text(
        listOfNotNull(title, value?.takeIf { it.isNotEmpty() }).joinToString(" : "),
        modifier = Modifier.fillMaxWidth().clickableOnce(onClick = onClick).padding(vertical = 8.dp)
    )
}

@Composable
private fun SituationSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // weight(1f) on the text pushes the switch to the row's end, whatever the label's length.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
