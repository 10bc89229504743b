/*
 * Renders a resume-visibility section that cross-fades between two layouts keyed on
 * isResumeVisible. When visible, it shows a labelled switch and, if there is at least one match, a
 * tappable bordered card with plural-formatted counts, an optional "+N" badge and a trailing icon;
 * tapping it calls onTapSeeRecruiters. When hidden, it shows a promotional panel whose full-width
 * button calls toggleVisibility(true). The composable holds no visibility state of its own; it
 * reads its parameters and reports changes only through the two callbacks.
 */
package bririmex

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bitmap.BadgeImage
import app.buttons.HWButton
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import theme.HwTheme as HWTheme
import app.modifier.clickableOnce
import app.ui.components2.SwitchToggle
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppSpacingLocal
import app.vitae.LocalTypography as AppTypographyLocal
import java.util.Locale

@Composable
fun RecruiterSection(
    isResumeVisible: Boolean,
    isToggleEnabled: Boolean,
    toggleVisibility: (Boolean) -> Unit,
    totalRecruiterMatches: Int,
    remainingRecruiterMatches: Int,
    onTapSeeRecruiters: () -> Unit
) {
    // The content reads isVisible, the Crossfade's own state, not isResumeVisible, so the outgoing
    // layout keeps rendering with its old value while it fades out.
    Crossfade(targetState = isResumeVisible, label = "crossfadeResumeVisibility") { isVisible ->
        if (isVisible) {
            Column(
                modifier = Modifier.fillMaxWidth(1.0f),
                verticalArrangement = Arrangement.spacedBy(HWTheme.spacing.spacingL)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    horizontalArrangement = Arrangement.spacedBy(HWTheme.spacing.spacingM),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight makes the label take all width left over after the switch,
                    // pushing the switch to the row's end.
                    Text(
                        stringResource(2131755921),
                        modifier = Modifier.weight(1.0f),
                        style = HWTheme.typography.body
                    )
                    // The first argument is a constant true because this branch only renders while
                    // isVisible is true; toggleVisibility is handed through as the switch's
                    // callback.
                    SwitchToggle.renderSwitch(true, toggleVisibility)
                }
                // The card appears only for a positive total; zero or a negative count hides it
                // entirely.
                if (totalRecruiterMatches > 0) {
                    val shape = RoundedCornerShape(8.dp)
                    // Remembered inside the if block, so the source survives recompositions but is
                    // dropped and recreated when the card leaves and re-enters composition.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Order matters: clip comes before the click handling so the ripple and touch
                    // feedback follow the rounded corners. Padding comes after the border, so the
                    // content sits inset inside the outline rather than the outline being inset.
                    val clickableModifier = Modifier
                        .clip(shape)
                        .clickableOnce(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            onClick = { onTapSeeRecruiters() }
                        )
                        .border(1.dp, HWTheme.colors.border, shape)
                        .padding(horizontal = HWTheme.spacing.spacingL, vertical = HWTheme.spacing.spacingM)
                        .fillMaxWidth(1.0f)

                    Row(
                        modifier = clickableModifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1.0f)) {
                            // The count selects the plural form and is also passed as the format
                            // argument. For example, totalRecruiterMatches = 3 picks the form for
                            // 3 and substitutes "3".
                            Text(
                                pluralStringResource(
                                    2131623957,
                                    totalRecruiterMatches,
                                    totalRecruiterMatches
                                ),
                                style = HWTheme.typography.title
                            )
                            Spacer(Modifier.size(HWTheme.spacing.spacingXxs))
                            // Here the count only selects the plural form; no format argument is
                            // supplied.
                            Text(
                                pluralStringResource(
                                    2131623958,
                                    totalRecruiterMatches
                                ),
                                style = HWTheme.typography.body
                            )
                        }
                        // For example, remainingRecruiterMatches = 5 shows "+5". The outer padding
                        // acts as a margin, and the inner padding sits inside the pill background.
                        if (remainingRecruiterMatches > 0) {
                            Text(
                                "+$remainingRecruiterMatches",
                                modifier = Modifier
                                    .padding(horizontal = HWTheme.spacing.spacingL)
                                    .background(HWTheme.colors.badgeBackground, RoundedCornerShape(16.dp))
                                    .padding(horizontal = HWTheme.spacing.spacingS, vertical = HWTheme.spacing.spacingXxs),
                                color = HWTheme.colors.badgeContent,
                                style = HWTheme.typography.caption
                            )
                        }
                        // This icon is decorative, so it has a null content description; the
                        // tappable row carries the action.
                        Icon(
                            painter = painterResource(2131165297),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                    }
                }
            }
        } else {
            // The background is applied before the padding, so the rounded tint covers the padded
            // area and the content is inset within it.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .background(AppColorsLocal.current.lightBackground, RoundedCornerShape(8.dp))
                    .padding(AppSpacingLocal.current.spacingXl),
                horizontalAlignment = Alignment.Start
            ) {
                BadgeImage(
                    painter = painterResource(2131165332),
                    badgeColor = BadgeImageColor.INFORMAL_GREEN,
                    badgeSize = BadgeImageSize.S
                )
                Spacer(Modifier.height(AppSpacingLocal.current.spacingM))
                // Locale.ROOT makes the uppercasing independent of the device locale; for example,
                // Turkish rules would otherwise map "i" to a dotted capital.
                Text(
                    text = stringResource(2131755916).uppercase(Locale.ROOT),
                    style = AppTypographyLocal.current.title
                )
                Spacer(Modifier.size(AppSpacingLocal.current.spacingXs))
                Text(
                    text = stringResource(2131755915),
                    style = AppTypographyLocal.current.body
                )
                Spacer(Modifier.height(AppSpacingLocal.current.spacingXl))
                val buttonLabel = stringResource(2131755914)
                // isToggleEnabled is read only here: it gates this button. Pressing the button
                // requests visibility via toggleVisibility(true), which the caller must apply to
                // isResumeVisible for the crossfade to run.
                HWButton(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    label = buttonLabel,
                    onClick = { toggleVisibility(true) },
                    style = HWButtonStyle.M_PRIMARY,
                    enabled = isToggleEnabled
                )
            }
        }
    }
}
