/*
 * Renders the smart-apply form for one offer and submits it. SmartApplyForm gets the tunnel view
 * model and a form view model keyed by the tunnel's offer id, logs tracking, and shows
 * ApplyFormContent once loading ends. ApplyFormContent stacks a top bar, the scrollable fields
 * built by SmartApplyFormField and a pinned submit button. Each edit goes to onFieldChange and
 * then checkForm. On submit, a copy of the field values is stored as the tunnel's form metadata,
 * the application is sent, and submitAndNavigate either opens a bounce destination or closes the
 * tunnel.
 */
package app.apply.smartapply

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.buttons.HWButton as ApplyButton
import com.beldevan.android.core.models.apply.SmartApplyTypeField
import com.beldevan.android.core.models.bounce.BounceOrigin
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import components.BannerStyle
import components.InfoBanner
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.ui.form.DropdownField
import app.ui.form.MaxLengthField
import fields.PhoneField
import app.apply.ui.ApplyFormTopBar
import fields.TextField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loading.LoadingContent
import logging.AppLogger
import app.apply.SmartApplyField
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.vitae.AppColorsLocal as LocalAppColors
import app.vitae.LocalDimensions
import app.tracking2.Tracking
import app.apply.viewmodel.SmartApplyFormViewModel
import app.apply.viewmodel.checkForm
import androidx.compose.material3.SnackbarDuration
import com.beldevan.android.R

@Composable
fun SmartApplyForm(
    rootNavController: NavController,
    applyNavController: NavController,
    snackbarHostState: SnackbarHostState,
    onTapClose: (Boolean) -> Unit,
) {
    val applyModel = koinViewModel<ApplyTunnelViewModel>()
    // The offer id comes from the tunnel's applyState as a Koin parameter, so the form view model
    // is built for whichever offer the tunnel holds when it is first created.
    val viewModel = koinViewModel<SmartApplyFormViewModel>(parameters = { parametersOf(applyModel.applyState.offerId) })
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // This local flag is separate from the view model's isSubmitting and only feeds the button's
    // loading state while the submit coroutine runs.
    val isSubmitting = remember { mutableStateOf(false) }

    Tracking.logScreenViewComposable(TrackingScreen.SMART_APPLY_FORM)

    // Tracked once when the form is first shown
    LaunchedEffect(Unit) {
        Tracking.trackOfferEvent(
            eventName = "product.application_form_client",
            offer = applyModel.applyState,
            origin = applyModel.origin,
            params = emptyMap(),
            targets = Tracking.defaultTrackers,
        )
    }

    // The scroll state, coroutine scope and submit flag are remembered here, above LoadingContent,
    // so they outlive switches between the loading view and the form.
    LoadingContent(isLoading = viewModel.isLoading.value) {
        ApplyFormContent(
            applyModel,
            viewModel,
            rootNavController,
            applyNavController,
            coroutineScope,
            context,
            scrollState,
            snackbarHostState,
            isSubmitting,
            onTapClose,
        )
    }
}

@Composable
private fun ApplyFormContent(
    applyModel: ApplyTunnelViewModel,
    viewModel: SmartApplyFormViewModel,
    rootNavController: NavController,
    applyNavController: NavController,
    coroutineScope: CoroutineScope,
    context: Context,
    scrollState: ScrollState,
    snackbarHostState: SnackbarHostState,
    isSubmitting: MutableState<Boolean>,
    onTapClose: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding(),
    ) {
        ApplyFormTopBar(
            offerTitle = applyModel.applyState.title,
            companyName = applyModel.applyState.companyName,
            useLogo = applyModel.applyState.isAnonymous,
            scrollState = scrollState,
            onTapBack = { applyNavController.popBackStack() },
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalDimensions.current.spacingM),
        ) {
            // For anonymous offers the banner label is a fixed string resource instead of the
            // offer title, since the label is inserted into the banner text.
            SmartApplyFormField(
                scrollState = scrollState,
                viewModel = viewModel,
                label =
                    if (applyModel.applyState.isAnonymous)
                        stringResource(2131755774)
                    else
                        applyModel.applyState.title,
            ) { key, value ->
                viewModel.onFieldChange(key, value)
                // Validation runs after every single change, so form validity always reflects the
                // value just entered.
                viewModel.checkForm()
            }

            // Submit button pinned to the bottom, over the scrollable fields
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = LocalDimensions.current.spacingM),
            ) {
                ApplyButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(2131755088),
                    onClick = {
                        isSubmitting.value = true

                        coroutineScope.launch {
                            // The fields' values go with the application, then the next bounce opens.
                            applyModel.formState = applyModel.formState.copy(metaData = viewModel.fieldValues.toMap())
                            // submitApplication yields a Result. Bounce navigation happens only on
                            // success, and submitAndNavigate suspends until its own lookup
                            // finishes.
                            applyModel.submitApplication().onSuccess {
                                submitAndNavigate(
                                    applyModel,
                                    rootNavController,
                                ) {
                                    // The close callback is forwarded unchanged, so the caller
                                    // decides what closing the tunnel means.
                                    onTapClose(it)
                                }
                            }.onFailure {
                                AppLogger.logError(it)
                                // On failure the error is logged and a short snackbar appears; the
                                // user stays on the filled form and can tap submit again.
                                snackbarHostState.showSnackbar(AnnotatedString(context.getString(R.string.error_apply_generic)), duration = SnackbarDuration.Short)
                            }

                            // Runs after both outcomes and only once submitAndNavigate has
                            // returned, so the spinner stays visible during the bounce lookup as
                            // well.
                            isSubmitting.value = false
                        }
                    },
                    enabled = viewModel.isSubmitting.value,
                    loading = isSubmitting.value,
                    style = HWButtonStyle.L_PRIMARY,
                )
            }
        }
    }
}

