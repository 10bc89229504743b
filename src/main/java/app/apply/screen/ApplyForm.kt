/*
 * A Compose screen for the apply step, backed by two view models: the tunnel's
 * ApplyTunnelViewModel from Koin and an ApplyFormViewModel built from the tunnel's applyState. The
 * cover letter travels between them: the edit link copies the form into the tunnel's formState
 * before navigating, and on return a LaunchedEffect copies a non-blank letter back into the form's
 * message. Uploading a device file, opening the selected resume and submitting share one isLoading
 * flag, which drives the submit button's spinner. The resume menu lists the account's resumes,
 * then the uploaded draft if there is one, then an upload row.
 */
package app.apply.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavController
import app.apply.ui.ApplyFormTopBar
import app.apply.viewmodel.ApplyFormViewModel
import app.buttons.HWButton
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import candidate.ResumeDraftUpload
import com.beldevan.android.R
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import components.HwTextField
import dropdown.DropdownFooterItem
import dropdown.DropdownItem
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import resume.Resume
import snackbar.HwSnackbarHostState

/**
 * The apply form of the tunnel: the candidate's name, e-mail and phone, the resume to send (chosen
 * among the account's resumes or uploaded from the device), the cover letter (edited on its own
 * screen) and the submit button, which hands everything to [ApplyFormSubmitAction].
 * [closeTunnel] receives whether the offers must be reloaded.
 */
