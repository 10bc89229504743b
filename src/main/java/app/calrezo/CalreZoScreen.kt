/*
 * Renders the personal-information form from the view model's calreZo load state and decides how
 * leaving and saving it behave. Field edits go straight to the view model's repository setters.
 * While the isVisibleFlow value reads true, losing focus on a field re-runs one of the view
 * model's completeness updates. Three flags steer the flow: the collected isVisibleFlow and
 * isCompleteFlow values, and the local isSaved state that is set when a save starts. The back icon
 * and system back both go through onSubmit, which either pops or opens a bottom sheet through
 * uiState, while the save button and the forget-to-save sheet both go through onCompleted, which
 * launches saveCalreZo.
 */
package app.calrezo

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import divider.HWDivider
import androidx.compose.material3.Switch as HWSwitch
import app.dialog.HWBottomSheet
import app.buttons.HWButton
import app.components.fields.HWSelector
import app.components.fields.HWTextField
import app.buttons.HWIconButton
import topbar.TopBarView as HWTopAppBar
import dialogs.ForgetToSaveContent as ForgetContent
import app.myprofile.navigateToCityPicker
import app.myprofile.navigateToCountryPicker
import app.phone.PhoneNumberValidator
import app.phonemask.GroupingFormatter
import app.profile.MyCalreZoViewModel
import app.referential.ReferentialConstants
import app.sheets.ApproveButton
import snackbar.HwSnackbarHostState as HWSnackbarHostState
import theme.HwTheme as HWTheme
import app.tracking2.Tracking
import app.ui.error.ErrorView
import app.loading.loadStateView as LoadingScreenView
import modifiers.bottomBarPadding
import modifiers.noRippleClickable as clickableWithoutRipple
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun CalreZoScreen(
    rootNavController: NavController,
    snackbarHostState: HWSnackbarHostState
) {
    // The view model comes from Koin, and every field value shown below is read from its collected
    // load state rather than from local state, so edits become visible only once the repository
    // setters update that state.
    val viewModel: MyCalreZoViewModel = koinViewModel()

    // Context and focusManager are captured here because onCompleted runs from click callbacks
    // outside composition and cannot read CompositionLocals itself.
    val context: Context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // This scope belongs to the composition and is used only for the scroll animation, so that
    // animation is cancelled when the screen leaves, unlike the save launched in onCompleted.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // The remember key makes each flow be looked up once per view model instance rather than on
    // every recomposition. dataViewModel is delegated so it reads as a plain value, while the next
    // two stay State objects because isChecked and onSubmit take State.
    val dataViewModel by remember(viewModel) { viewModel.calreZo }.collectAsState()
    // Holds the isVisibleFlow value. Below, it is the gate that decides whether focus loss
    // re-checks a field, whether the save button can be enabled, and whether back opens a sheet
    // instead of popping.
    val isCompleteWhenSubmitState = remember(viewModel) { viewModel.isVisibleFlow }.collectAsState()
    val isCompleteState = remember(viewModel) { viewModel.isCompleteFlow }.collectAsState()

    // Kept per composition, because only the instance passed to the running save is reset when it
    // ends. It drives the button's loading state and the back guard in onSubmit.
    val isSaved = remember { mutableStateOf(false) }
    // derivedStateOf turns the pixel offset into a boolean, so readers recompose only when the
    // form crosses the very top. For example, scrolling from 0 to 40 flips it once, and scrolling
    // on to 300 does not.
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // Which bottom sheet is currently shown
    val uiState = remember { mutableStateOf(UiState.NONE) }

    Tracking.logScreenViewComposable(TrackingScreen.MY_PERSONAL_INFOS)

    // Only the content lambda holds the form, and the BackHandler lives inside it, so system back
    // is intercepted here only while that content is composed. On error, retry asks the repository
    // to reload and back pops the stack.
    LoadingScreenView(
        loadState = dataViewModel,
        label = stringResource(id = R.string.my_personal_infos_title),
        content = { calreZo ->
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .imePadding()
                    .fillMaxSize()
            ) {
                // The weight takes all the height left over, so the divider and the save button
                // stay pinned at the bottom while only the inner column scrolls.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    HWTopAppBar(
                        // Tapping the top bar scrolls the form back to the top
                        modifier = Modifier.clickableWithoutRipple {
                            coroutineScope.launch { scrollState.animateScrollTo(0) }
                        },
                        navigationIcon = {
                            HWIconButton(
                                content = CalreZoSingletons.backIconLambda,
                                onClick = {
                                    onSubmit(
                                        viewModel,
                                        isCompleteWhenSubmitState,
                                        isCompleteState,
                                        uiState,
                                        isSaved,
                                        rootNavController
                                    )
                                }
                            )
                        },
                        title = stringResource(id = R.string.personal_infos_header_title),
                        isScrolled = isScrolled
                    )
                    // This uses the same scrollState that feeds isScrolled and the top-bar tap, so
                    // those stay in step with this column.
                    Column(
                        modifier = Modifier
                            .verticalScroll(scrollState)
                            .padding(
                                start = HWTheme.spacing.medium,
                                top = HWTheme.spacing.large,
                                end = HWTheme.spacing.medium,
                                bottom = HWTheme.spacing.extraLarge
                            ),
                        verticalArrangement = Arrangement.spacedBy(HWTheme.spacing.large),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The spaces are appended explicitly, so the three string resources can be
                        // stored without leading or trailing blanks.
                        Text(
                            text = buildAnnotatedString {
                                append(stringResource(id = R.string.personal_infos_info_start))
                                append(" ")
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(stringResource(id = R.string.personal_infos_info_bold))
                                }
                                append(" ")
                                append(stringResource(id = R.string.personal_infos_info_end))
                            },
                            modifier = Modifier
                                .background(HWTheme.colors.informalBlueLightest, RoundedCornerShape(8.dp))
                                .padding(HWTheme.spacing.small)
                                .fillMaxWidth(),
                            color = HWTheme.colors.textPrimary,
                            style = HWTheme.typography.bodySmall
                        )

                        // Every text field follows one pattern: the value comes from the loaded
                        // data, the error flag comes from getUiState(), edits go to a repository
                        // setter, and focus loss may run one completeness update. For example,
                        // typing in first name calls setFirstName, and leaving the field calls
                        // updateSituationComplete only if the gate currently reads true.
                        HWTextField(
                            label = stringResource(id = R.string.personal_infos_first_name_label),
                            value = calreZo.firstName,
                            placeholder = stringResource(id = R.string.personal_infos_first_name_placeholder),
                            isError = viewModel.getUiState().firstName,
                            errorMessage = stringResource(id = R.string.field_required_error),
                            onFocusChanged = { isFocused ->
                                if (!isFocused && isChecked(isCompleteWhenSubmitState)) viewModel.updateSituationComplete()
                            },
                            onValueChange = viewModel.myCalreZoRepository::setFirstName,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                        )

                        HWTextField(
                            label = stringResource(id = R.string.personal_infos_last_name_label),
                            value = calreZo.lastName,
                            placeholder = stringResource(id = R.string.personal_infos_last_name_placeholder),
                            isError = viewModel.getUiState().lastName,
                            errorMessage = stringResource(id = R.string.field_required_error),
                            onFocusChanged = { isFocused ->
                                if (!isFocused && isChecked(isCompleteWhenSubmitState)) viewModel.updateResumesComplete()
                            },
                            onValueChange = viewModel.myCalreZoRepository::setLastName,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                        )

                        HWTextField(
                            label = stringResource(id = R.string.personal_infos_email_label),
                            value = calreZo.email,
                            placeholder = stringResource(id = R.string.personal_infos_email_placeholder),
                            isError = viewModel.getUiState().email,
                            errorMessage = stringResource(id = R.string.email_invalid_error),
                            onFocusChanged = { isFocused ->
                                if (!isFocused && isChecked(isCompleteWhenSubmitState)) viewModel.updateCalreZoComplete()
                            },
                            // An email edit marks the form, so a failed save shows the already-used message.
                            onValueChange = { viewModel.isDirty = true; viewModel.myCalreZoRepository.setEmail(it) },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
                        )

                        // Both helpers are remembered, so the same formatter and validator
                        // instances survive recompositions instead of being rebuilt on every
                        // keystroke.
                        val phoneVisualTransformation = remember { GroupingFormatter() }
                        val phoneNumberValidator = remember { PhoneNumberValidator() }

                        // Unlike the other fields, phone adds a validator, passed as a function
                        // reference, and a visual transformation on top of the shared field
                        // pattern.
                        HWTextField(
                            label = stringResource(id = R.string.personal_infos_phone_label),
                            value = calreZo.phoneNumber,
                            placeholder = stringResource(id = R.string.personal_infos_phone_placeholder),
                            isError = viewModel.getUiState().phoneNumber,
                            errorMessage = stringResource(id = R.string.phone_invalid_error),
                            onFocusChanged = { isFocused ->
                                if (!isFocused && isChecked(isCompleteWhenSubmitState)) viewModel.updateSearchComplete()
                            },
                            onValueChange = viewModel.myCalreZoRepository::setPhoneNumber,
                            validator = phoneNumberValidator::isValid,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Next
                            ),
                            visualTransformation = phoneVisualTransformation
                        )

                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // A null country is shown as an empty string. Its error flag is fixed
                            // to false here, so the gate never marks it.
                            HWSelector(
                                value = calreZo.country?.label.orEmpty(),
                                onClick = { rootNavController.navigateToCountryPicker() },
                                label = stringResource(id = R.string.personal_infos_country_label),
                                placeholder = stringResource(id = R.string.personal_infos_country_placeholder),
                                isError = false,
                                errorMessage = stringResource(id = R.string.field_required_error)
                            )

                            // Copying the country into a local lets the null check smart-cast it.
                            // The switch appears only for a non-null country that is neither
                            // franceCountry nor listed in ReferentialConstants.countries. A null
                            // country shows nothing, and France shows the city picker below
                            // instead.
                            val country = calreZo.country
                            // A work permit is only asked for countries that are not exempt
                            if (country != null &&
                                country != ReferentialConstants.franceCountry &&
                                calreZo.country !in ReferentialConstants.countries
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = HWTheme.spacing.xs),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The switch only mirrors and sets hasWorkPermit. When the
                                    // country changes so that the row is hidden, the stored value
                                    // is left as it was.
                                    HWSwitch(
                                        checked = calreZo.hasWorkPermit,
                                        onCheckedChange = viewModel.myCalreZoRepository::setHasWorkPermit
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        text = stringResource(id = R.string.personal_infos_work_permit),
                                        color = HWTheme.colors.textPrimary,
                                        style = HWTheme.typography.bodyMedium
                                    )
                                }
                            }
                        }

                        // The city selector exists only when the country equals franceCountry, so
                        // choosing any other country removes it from the form.
                        if (calreZo.country == ReferentialConstants.franceCountry) {
                            HWSelector(
                                value = calreZo.city?.label.orEmpty(),
                                onClick = { rootNavController.navigateToCityPicker() },
                                label = stringResource(id = R.string.personal_infos_city_label),
                                placeholder = stringResource(id = R.string.personal_infos_city_placeholder),
                                isError = false,
                                errorMessage = stringResource(id = R.string.field_required_error)
                            )
                        }
                    }
                }

                HWDivider()

                // Save is enabled only when both isCompleteFlow and the gate read true. The
                // loading state follows isSaved, which onCompleted sets before the save starts.
                HWButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = HWTheme.spacing.medium)
                        .padding(horizontal = HWTheme.spacing.medium)
                        .bottomBarPadding(),
                    text = stringResource(id = R.string.save_button),
                    onClick = {
                        onCompleted(viewModel, snackbarHostState, isSaved, context, rootNavController, focusManager)
                    },
                    style = HWButtonStyle.L_PRIMARY,
                    enabled = isCompleteState.value && isChecked(isCompleteWhenSubmitState),
                    loading = isSaved.value
                )
            }

            BackHandler {
                // System back takes exactly the same path as the top-bar back icon, so both apply
                // the same sheet-or-pop rules.
                onSubmit(
                    viewModel,
                    isCompleteWhenSubmitState,
                    isCompleteState,
                    uiState,
                    isSaved,
                    rootNavController
                )
            }
        },
        errorContent = { _, _ ->
            ErrorView(
                onBack = { rootNavController.popBackStack() },
                onRetry = { viewModel.myCalreZoRepository.reload() }
            )
        }
    )

    // Both sheets sit outside the load view and are driven only by uiState. Dismissing either one
    // resets uiState to NONE, so the next back press can open a sheet again. In this sheet the
    // approve action only closes it, and the leave action pops the screen.
    HWBottomSheet(
        visible = uiState.value == UiState.NOT_COMPLETE,
        onDismissRequest = { uiState.value = UiState.NONE },
        content = { onClose ->

        Tracking.logScreenViewComposable(TrackingScreen.MY_PERSONAL_INFOS_ALMOST_COMPLETE)

        ApproveButton(
            onClick = { onClose() },
            onLeave = {
                onClose()
                rootNavController.popBackStack()
            },
            onClose = onClose
        )
    })

    // This sheet opens when the gate is true and the form reports complete, meaning changes that
    // could be saved are still pending.
    HWBottomSheet(
        visible = uiState.value == UiState.NOT_SAVED,
        onDismissRequest = { uiState.value = UiState.NONE },
        content = { onClose ->

        Tracking.logScreenViewComposable(TrackingScreen.MY_PERSONAL_INFOS_DID_FORGET)

        // Confirming closes the sheet and runs the same save as the button. The navigator is
        // passed to saveCalreZo. Cancelling pops without saving.
        ForgetContent(
            onSave = {
                onClose()
                onCompleted(viewModel, snackbarHostState, isSaved, context, rootNavController, focusManager)
            },
            onDiscard = {
                onClose()
                rootNavController.popBackStack()
            },
            onClose = { onClose() }
        )
    })
}

