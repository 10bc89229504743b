/*
 * Renders an offer's action panel: a heading, two rows of two tappable badge cards, and, when any
 * notice applies, a caption listing the notices. OfferActionsRow turns its six boolean flags into
 * each card's enabled and loading state. It also passes those flags to ConditionsSummaryText to
 * build the caption, which rememberSaveable keeps until a flag changes. OfferBadgeCard draws each
 * card and shows a wavy loading indicator beside the label while loading.
 */
package app.offers.ui2

import com.beldevan.android.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.bitmap.BadgeImage
import app.ui.animation.SharedContentDimens
import app.ui.click.clickableOnceWithLabel
import app.ui.components2.HWCard
import app.ui.loadingwavy.LoadingWavy
import app.ui.modifier.applyScale
import app.ui.sizeanimation.rememberSizeAnimationState
import app.ui.util.AppUiHelper
import app.ui.wavy.AnimationCount
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDimensions
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize

object OfferCardContent {
    /**
     * Draws one tappable card with a small badge over a label. The grey look (DISABLED badge, grey
     * text) needs both enabled and loading to be false, so a card that is loading but not enabled
     * keeps bgColor and the primary text color.
     */
    @Composable
    fun OfferBadgeCard(
        @DrawableRes iconRes: Int,
        bgColor: BadgeImageColor,
        @StringRes labelRes: Int,
        modifier: Modifier,
        enabled: Boolean,
        loading: Boolean = false,
        on_click: () -> Unit,
    ) {
        // The caller's modifier, which carries the row weight, goes on the card itself, and the
        // click is attached with a null label and a ClickGuard built from loading, enabled and
        // on_click rather than on_click alone.
        HWCard(
            modifier = modifier
                .clickableOnceWithLabel(null, ClickGuard(loading, enabled, on_click)),
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.padding(VitaeDimensions.current.spacingM)
                        .applyScale(
                            scale = if(loading) 0.25f else 1f,
                        ),
                    verticalArrangement = Arrangement.spacedBy(VitaeDimensions.current.spacingS),
                    horizontalAlignment = Alignment.Start,
                ) {
                    BadgeImage(
                        icon = painterResource(iconRes),
                        size = BadgeImageSize.XXS,
                        on_color = if (!enabled && !loading) BadgeImageColor.DISABLED else bgColor,
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Text(
                            text = stringResource(labelRes),
                            color = if (!enabled && !loading) {
                                AppColorsLocal.current.grey
                            } else {
                                AppColorsLocal.current.primary
                            },
                            style = LocalTypography.current.label,
                        )
                        // The wavy indicator appears only while loading, to the right of the
                        // label, with colors from a size animation state of five counts in the
                        // primary color.
                        if (loading) LoadingWavy(
                            colors = rememberSizeAnimationState(
                                animationCount = AnimationCount(5),
                                mainColor = AppColorsLocal.current.primary,
                                state = SharedContentDimens.SIZE_ANIMATION_STATE_MEDIUM,
                            ),
                            modifier = Modifier.padding(start = VitaeDimensions.current.spacingS),
                        )
                    }
                }
            }
        }
    }

    /**
     * Each card's enabled state comes from the flags: offer from link_not_send, company from
     * !link_disabled && company_unavailable, message from !pending_messages, and resume from
     * !pending_messages && !no_updates_next_apply_date_day_long. Only the resume card can show
     * loading, when can_postulate is true and pending_messages is false.
     */
    @Composable
    fun OfferActionsRow(
        link_disabled: Boolean,
        company_unavailable: Boolean,
        link_not_send: Boolean,
        can_postulate: Boolean,
        no_updates_next_apply_date_day_long: Boolean,
        pending_messages: Boolean,
        onTapOnOffer: () -> Unit,
        onTapOnCompany: () -> Unit,
        onTapMessage: () -> Unit,
        onTapOnResume: () -> Unit,
        modifier: Modifier,
    ) {
        // Context is not among the rememberSaveable keys, so a context change alone does not
        // rebuild the text.
        val context = LocalContext.current
        // The arguments are positional. link_disabled fills isPending, company_unavailable fills
        // isAvailable, link_not_send fills hasNote, pending_messages fills isFavorite,
        // can_postulate fills isRemoved, and no_updates_next_apply_date_day_long fills isVisible.
        // Keyed on the flags, the text is built on first composition and restored after
        // recreation. Later flag changes rebuild it.
        val text = rememberSaveable(
            link_disabled,
            company_unavailable,
            link_not_send,
            pending_messages,
            can_postulate,
            no_updates_next_apply_date_day_long,
            init = ConditionsSummaryText(
                link_disabled,
                context,
                company_unavailable,
                link_not_send,
                pending_messages,
                can_postulate,
                no_updates_next_apply_date_day_long,
            ),
        )
        Column(
            modifier = modifier,
        ) {
            Text(
                text = stringResource(app.ui.button.feedback.R.string.feedback_button_header),
                modifier = Modifier.padding(bottom = AppUiHelper.currentShapes().spacingL),
                style = AppUiHelper.currentTypography().heading,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(AppUiHelper.currentShapes().spacingM),
                modifier = Modifier.fillMaxWidth(),
            ) {
                // weight(1f) on each card splits the row width equally, with spacingM between the
                // cards; Top alignment lines up cards of different heights at their tops.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentShapes().spacingM),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    OfferBadgeCard(
                        iconRes = R.drawable.frame_1_offer,
                        bgColor = BadgeImageColor.JOB,
                        labelRes = R.string.select_box_offer_button,
                        modifier = Modifier.weight(1f),
                        enabled = link_not_send,
                        on_click = onTapOnOffer,
                    )
                    // link_disabled=true disables this card whatever company_unavailable says.
                    OfferBadgeCard(
                        iconRes = R.drawable.frame_1_company_unavailable,
                        bgColor = BadgeImageColor.INFORMAL_EDITO,
                        labelRes = R.string.more_text_output_info_company_render_visit_website,
                        modifier = Modifier.weight(1f),
                        enabled = !link_disabled && company_unavailable,
                        on_click = onTapOnCompany,
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentShapes().spacingM),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    OfferBadgeCard(
                        iconRes = R.drawable.frame_1_cta,
                        bgColor = BadgeImageColor.INFORMAL_BLUE,
                        labelRes = R.string.notes_num_list,
                        modifier = Modifier.weight(1f),
                        enabled = !pending_messages,
                        on_click = onTapMessage,
                    )
                    // With pending_messages=false, can_postulate=true and
                    // no_updates_next_apply_date_day_long=true, the card is disabled yet loading.
                    // It therefore keeps its green badge and primary label and shows the wavy
                    // indicator.
                    OfferBadgeCard(
                        iconRes = R.drawable.frame_1_resume,
                        bgColor = BadgeImageColor.INFORMAL_GREEN,
                        labelRes = app.ui.R.string.nick_and_profile_resume,
                        modifier = Modifier.weight(1f),
                        enabled = !pending_messages && !no_updates_next_apply_date_day_long,
                        loading = can_postulate && !pending_messages,
                        on_click = onTapOnResume,
                    )
                }
                // The caption row is left out when no notice applies. For example,
                // link_disabled=false, company_unavailable=true, link_not_send=true,
                // pending_messages=false and can_postulate=true add no line, so the text is empty.
                // With link_disabled=true, can_postulate=false and
                // no_updates_next_apply_date_day_long=true instead, it holds two lines.
                if (!text.isBlank()) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(AppUiHelper.currentShapes().spacingM),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The divider is sized spacingL, padded vertically by spacingXs and has no
                        // content description; the caption beside it spans at most three lines.
                        Image(
                            painterResource(app.ui.icon.R.drawable.divider),
                            null,
                            modifier = Modifier.padding(
                                vertical = AppUiHelper.currentShapes().spacingXs,
                            )
                                .size(AppUiHelper.currentShapes().spacingL),
                        )
                        Text(
                            text = text,
                            color = AppUiHelper.currentColors().textSecondary,
                            style = AppUiHelper.currentTypography().caption,
                        )
                    }
                }
            }
        }
    }
}