@Composable
fun ApplyForm(
    rootNavController: NavController,
    navController: NavController,
    snackbarHostState: HwSnackbarHostState,
    closeTunnel: (Boolean) -> Unit,
) {
    // Tunnel view model that carries the offer's applyState and the formState written before the
    // cover letter screen.
    val model: ApplyTunnelViewModel = koinViewModel()
    // The parameters lambda is remembered per model instance, so recompositions pass the same
    // definition; Koin evaluates it only when it creates the form view model.
    val parameters = remember(model) { { parametersOf(model.applyState) } }
    // The form view model gets the offer's applyState as its construction parameter.
    val formState: ApplyFormViewModel = koinViewModel(parameters = parameters)
    val context = LocalContext.current
    // Coroutines launched from clicks and the picker callback run in this scope and are cancelled
    // when ApplyForm leaves the composition.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Shared by upload, resume opening and submit; the flag is handed to each callback so it can
    // clear it when the work ends.
    val isLoading = remember { mutableStateOf(false) }
    // Opened by tapping the resume name and passed to the dropdown, which can close it.
    val menuExpanded = remember { mutableStateOf(false) }
    // Collected as state, so a new resume list recomposes the menu items.
    val resumes by formState.resumeList.collectAsState()

    // A document picked on the device is uploaded as a draft resume and selected.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The spinner starts before the upload coroutine is launched, so it shows at once.
            isLoading.value = true
            scope.launch {
                // The callback also receives the scope and the root NavController, which the error
                // snackbar path needs.
                applyFormUploadCallback(formState, uri, context, scope, snackbarHostState, rootNavController, isLoading)
            }
        }
    }

    // The letter saved on the cover letter screen comes back through the tunnel's form.
    LaunchedEffect(model.formState.coverLetter) {
        // A blank letter is ignored, so returning with an empty tunnel letter keeps the message
        // the form already holds; the effect runs again each time the tunnel's letter changes.
        model.formState.coverLetter.takeIf { it.isNotBlank() }?.let { formState.message.value = it }
    }

    // The selection is a Resume from the account or a ResumeDraftUpload; for any other value, or
    // none, the name is null and the empty-resume text is shown.
    val selected = formState.getSelectedResume()
    val selectedName = (selected as? Resume)?.fileName ?: (selected as? ResumeDraftUpload)?.fileName
    // Account resumes come first and the uploaded draft, if any, is appended last; each item
    // carries the resume object itself as its value.
    val items = resumes.map { DropdownItem(it.fileName, it) } +
        listOfNotNull(formState.uploadedDraft.value?.let { DropdownItem(it.fileName, it) })
    // The upload row that the menu gets as its footer.
    val footer = DropdownFooterItem(stringResource(R.string.appcues_wallet_linkedprofiles_action_upload_resume_message))

    // Navigation bar and keyboard insets are padded so the submit button stays above both.
    Column(modifier = Modifier.fillMaxSize().navigationBarsPadding().imePadding()) {
        // The top bar receives the scroll state of the form column; useLogo follows whether the
        // offer is anonymous.
        ApplyFormTopBar(
            offerTitle = model.applyState.title,
            companyName = model.applyState.companyName,
            useLogo = model.applyState.isAnonymous,
            scrollState = scrollState,
            onTapBack = { navController.popBackStack() },
        )
        // weight(1f) gives the scrolling column the height left between the top bar and the submit
        // button, which therefore stays pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = LocalDimensions.current.spacingL),
            verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingM),
        ) {
            HwTextField(
                value = formState.firstName.value,
                label = stringResource(R.string.personal_infos_first_name_label),
                onValueChange = { formState.firstName.value = it },
            )
            // Each edit calls updateCanApply so the submit button's enabled state follows the
            // fields.
            HwTextField(
                value = formState.lastName.value,
                label = stringResource(R.string.personal_infos_last_name_label),
                onValueChange = {
                    formState.lastName.value = it
                    formState.updateCanApply()
                },
            )
            // E-mail keyboard for this field.
            HwTextField(
                value = formState.email.value,
                label = stringResource(R.string.personal_infos_email_label),
                onValueChange = {
                    formState.email.value = it
                    formState.updateCanApply()
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            // Phone keyboard for this field.
            HwTextField(
                value = formState.phone.value,
                label = stringResource(R.string.personal_infos_phone_label),
                onValueChange = {
                    formState.phone.value = it
                    formState.updateCanApply()
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )

            // Resume: tapping opens the menu of resumes, whose last row uploads a new one.
            Text(text = stringResource(R.string.cv), style = LocalTypography.current.title)
            // The Box anchors the dropdown menu to the resume name above it.
            Box {
                // Tapping anywhere on the full-width name opens the menu.
                Text(
                    text = selectedName ?: stringResource(R.string.empty_resume_description),
                    style = LocalTypography.current.body,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { menuExpanded.value = true }
                        .padding(vertical = LocalDimensions.current.spacingS),
                )
                // ApplyFormDropdownMenu returns a function that the trailing parentheses run here.
                // The footer row opens the system picker for any MIME type; another row selects
                // its value, and a row without a value does nothing.
                ApplyFormDropdownMenu(menuExpanded, items, footer) { item ->
                    if (item is DropdownFooterItem) picker.launch("*/*")
                    else item.value?.let { formState.selectResume(it) }
                }()
            }
            // The link to view the resume appears only once a resume is selected.
            if (selected != null) {
                Text(
                    text = stringResource(R.string.check_my_resume_home),
                    color = AppColorsLocal.current.primary,
                    modifier = Modifier.clickable {
                        // Same loading pattern as the upload: the spinner is set before the
                        // coroutine that opens the resume starts.
                        isLoading.value = true
                        scope.launch {
                            applyFormSeeResumeCoroutine(formState, context, scope, snackbarHostState, rootNavController, isLoading)
                        }
                    },
                )
            }

            // Cover letter: shown as is, edited on its own screen.
            Text(text = stringResource(R.string.apply_edition_letter_cover_title), style = LocalTypography.current.title)
            // The letter is shown read-only; it changes only through its own screen.
            Text(text = formState.message.value, style = LocalTypography.current.body)
            Text(
                text = stringResource(R.string.edit),
                color = AppColorsLocal.current.primary,
                modifier = Modifier.clickable {
                    // The current form is written into the tunnel's formState before leaving, so
                    // the cover letter screen starts from it and the LaunchedEffect above can
                    // bring the edited letter back.
                    model.formState = formState.buildApplyData(model.formState)
                    navController.navigate(Destinations.Offer.CoverLetterEdition)
                },
            )
        }
        // Enabled by canApply and spinning while isLoading is set; onClick is an
        // ApplyFormSubmitAction object used as the click handler, built with everything the submit
        // needs, closeTunnel included.
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(LocalDimensions.current.spacingL),
            text = stringResource(R.string.apply_form_submit),
            style = HWButtonStyle.L_PRIMARY,
            enabled = formState.canApply.value,
            loading = isLoading.value,
            onClick = ApplyFormSubmitAction(
                model, formState, navController, scope, isLoading, context,
                snackbarHostState, rootNavController, closeTunnel,
            ),
        )
    }
}
