package bririmex

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.animation.rememberSizeAnimationState
import app.ui.loadingwavy.LoadingWavy
import app.motion.ClickActionSpec
import app.profile.ResumeUiState
import app.resume.Resume
import app.theme.colors
import app.theme.dimens
import app.theme.typography
import app.timing.AnimationDelay
import app.tracking2.Tracking
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.profile.bririmex.ResumeIconType

/**
 * ResumeCard
 * This is the actual resume card CV
 *
 * @param modifier the Modifier
 * @param resumeName the title of the CV
 * @param iconType the type of icon
 * @param isDefault whether it is default
 * @param isSettingDefault whether setting default
 * @param onSetAsDefault set default callback
 * @param actions the action buttons
 */
@Composable
fun ResumeCard(
    modifier: Modifier,
    resumeName: String,
    iconType: ResumeIconType,
    isDefault: Boolean,
    isSettingDefault: Boolean,
    onSetAsDefault: () -> Unit,
    actions: List<@Composable () -> Unit>
) {
    Column {
        // The caller's modifier goes on this bordered Row rather than the outer Column, so caller
        // sizing and padding apply to the card outline itself. End padding is zero so the trailing
        // action buttons sit against the right border; AddResumeCard instead pads all sides
        // evenly.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .border(1.dp, colors().outline, RoundedCornerShape(dimens().cornerRadius))
                .padding(
                    start = dimens().spacingMedium,
                    top = dimens().spacingMedium,
                    end = 0.dp,
                    bottom = dimens().spacingMedium
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ResumeIcon(iconType = iconType, isDefaultCV = isDefault)
            // weight(1f) gives the text column all width left after the icon and actions, so the
            // action buttons keep their own width and a long name is cut to one ellipsized line.
            // With an empty actions list the text simply spans to the border.
            Column(modifier = Modifier.padding(start = dimens().spacingMedium).weight(1f)) {
                Text(
                    text = resumeName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography().title,
                )
                // A default resume shows a static label instead of the button, so the
                // set-as-default action is offered only for non-default resumes.
                if (isDefault) {
                    Spacer(modifier = Modifier.height(dimens().spacingSmall))
                    Text(
                        text = stringResource(R.string.default_resume),
                        color = colors().textSecondary,
                        style = typography().body,
                    )
                } else {
                    SetAsDefaultButton(onSetAsDefault = onSetAsDefault, isSettingDefault = isSettingDefault)
                }
            }

            // Render all action buttons
            actions.forEach { action ->
                action()
            }
        }
    }
}

/**
 * ResumeCardWithEditActions
 * CV card with See/Edit actions
 *
 * @param modifier the Modifier
 * @param resume the resume to be displayed
 * @param state the resume card state
 * @param onTapSee see button callback
 * @param onTapEdit edit button callback
 * @param onTapSetAsDefault set default callback
 */
@Composable
fun ResumeCardWithEditActions(
    modifier: Modifier,
    resume: Resume,
    state: ResumeUiState.ResumeCardState,
    onTapSee: () -> Unit,
    onTapEdit: () -> Unit,
    onTapSetAsDefault: () -> Unit
) {
    // This variant always shows the fixed "my resume" title and HW_RESUME icon, ignoring
    // resume.name. Actions render left to right in list order, See before Edit.
    ResumeCard(
        modifier = modifier,
        resumeName = stringResource(R.string.my_resume),
        iconType = ResumeIconType.HW_RESUME,
        isDefault = resume.isDefault,
        isSettingDefault = state.isSettingDefault,
        onSetAsDefault = onTapSetAsDefault,
        actions = listOf<@Composable () -> Unit>(
            // See CV button with animation
            {
                LaunchedEffect(Unit) { }
                AnimatedDownloadButton(
                    onTapSee = onTapSee,
                    isDownloading = state.isDownloading,
                )
            },

            // Edit button, tracked once when shown
            {
                // Keyed on Unit, this tracks once each time the Edit action enters composition,
                // not on every recomposition caused by state changes.
                LaunchedEffect(Unit) {
                    Tracking.trackEditCvClick(TrackingParam.CTA_LOAD)
                }
                // The status arguments here are constants; only onCompose carries the caller's
                // edit callback.
                UploadCVStatusUI(
                    hasFound = true,
                    status = UploadStatus.DONE,
                    onCompose = onTapEdit
                )
            }
        )
    )
}

/**
 * AddResumeCard
 * Dimmed resume card with a description and a loading indicator
 *
 * @param modifier the Modifier
 */
@Composable
fun AddResumeCard(
    modifier: Modifier
) {
    // The state is created here and handed to LoadingWavy in the card's trailing slot.
    val rand = rememberSizeAnimationState(
        delayInitial = AnimationDelay(5),
        scale = colors().primary,
        durationMs = ClickActionSpec.Default
    )

    // Alpha on the outer Column dims the whole card, including the loading indicator, to half
    // opacity.
    Column(modifier = Modifier.alpha(0.5f)) {
        // Icon and title row
        Row(
            modifier = modifier
                .fillMaxWidth()
                .border(1.dp, colors().outline, RoundedCornerShape(dimens().cornerRadius))
                .padding(dimens().spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ResumeIcon(
                iconType = ResumeIconType.HW_RESUME,
                isDefaultCV = false
            )

            Column(modifier = Modifier.padding(start = dimens().spacingMedium).weight(1f)) {
                Text(
                    text = stringResource(R.string.my_resume),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography().title,
                )

                // Description text
                Spacer(modifier = Modifier.height(dimens().spacingSmall))
                Text(
                    text = stringResource(R.string.empty_resume_description),
                    color = colors().textSecondary,
                    style = typography().body,
                )
            }

            // Loading wavy indicator
            LoadingWavy(state = rand)
        }

        // Only this card adds a gap below itself; ResumeCard leaves spacing to the caller.
        Spacer(modifier = Modifier.height(dimens().spacingMedium))
    }
}

/**
 * ResumeCardWithDeleteActions
 * CV card with See/Delete actions
 *
 * @param modifier the Modifier
 * @param resume the resume to be displayed
 * @param state the resume card state
 * @param onTapSee see button callback
 * @param onTapDelete delete button callback
 * @param onTapSetAsDefault set default callback
 */
@Composable
fun ResumeCardWithDeleteActions(
    modifier: Modifier,
    resume: Resume,
    state: ResumeUiState.ResumeCardState,
    onTapSee: () -> Unit,
    onTapDelete: () -> Unit,
    onTapSetAsDefault: () -> Unit
) {
    // Unlike the edit variant, the title comes from resume.name and the icon is RESUME. See is
    // rendered before Delete.
    ResumeCard(
        modifier = modifier,
        resumeName = resume.name,
        iconType = ResumeIconType.RESUME,
        isDefault = resume.isDefault,
        isSettingDefault = state.isSettingDefault,
        onSetAsDefault = onTapSetAsDefault,
        actions = listOf<@Composable () -> Unit>(
            // See CV button with animation
            {
                AnimatedDownloadButton(
                    onTapSee = onTapSee,
                    isDownloading = state.isDownloading,
                )
            },

            // Delete button with animation
            {
                AnimatedRemoveButton(
                    onTapRemove = onTapDelete,
                    isRemoving = state.isRemoving,
                )
            }
        )
    )
}
