/*
 * Builds the action controls shown for a resume. Some buttons swap to a small progress spinner
 * while their operation runs. Others are a plain tap button, the typed resume icon with an
 * optional badge, and a set-as-default row. None of these composables keeps state of its own:
 * callers pass the loading flags and click lambdas. Icon contents come from StateActionLambdas,
 * sizes and spacing from VitaeDefaults, and colors from AppColorsLocal.
 */
package bririmex

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import com.beldevan.android.ui.compose.profile.bririmex.ResumeIconType
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth
import components.ActionIconButton
import loading.HWCircularProgressIndicator as LoadingIndicator
import modifiers.accessibleClickable
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults

object StateActionComposables {

    // Shows a small progress indicator while removing, the remove button otherwise.
    @Composable
    fun AnimatedRemoveButton(isRemoving: Boolean, onTap: () -> Unit) {
        // Crossfade animates the swap each time isRemoving flips. The label only names the
        // transition for tooling.
        Crossfade(targetState = isRemoving, label = "crossfadeRemoving") { removing ->
            if (removing) {
                // The fixed 48dp box keeps the slot the same size while loading. The 16dp spinner
                // is centered inside it, with smallSpacing padding.
                Box(
                    modifier = Modifier.size(48.dp)
                        .padding(VitaeDefaults.defaultLocal.current.smallSpacing)
                ) {
                    LoadingIndicator(
                        AppColorsLocal.localColors.current.primary,
                        Modifier.size(16.dp).align(Alignment.Center),
                        HWCircularProgressIndicatorStrokeWidth.THIN
                    )
                }
            } else {
                // onTap can fire only while no removal is running, because the button is not in
                // the composition during removal.
                ActionIconButton(onClick = onTap, content = StateActionLambdas.removeIcon)
            }
        }
    }

    // Shows a small progress indicator while downloading, the download button otherwise.
    @Composable
    fun AnimatedDownloadButton(isDownloading: Boolean, onTapSee: () -> Unit) {
        // Same spinner swap as the remove button, driven by isDownloading.
        Crossfade(targetState = isDownloading, label = "crossfadeDownloading") { downloading ->
            if (downloading) {
                Box(
                    modifier = Modifier.size(48.dp)
                        .padding(VitaeDefaults.defaultLocal.current.smallSpacing)
                ) {
                    LoadingIndicator(
                        AppColorsLocal.localColors.current.primary,
                        Modifier.size(16.dp).align(Alignment.Center),
                        HWCircularProgressIndicatorStrokeWidth.THIN
                    )
                }
            } else {
                // onTapSee can fire only while no download is running, because the button leaves
                // the composition during the download.
                ActionIconButton(onClick = onTapSee, content = StateActionLambdas.downloadIcon)
            }
        }
    }

    /**
     * A plain action button with no loading state.
     */
    @Composable
    fun DefaultTapButton(onTap: () -> Unit) {
        ActionIconButton(onClick = onTap, content = StateActionLambdas.tapIcon)
    }

    @Composable
    fun ResumeIcon(iconType: ResumeIconType, showBadge: Boolean) {
        // A 32dp square with rounded corners. Its radius is smallSpacing, and its color comes from
        // the icon type.
        Box(
            modifier = Modifier.size(32.dp)
                .background(
                    iconType.iconBackground,
                    RoundedCornerShape(VitaeDefaults.defaultLocal.current.smallSpacing)
                )
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(iconType.iconResId),
                contentDescription = null,
                modifier = Modifier.size(16.dp).align(Alignment.Center),
                tint = iconType.iconTint
            )
            // Small badge in the top end corner
            if (showBadge) {
                // The 16dp badge is aligned to the top end, at x 16 to 32 and y 0 to 16. The
                // offset of (8, -8) moves it to x 24 to 40 and y -8 to 8. Its centre then sits on
                // the box's top-right corner at (32, 0).
                Icon(
                    painter = painterResource(R.drawable.text_icon_ellipse),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).align(Alignment.TopEnd).offset(8.dp, (-8).dp),
                    tint = AppColorsLocal.localColors.current.badgeTint
                )
            }
        }
    }

    @Composable
    fun SetAsDefaultButton(isLoading: Boolean, onTapSetAsDefault: () -> Unit) {
        // The spacer comes before the row, so it adds space in whatever layout the caller places
        // this in. It is sectionSpacing wide and high.
        Spacer(modifier = Modifier.size(VitaeDefaults.defaultLocal.current.sectionSpacing))
        val horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.defaultLocal.current.itemSpacing)
        val vertical = Alignment.CenterVertically
        val modifierFillMaxWidth = Modifier.fillMaxWidth(1f)
        val stringResource = stringResource(R.string.text_btn_set_default)
        // Taps are turned off while loading, so a repeat tap does not start a second request.
        val enabled = !isLoading
        // The whole row is the click target. The button text doubles as the accessibility click
        // label.
        Row(
            modifier = modifierFillMaxWidth.accessibleClickable(
                enabled = enabled,
                onClickLabel = stringResource,
                onClick = { onTapSetAsDefault() }
            ),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = vertical
        ) {
            // The loading content receives isLoading and cross-fades each time it changes.
            Crossfade(
                targetState = isLoading,
                label = "crossfadeLoading",
                content = StateActionLambdas.loadingContent
            )
            // Shows the same string resource used above as the click label.
            Text(
                text = stringResource(R.string.text_btn_set_default),
                modifier = Modifier.padding(start = VitaeDefaults.defaultLocal.current.smallSpacing),
                color = AppColorsLocal.localColors.current.actionText,
                style = LocalTypography.localTypography.current.label
            )
        }
    }
}
