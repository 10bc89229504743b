/*
 * Shows a confirmation dialog after a survey and reports back whether the user pressed its main
 * button. RedirectionModal picks a tracking screen from the modal type and logs it. It then draws
 * RedirectionBottomSheet, which turns a close into navigateBack(false) and the main button into
 * navigateBack(true). The icon, title, description and button are the same for every type. Only
 * the highlighted section changes: ModalSectionHeader draws it as a rounded, coloured row with an
 * icon and text, and NO_RESUME gets no section.
 */
package app.rating

import com.beldevan.android.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.dialog.IconDialog
import app.tracking2.Tracking
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.core.models.redirection.RedirectionModalType
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun RedirectionModal(
    redirectionModalType: RedirectionModalType,
    navigateBack: (Boolean) -> Unit
) {
    // The when is an expression with no else branch, so a new RedirectionModalType value will not
    // compile until it is given its own tracking screen here.
    val screen = when (redirectionModalType) {
        RedirectionModalType.NO_MULTI_APPLY_OFFER ->
            TrackingScreen.REDIRECTION_AFTER_SURVEY_SHEET_NO_MULTI_APPLY_OFFER
        RedirectionModalType.ALREADY_ANSWERED ->
            TrackingScreen.REDIRECTION_AFTER_SURVEY_SHEET_ALREADY_ANSWERED
        RedirectionModalType.ERROR ->
            TrackingScreen.REDIRECTION_AFTER_SURVEY_SHEET_ERROR
        RedirectionModalType.NO_RESUME ->
            TrackingScreen.REDIRECTION_AFTER_SURVEY_SHEET_NO_RESUME
    }
    Tracking.logScreenViewComposable(screen)

    // Both callbacks end in the same navigateBack. The Boolean tells the caller which exit was
    // used: true for the main button, false for the close control.
    RedirectionBottomSheet(
        redirectionModalType = redirectionModalType,
        onDismiss = { navigateBack(false) },
        onPrimaryClick = { navigateBack(true) },
    )
}

/**
 * Draws the dialog, which has a fixed mail icon, title, description and full-width button. The
 * only part that varies is the optional section chosen from redirectionModalType. It does no
 * navigation itself; it just forwards onDismiss to the close tap and onPrimaryClick to the button.
 */
@Composable
fun RedirectionBottomSheet(
    onDismiss: () -> Unit,
    onPrimaryClick: () -> Unit,
    redirectionModalType: RedirectionModalType
) {

    IconDialog(
        icon = painterResource(id = R.drawable.ic_mail),
        iconSize = 28.dp,
        title = stringResource(id = R.string.overlay_contact_employer_success_title),
        onTapClose = onDismiss,
        body = {
            Text(
                text = stringResource(id = R.string.redirection_after_survey_description),
                textAlign = TextAlign.Left,
                style = LocalTypography.current.body
            )

            when (redirectionModalType) {
                // ALREADY_ANSWERED and NO_MULTI_APPLY_OFFER share the light blue background and
                // file icon and differ only in their bullet text.
                RedirectionModalType.ALREADY_ANSWERED -> ModalSectionHeader(
                    backgroundColor = AppColorsLocal.current.informalBlueLightest,
                    body = stringResource(id = R.string.redirection_after_survey_bullet_point_1),
                    icon = R.drawable.ic_file_tick
                )

                RedirectionModalType.NO_MULTI_APPLY_OFFER -> ModalSectionHeader(
                    backgroundColor = AppColorsLocal.current.informalBlueLightest,
                    body = stringResource(id = R.string.redirection_after_survey_bullet_point_2),
                    icon = R.drawable.ic_file_tick
                )

                // ERROR uses the error colour and warning icon. NO_RESUME is the only remaining
                // enum value, so it falls into the empty else and shows just the description.
                RedirectionModalType.ERROR -> ModalSectionHeader(
                    backgroundColor = AppColorsLocal.current.errorLightest,
                    body = stringResource(id = R.string.redirection_after_survey_error_description),
                    icon = R.drawable.ic_warning
                )

                else -> { }
            }
        },
        footer = {
            HWButton(
                modifier = Modifier.fillMaxWidth(1f),
                text = stringResource(id = R.string.redirection_after_survey_button),
                style = HWButtonStyle.L_PRIMARY,
                onClick = { onPrimaryClick() },
            )
        }
    )
}

/**
 * Draws one highlighted row at full width: a 28dp icon followed by body text, centred vertically
 * on a rounded background.
 */
@Composable
fun ModalSectionHeader(
    backgroundColor: Color,
    body: String,
    @DrawableRes icon: Int
) {
    // Padding comes after background in the chain, so the colour and rounded shape also fill the
    // padded area around the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = VitaeDefaults.defaultLocal.current.spacingL)
            .padding(vertical = VitaeDefaults.defaultLocal.current.spacingM),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With contentDescription set to null, accessibility services skip the icon, and the row
        // is read out through its text only.
        Image(
            modifier = Modifier.size(28.dp),
            painter = painterResource(id = icon),
            contentDescription = null
        )

        // The start padding alone separates the text from the icon, because Row adds no spacing
        // between its children.
        Text(modifier = Modifier.padding(start = VitaeDefaults.defaultLocal.current.spacingL), text = body,
            textAlign = TextAlign.Left,
            style = LocalTypography.current.body)
    }
}
