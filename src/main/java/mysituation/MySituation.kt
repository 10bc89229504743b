package mysituation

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.profile.MySituationViewModel
import app.ui.mysituation.MySituationErrorSnackbar
import app.ui.mysituation.MySituationSuccessSnackbar
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState
import topbar.TopBarView

/**
 * The candidate's situation as the server holds it: each field's current value, the two yes/no
 * answers editable in place, and a save button that sends the edited situation.
 */
@Composable
fun MySituation(rootNavController: NavController, snackbarHostState: HwSnackbarHostState) {
    val viewModel = koinViewModel<MySituationViewModel>()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val situation by viewModel.situationState.collectAsState()
    val hasChanges by viewModel.loadingState.collectAsState()
    val isSaving by viewModel.savingState.collectAsState()

    LaunchedEffect(Unit) { viewModel.mySituationRepository.fetchMySituation() }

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
                    onClick = { rootNavController.popBackStack() }
                )
            }
        )
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp)
        ) {
            SituationField(stringResource(R.string.profilePresale_professionalSituationQuestion), situation.professionalSituation)
            SituationField(stringResource(R.string.vitae_field_availability), situation.availability)
            SituationField(null, situation.experience)
            SituationField(null, situation.qualification)
            SituationField(null, situation.wage)
            if (situation.sectors.isNotEmpty()) {
                Text(stringResource(R.string.sector) + " : " + situation.sectors.joinToString { it.label })
            }
            SituationSwitch(
                stringResource(R.string.profilePresale_professionalSituationList_active),
                situation.isCurrentlyEmployed == true
            ) { viewModel.mySituationRepository.setCurrentlyEmployed(it) }
            SituationSwitch("RQTH", situation.isHandicaped) {
                viewModel.mySituationRepository.setHandicaped(it)
            }
        }
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.save_button),
            enabled = hasChanges,
            loading = isSaving,
            onClick = {
                scope.launch {
                    viewModel.saveMySituation()
                        .onSuccess { MySituationSuccessSnackbar(context, snackbarHostState) }
                        .onFailure { MySituationErrorSnackbar(context, snackbarHostState) }
                }
            }
        )
    }
}

@Composable
private fun SituationField(title: String?, item: ReferentialItem?) {
    if (title == null && item == null) return
    Text(
        listOfNotNull(title, item?.label).joinToString(" : "),
        modifier = Modifier.padding(vertical = 8.dp)
    )
}

@Composable
private fun SituationSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
