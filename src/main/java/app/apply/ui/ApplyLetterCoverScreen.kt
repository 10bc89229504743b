/*
 * Shows the apply tunnel's cover letter editor and asks before leaving with unsaved edits. The
 * screen takes the tunnel's ApplyTunnelViewModel from Koin and builds a CoverLetterViewModel from
 * the tunnel's applyState and the letter already saved in formState. The editor works on that view
 * model's coverLetterState. On back, the screen clears focus and then either pops at once or opens
 * a bottom sheet. Confirming in the sheet runs saveLetterCover, which writes the text into
 * formState and pops. Dismissing the sheet returns focus to the editor.
 */
package app.apply.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.ui.res.stringResource
import app.apply.viewmodel.CoverLetterViewModel
import app.dialog.HWBottomSheet
import app.dialog.HWBottomSheetWithDefaultStyle
import app.actions.TextEditionView
import androidx.compose.ui.text.LinkInteractionListener
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.tracking2.Tracking
import app.vitae.AppColorsLocal
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ApplyLetterCoverScreen(
    navController: NavController
) {
    val model: ApplyTunnelViewModel = koinViewModel()
    // The lambda is remembered per tunnel model so Koin gets the same definition on each
    // recomposition. It passes applyState and the saved cover letter as the parameters for
    // creating CoverLetterViewModel.
    val parameters: ParametersDefinition = remember(model) { { parametersOf(model.applyState, model.formState.coverLetter) } }
    val coverLetter = koinViewModel<CoverLetterViewModel>(
        parameters = parameters
    )
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // True while the leave sheet is visible. onBack sets it when the text differs from the saved
    // letter, and both dismiss and confirm clear it.
    val askForClosing = remember { mutableStateOf(false) }
    // Logs the view of the cover letter edition screen to tracking.
    Tracking.instance.logScreenViewComposable(TrackingScreen.APPLY_FORM_LETTER_COVER_EDITION)
    TextEditionView(
        title = stringResource(R.string.apply_edition_letter_cover_title),
        state = coverLetter.coverLetterState,
        hint = stringResource(R.string.apply_form_letter_cover_subtitle),
        infoMessage = buildAnnotatedString {
            append(stringResource(R.string.apply_edition_mailto))
            // Tapping the link calls useTemplate on the cover letter view model. Keying the
            // remember on that view model keeps the listener object stable across recompositions.
            val linkListener = remember(coverLetter) { LinkInteractionListener { coverLetter.useTemplate() } }
            withLink(
                LinkAnnotation.Clickable(
                    tag = "clickModel",
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = AppColorsLocal.current.primary,
                            textDecoration = TextDecoration.Underline
                        )
                    ),
                    linkInteractionListener = linkListener
                )
            ) {
                append(stringResource(R.string.apply_edition_mailto_link))
            }
        },
        onBack = remember(coverLetter, focusManager, model, navController) {
            {
                // Focus is cleared first, so the editor gives it up whether the screen pops or the
                // sheet opens.
                focusManager.clearFocus()
                // Ask before leaving only when the letter differs from the saved one
                if (coverLetter.coverLetterState.text.toString() == model.formState.coverLetter) {
                    navController.popBackStack()
                } else {
                    // The comparison is exact, so a saved "Hello" against an edited "Hello "
                    // counts as a change and opens the sheet.
                    askForClosing.value = true
                }
            }
        },
        focusRequester = focusRequester,
    )
    // The sheet's visibility follows askForClosing.
    HWBottomSheet(
        visible = askForClosing.value,
        onDismissRequest = remember {
            {
                // Closing the sheet and requesting focus again puts the user back in the editor to
                // keep typing.
                askForClosing.value = false
                focusRequester.requestFocus()
            }
        },
        content = { onClose ->
            HWBottomSheetWithDefaultStyle(
                image = painterResource(R.drawable.ic_stop),
                elevation = 72f,
                title = stringResource(R.string.mobile_sheet_close_title),
                message = stringResource(R.string.mobile_sheet_close_body),
                confirmLabel = stringResource(R.string.mobile_sheet_close_cta_exit),
                cancelLabel = stringResource(R.string.mobile_sheet_close_cta_stay),
                style = HWButtonStyle.L_PRIMARY,
                onTapClose = onClose,
                onTapConfirm = remember(coverLetter, model, navController) {
                    {
                        // The flag is reset before saving, so the sheet is already hidden when the
                        // screen pops.
                        askForClosing.value = false
                        saveLetterCover(coverLetter, model, navController)
                    }
                },
                onTapCancel = onClose,
            )
        }
    )
}

/**
 * Commits the editor text into the tunnel and leaves the screen. formState is replaced by a copy,
 * so only coverLetter changes and every other field carries over.
 */
fun saveLetterCover(state: CoverLetterViewModel, model: ApplyTunnelViewModel, navController: NavController) {
    val coverLetterEditor = state.coverLetterState
    // An empty letter falls back to the default text
    if (coverLetterEditor.text.isBlank()) {
        // Blank means empty or whitespace only. Any existing whitespace stays in front of the
        // appended state.title, so "  " becomes "  " followed by the title.
        coverLetterEditor.edit { append(state.title) }
    }
    val oldApplyData = model.formState
    // The text is read after the possible append, so a blank letter is stored with the title text.
    val newFormState = oldApplyData.copy(coverLetter = coverLetterEditor.text.toString())
    model.formState = newFormState
    // The pop comes last, after formState already holds the new letter.
    navController.popBackStack()
}