/**
 * Reads the state's current value through the delegate, exactly like .value. During composition
 * this subscribes the caller, while inside callbacks it only samples the latest value.
 */
fun isChecked(isVisibleState: State<Boolean>): Boolean {
    val isChecked by isVisibleState
    return isChecked
}

/**
 * Routes every back request. When the gate is true, it refreshes completeness and opens a sheet.
 * When the gate is false, it pops, unless a save is running, in which case the request is ignored.
 */
fun onSubmit(
    viewModel: MyCalreZoViewModel,
    isVisibleState: State<Boolean>,
    isCompleteState: State<Boolean>,
    uiState: MutableState<UiState>,
    pastIsCompleteState: State<Boolean>,
    navigator: NavController
) {
    // The four updates run before the sheet is chosen, and the choice reads isCompleteState as it
    // stands right after they are called.
    if (isChecked(isVisibleState)) {
        viewModel.apply {
            updateSearchComplete()
            updateResumesComplete()
            updateCalreZoComplete()
            updateSituationComplete()
        }
        // For example, if the gate is true and isComplete is false, the NOT_COMPLETE sheet opens.
        // If the gate is true and isComplete is true, NOT_SAVED opens.
        uiState.value =
            if (!isCompleteState.value) UiState.NOT_COMPLETE
            else UiState.NOT_SAVED
    }
    else if (!pastIsCompleteState.value) {
        // The isSaved flag arrives here as pastIsCompleteState. While it is true, back does
        // nothing, so a running save is never abandoned by popping.
        navigator.popBackStack()
    }
}

/**
 * Starts a save from either the save button or the forget sheet. The flags are set and focus is
 * cleared synchronously, and the save itself runs in a coroutine.
 */
fun onCompleted(
    viewModel: MyCalreZoViewModel,
    snackbarHostState: HWSnackbarHostState,
    isSaved: MutableState<Boolean>,
    context: Context,
    navigator: NavController,
    focusManager: FocusManager
) {
    // Setting this first puts the button into its loading state and makes onSubmit ignore back
    // while the gate is false.
    isSaved.value = true
    // With force set to false, the focused element may keep its focus. When it does release focus,
    // that field's onFocusChanged callback gets its chance to run.
    focusManager.clearFocus(false)

    // This event is logged when the save is started, before its outcome is known.
    Tracking.trackEventWithoutParams("mesinfos_perso_complete", Tracking.defaultTrackers)

    // This scope is not tied to the composition, so the save keeps going if the screen leaves.
    // isSaved returns to false only once saveCalreZo returns.
    CoroutineScope(Dispatchers.Main).launch {
        saveCalreZo(viewModel, navigator, context, snackbarHostState, isSaved)
    }
}
