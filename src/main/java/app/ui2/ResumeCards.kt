/*
 * Builds bordered, tappable resume option rows, with two preset variants for creating and
 * uploading a resume. ResumeTypeCard lays out an icon, a title and subtitle, and an optional
 * loading indicator. It forwards taps to its caller only while that indicator is hidden.
 * CreateResumeCard never shows the indicator, while UploadResumeCard passes its showSpinner flag
 * through, so the caller decides when an upload is in progress.
 */
package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import animation.BoxedBooleanInverseLambda
import com.beldevan.android.R
import com.beldevan.android.ui.compose.profile.bririmex.ResumeIconType
import app.ui2.CallbackHandler
import app.ui.loadingwavy.LoadingWavy
import resume.ResumeIcon
import state.PermissionStateHelper
import style.ResumeTheme

/**
 * modifier has no default here and is applied before the card's own width, border, clip, click and
 * padding modifiers, so the caller's modifiers act on the outside of the card.
 */
@Composable
fun ResumeTypeCard(
    modifier: Modifier,
    onTap: () -> Unit,
    type: ResumeIconType,
    title: String,
    subtitle: String,
    showSpinner: Boolean,
) {
    // Obtained unconditionally, before showSpinner is checked, so the call order stays the same on
    // every recomposition and the value is ready for LoadingWavy as soon as the flag turns true.
    val spinner = PermissionStateHelper.rememberSizeAnimationState(
        CallbackHandler(5),
        ResumeTheme.colors.accent,
        BoxedBooleanInverseLambda.spec,
    )

    // The border and the clip use the same large radius, and the clip comes before clickable, so
    // the ripple stays inside the rounded outline. Padding comes last, so the tappable, rippling
    // area includes the padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = ResumeTheme.colors.outlinesLight,
                shape = RoundedCornerShape(ResumeTheme.dimensions.radiusLg),
            )
            .clip(shape = RoundedCornerShape(ResumeTheme.dimensions.radiusLg))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = {
                    // Taps are ignored while the spinner is shown
                    if (!showSpinner) {
                        // A tap during loading still shows the ripple but does not call onTap.
                        onTap()
                    }
                },
            )
            .padding(ResumeTheme.dimensions.spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ResumeIcon(type = type, showBox = false)

        // weight(1f) gives the text column all the width left after the icon and the spinner, so
        // long titles wrap instead of pushing the spinner out of the row.
        Column(
            modifier = Modifier
                .padding(start = ResumeTheme.dimensions.spacing)
                .weight(1f, fill = true),
        ) {
            Text(
                text = title,
                color = ResumeTheme.colors.textTitle,
                style = ResumeTheme.typography.title,
            )
            Spacer(modifier = Modifier.height(ResumeTheme.dimensions.spacingXs))
            Text(
                text = subtitle,
                color = ResumeTheme.colors.textSubtitle,
                style = ResumeTheme.typography.subtitle,
            )
        }
        // The spinner is appended at the row's end rather than replacing anything, so the text
        // column narrows while it shows.
        if (showSpinner) {
            LoadingWavy(dots = spinner)
        }
    }
}

@Composable
fun CreateResumeCard(modifier: Modifier, onTapCreate: () -> Unit) {
    // Creation never shows a spinner, so every tap reaches onTapCreate.
    ResumeTypeCard(
        modifier = modifier,
        onTap = onTapCreate,
        type = ResumeIconType.HW_RESUME,
        title = stringResource(R.string.appcues_wallet_linkedprofiles_action_create_resume_title),
        subtitle = stringResource(R.string.appcues_wallet_linkedprofiles_action_create_resume_message),
        showSpinner = false,
    )
}

@Composable
fun UploadResumeCard(
    modifier: Modifier = Modifier,
    onTapUpload: () -> Unit,
    showSpinner: Boolean,
) {
    // Uses the upload message string as its title and the instructions string as its subtitle, and
    // forwards taps only while showSpinner is false.
    ResumeTypeCard(
        modifier = modifier,
        onTap = onTapUpload,
        type = ResumeIconType.UPLOAD,
        title = stringResource(R.string.appcues_wallet_linkedprofiles_action_upload_resume_message),
        subtitle = stringResource(R.string.appcues_wallet_linkedprofiles_action_upload_resume_instructions),
        showSpinner = showSpinner,
    )
}