/**
 * Asks for a bounce destination with origin RESPONSE_OFFER. A non-null destination replaces the
 * current root entry; a null destination or a failed lookup closes the tunnel, and every close
 * call made here passes true.
 */
internal suspend fun submitAndNavigate(
    applyModel: ApplyTunnelViewModel,
    rootNavController: NavController,
    onTapClose: (Boolean) -> Unit,
) {
    applyModel.fetchBounceDestination(BounceOrigin.RESPONSE_OFFER)
        .onSuccess { destination ->
            if (destination != null) {
                // Popping first means the destination takes the place of the current root entry,
                // so back from it does not return to this form.
                rootNavController.popBackStack()
                rootNavController.navigate(destination)
            } else {
                onTapClose(true)
            }
        }.onFailure { throwable ->
            AppLogger.logError(throwable)
            onTapClose(true)
        }
}

@Composable
fun SmartApplyFormField(
    scrollState: ScrollState,
    viewModel: SmartApplyFormViewModel,
    label: String,
    onChange: (String, String) -> Unit,
) {
    // Composable for rendering dynamic smart apply form fields
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(top = LocalDimensions.current.spacingL, bottom = LocalDimensions.current.spacingXxl),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingL),
    ) {
        // The dismissal is remembered only while this composable stays composed; leaving and
        // returning shows the banner again.
        val isBannerVisible = remember { mutableStateOf(true) }

        // Dismissible info banner shown above the fields
        AnimatedVisibility(visible = isBannerVisible.value) {
            InfoBanner(
                painterResource(2131165402),
                AnnotatedString(stringResource(2131755128, label)),
                BannerStyle(
                    LocalAppColors.current.informalBlueLightest,
                    LocalAppColors.current.informalBlue,
                    HWButtonStyle.S_OUTLINE,
                ),
                false,
                onClose = { isBannerVisible.value = false },
            )
        }

        // Each field's current value is looked up by its name, so two fields sharing a name would
        // show and overwrite the same value; an absent entry gives null.
        viewModel.smartApplyFields.value.forEach { field: SmartApplyField ->
            val value = viewModel.fieldValues[field.name]

            // The when is exhaustive over SmartApplyTypeField, so adding a new type to that enum
            // requires a branch here before this compiles.
            when (field.typeField) {
                // These three types render no input at all; each composition writes only a log
                // line, so such fields can never receive a value from this screen.
                SmartApplyTypeField.DATE_TIME,
                SmartApplyTypeField.CHECKBOX,
                SmartApplyTypeField.RADIO,
                    -> {
                    AppLogger.log("Supposedly unused type field")
                }
                SmartApplyTypeField.SELECT,
                SmartApplyTypeField.CASCADING_SELECT,
                    -> {
                    // Both select kinds share DropdownField and the same onChange, so a pick
                    // follows the same path as typed text: onFieldChange, then checkForm.
                    DropdownField(
                        field = field,
                        value = value,
                        onValueSelect = onChange,
                    )
                }
                SmartApplyTypeField.TEXT,
                SmartApplyTypeField.TEXT_AREA,
                    -> {
                    // Single-line and multi-line text fields use the same TextField here, with
                    // nothing passed to tell them apart.
                    TextField(
                        field = field,
                        value = value,
                        onValueChange = onChange,
                    )
                }
                SmartApplyTypeField.PHONE -> {
                    // Phone input is handed the same key/value callback, so whatever PhoneField
                    // passes up is stored as the field's string value.
                    PhoneField(
                        field = field,
                        value = value,
                        onChange = onChange,
                    )
                }
                SmartApplyTypeField.NUMBER -> {
                    // NUMBER fields go through MaxLengthField, and their value is stored as a
                    // string like every other field.
                    MaxLengthField(
                        field = field,
                        value = value,
                        onValueChange = onChange,
                    )
                }
            }
        }
    }
}
