/*
 * Draws one full-screen layout per ScreenState branch: an icon inside a progress ring with a
 * message while loading, an error page with an image, texts and buttons, an empty box when idle,
 * and the caller's content on success. The caller owns the state and recomposes with a new one.
 * Button taps are only passed back through onOutlineClick and onPrimaryClick, so retrying or
 * leaving the screen is the caller's job. Texts and images come from resource ids stored in the
 * state.
 */
package app.loading

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.buttons.HWButton
import loading.HWCircularProgressIndicator as LoadingIndicator
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppDimensionsLocal
import app.vitae.LocalTypography as AppTypographyLocal
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth
import androidx.compose.material.Text
import androidx.compose.material.Icon

/**
 * successContent is invoked only for Success. The two click callbacks matter only in the Error
 * branch, and onPrimaryClick matters only when canRetry is true.
 */
@Composable
fun ScreenStateContent(
    state: ScreenState,
    onOutlineClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    successContent: @Composable () -> Unit,
) {
    // The when covers every subtype of the sealed class, so adding a new ScreenState subtype makes
    // this fail to compile until it gets a branch.
    when (state) {
        is ScreenState.Loading -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColorsLocal.current.secondary),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Box centres both children on the same spot, so the 43x48 dp icon sits inside
                // the 120 dp progress ring, which is drawn after it.
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(R.drawable.tinkoff_pay),
                        contentDescription = "",
                        modifier = Modifier.size(43.dp, 48.dp),
                        tint = AppColorsLocal.current.primary,
                    )
                    LoadingIndicator(
                        color = AppColorsLocal.current.accent,
                        modifier = Modifier.size(120.dp),
                        strokeWidth = HWCircularProgressIndicatorStrokeWidth.EXTRA_THIN,
                    )
                }
                Spacer(modifier = Modifier.height(AppDimensionsLocal.current.spacingL))
                Text(
                    text = stringResource(state.loadingText),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.current.bodyLarge,
                )
            }
        }

        is ScreenState.Error -> {
            // Padding comes before background, so the secondary colour fills only the area inside
            // the spacingM and navigation-bar insets and leaves the outer margin uncoloured.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(AppDimensionsLocal.current.spacingM)
                    .navigationBarsPadding()
                    .background(AppColorsLocal.current.secondary),
            ) {
                // weight(1f) gives this column all the height left after the button column, which
                // keeps the image and texts centred in that space and the buttons pinned at the
                // bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(state.imageRes),
                        contentDescription = "",
                        modifier = Modifier
                            .width(214.dp)
                            .height(183.dp),
                    )
                    Spacer(modifier = Modifier.height(AppDimensionsLocal.current.spacingXl))
                    Text(
                        text = stringResource(state.title),
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTypographyLocal.current.titleMedium,
                    )
                    Text(
                        text = stringResource(state.content),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = AppDimensionsLocal.current.spacingS),
                        style = AppTypographyLocal.current.bodyMedium,
                    )
                }
                // The outline button is always shown and calls onOutlineClick. Its label reads as
                // going back to the previous screen.
                Column(modifier = Modifier.fillMaxWidth()) {
                    HWButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onOutlineClick() },
                        text = stringResource(R.string.data_loading_error_back_to_previous_screen),
                        style = HWButtonStyle.L_OUTLINE
                    )
                    // When canRetry is false, both the spacer and the primary retry button are
                    // left out, so only the outline button remains.
                    if (state.canRetry) {
                        Spacer(modifier = Modifier.height(AppDimensionsLocal.current.spacingM))
                        HWButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { onPrimaryClick() },
                            text = stringResource(R.string.data_loading_error_try_again),
                            style = HWButtonStyle.L_PRIMARY
                        )
                    }
                }
            }
        }

        is ScreenState.Idle -> {
            // Idle fills the screen with an empty box, so nothing is drawn but the space is still
            // taken.
            Box(modifier = Modifier.fillMaxSize())
        }

        is ScreenState.Success -> {
            // Success hands the whole area to the caller's content, with no wrapper or background.
            successContent()
        }
    }
}
