/*
 * Composables that each build a banner for one response state and pass it to messageContent, or to
 * showMessage in the info case. Most read their colors from the composition local, then assemble
 * an AnnotatedString from string resources, with bold or underlined spans marking the part the
 * user should notice. They then pass a background color and, where needed, an icon, tint, button
 * label, click action and enabled flag. None of them holds state; any click goes to the lambda the
 * caller supplies, and ResponseTapButton only forwards to ResponseOptionalButton.
 */
package app.offers.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import banner.messageContent
import app.ui2.showMessage
import app.responses.detail.ResumePickerState
import app.vitae.AppColorsLocal as LocalComposeColors

/**
 * ResponseActionButton
 * @param modifier Modifier
 */
@Composable
fun ResponseActionButton(
    modifier: Modifier
){
    val snackbarMessage = buildAnnotatedString {
        append(stringResource(2131756040))
    }
    val customColors = LocalComposeColors.current
    // Only a background and the text are passed, with no icon, label or action.
    messageContent(
        modifier,
        backgroundColor = customColors.greyLightest,
        snackbarMessage = snackbarMessage,
    )
}

/**
 * ResponseRetractButton
 * @param modifier Modifier
 */
@Composable
fun ResponseRetractButton(
    modifier: Modifier
){
    val snackbarMessage = buildAnnotatedString {
        // The first string is bold and the second is plain, with a single space between them.
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(2131756046))
        }
        append(" ")
        append(stringResource(2131756047))
    }
    val customColors = LocalComposeColors.current
    messageContent(
        modifier,
        backgroundColor = customColors.informalBlueLightest,
        snackbarMessage = snackbarMessage
    )
}

/**
 * ResponseCancelButton
 * @param modifier Modifier
 */
@Composable
fun ResponseCancelButton(
    modifier: Modifier
){
    val snackbarMessage = buildAnnotatedString {
        append(stringResource(2131756050))
    }
    val customColors = LocalComposeColors.current
    messageContent(
        modifier,
        backgroundColor = customColors.warningLightest,
        snackbarMessage = snackbarMessage,
    )
}

/**
 * ResponseTapButtonWithIcon
 * @param modifier Modifier
 * @param enabled Boolean
 * @param onTapButton () -> Unit
 */
@Composable
fun ResponseTapButtonWithIcon(
    modifier: Modifier,
    enabled: Boolean,
    onTapButton: () -> Unit
){
    val customColors = LocalComposeColors.current
    val color = customColors.primaryLightest

    val snackbarMessage = buildAnnotatedString {
        append(stringResource(2131756069))
        append(" ")
        // The trailing part is bold and underlined so that it reads as the tappable phrase after
        // the plain lead-in.
        withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
            append(stringResource(2131756070))
        }
    }

    // The icon is tinted with primaryLightest while the background is jobsLightest, and
    // onTapButton is handed on unwrapped, together with the caller's enabled flag.
    messageContent(
        modifier,
        backgroundColor = customColors.jobsLightest,
        drawableId = 2131165320,
        drawableTint = color,
        snackbarMessage = snackbarMessage,
        buttonLabelStringRes = 2131756071,
        onclickAction = onTapButton,
        enabled = enabled
    )

}

/**
 * ResponseTapButton
 * @param modifier Modifier
 * @param enabled Boolean
 * @param onTapButton () -> Unit
 */
@Composable
fun ResponseTapButton(
    modifier: Modifier,
    enabled: Boolean,
    onTapButton: (() -> Unit)?
){
    // The flag and the nullable action are forwarded unchanged, so the meaning of enabled is the
    // one ResponseOptionalButton gives it.
    ResponseOptionalButton(
        modifier = modifier,
        enabled = enabled,
        onTapButton = onTapButton
    )
}

/**
 * ResponseDeclineButton
 * @param modifier Modifier
 */
@Composable
fun ResponseDeclineButton(
    modifier: Modifier
){
    val customColors = LocalComposeColors.current
    val color = customColors.successLight

    val snackbarMessage = buildAnnotatedString {
        append(stringResource(2131756041))
    }

    // This has the same shape as the icon variant, but no click action or enabled flag is passed.
    messageContent(
        modifier,
        backgroundColor = customColors.successLightest,
        drawableId = 2131165316,
        drawableTint = color,
        snackbarMessage = snackbarMessage,
        buttonLabelStringRes = 2131756042
    )
}

/**
 * ResponseTapButtonWithLabel
 * @param modifier Modifier
 * @param enabled Boolean
 * @param onTapButton () -> Unit
 */
@Composable
fun ResponseTapButtonWithLabel(
    modifier: Modifier,
    enabled: Boolean,
    onTapButton: () -> Unit
){
    val snackbarMessage = buildAnnotatedString {
        append(stringResource(2131756072))
        // When disabled, only the first string and the closing period remain; when enabled, a
        // second string and a bold underlined phrase are inserted before the period.
        if(enabled){
            append(stringResource(2131756073))

            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
                append(stringResource(2131756074))
            }
        }
        append(".")
    }

    val customColors = LocalComposeColors.current
    messageContent(
        modifier,
        backgroundColor = customColors.greyLightest,
        snackbarMessage = snackbarMessage,
        onclickAction = onTapButton,
        enabled = enabled
    )
}

/**
 * ResponseStepperButtons
 * @param modifier Modifier
 * @param isFirstInfo Boolean
 * @param showStepperInfos Boolean
 * @param listener ResumePickerState
 * @param showMultipleButtons Boolean
 */
@Composable
fun ResponseStepperButtons(
    modifier: Modifier,
    isFirstInfo: Boolean,
    showStepperInfos: Boolean,
    listener: ResumePickerState,
    showMultipleButtons: Boolean
){
    val snackbarMessage = buildAnnotatedString {
        append(stringResource(2131756051))
    }

    val customColors = LocalComposeColors.current
    // The action area is a composable slot, so ButtonStateContent draws the stepper controls from
    // the three flags and the listener in place of a single labelled button.
    messageContent(
        modifier,
        backgroundColor = customColors.warningLightest,
        snackbarMessage = snackbarMessage,
        contentActions = {
            ButtonStateContent(showMultipleButtons, listener, showStepperInfos, isFirstInfo)
        }
    )
}

/**
 * ResponseInfoButton
 * @param modifier Modifier
 */
@Composable
fun ResponseInfoButton(
    modifier: Modifier
){
    val message = stringResource(2131756049)
    val customColors = LocalComposeColors.current
    // This takes a plain String, not an AnnotatedString, so no styled spans are possible in this
    // banner.
    showMessage(
        modifier,
        backgroundColor = customColors.jobsLightest,
        message = message
    )
}

/**
 * ResponseOptionalButton
 * @param modifier Modifier
 * @param enabled Boolean
 * @param onTapButton () -> Unit
 */
@Composable
fun ResponseOptionalButton(
    modifier: Modifier,
    enabled: Boolean,
    onTapButton: (() -> Unit)?
){
    // The extra text and the click action are only offered while the flag is off
    val snackbarMessage = buildAnnotatedString {
        append(stringResource(2131756082))

        if(!enabled){
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
                append(stringResource(2131756083))
            }

            append(" ")
            append(stringResource(2131756084))
        }
    }

    val customColors = LocalComposeColors.current
    // When onTapButton is null, the wrapper lambda does nothing, so messageContent still receives
    // a non-null action; enabled is negated to match the text built above.
    messageContent(
        modifier,
        backgroundColor = customColors.informalBlueLightest,
        snackbarMessage = snackbarMessage,
        onclickAction = { onTapButton?.invoke() },
        enabled = !enabled
    )
}
