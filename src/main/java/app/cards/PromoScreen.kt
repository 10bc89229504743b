/*
 * Renders the top of the announcement board: a greeting that depends on the time of day, followed
 * by a horizontally scrolling row of cards. The cards appear only while loading or when the ready
 * list has items. PromoScreen reads the view model's UiState and shows either shimmer placeholders
 * or one PromoItem per PromptKind, with every card sized from the screen width. PromoItem draws
 * the card for each kind and reports taps back with that kind.
 */
package app.cards

import com.beldevan.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.announcement.AnnouncementBoardViewModel
import app.modifier.shimmerLoadingAnimation
import app.prompt.PromptKind
import app.ui.congratulations.CongratulationsCard
import app.ui.notifications.TapButton
import app.ui.promo.showTooltip
import app.ui.resume.showTapSheet
import app.ui.vitae.TapTarget
import app.ui.vitae.showCountLabel
import app.ui.vitae.showPercentBadge
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import java.time.LocalDateTime

@Composable
internal fun PromoScreen(
    uiState: AnnouncementBoardViewModel.UiState,
    fullName: String?,
    onTapOptinNotifications: () -> Unit,
    onTapCompleteProfile: () -> Unit,
    onTapCreateAlert: () -> Unit,
    onTapOptinResumeVisibility: () -> Unit,
    onTapAutoPromo: () -> Unit,
    onCloseAutoPromo: () -> Unit,
    onTapResumeViews: () -> Unit
) {

    val screenWidth = LocalConfiguration.current.screenWidthDp

    // Two ready cards split the screen minus 48dp. For example, 360dp gives (360 - 48) / 2 =
    // 156dp, using integer division. Any other count, including the loading state, gives 40% of
    // the width, which is 144dp on the same screen.
    val cardWidth = when {
        uiState is AnnouncementBoardViewModel.UiState.Ready &&
                uiState.items.size == 2 -> {
            ((screenWidth - 48) / 2).toFloat()
        }
        else -> {
            (screenWidth * 0.4).toFloat()
        }
    }

    // Hours 4 to 17 give 0, the morning greeting, and any other hour, such as 18 or 2, gives 1.
    // There are no keys, so the value stays fixed while this screen remains in composition, even
    // when the hour changes.
    val timeOfDay = remember {
        LocalDateTime.now()
            .hour
            .let {
                when (it) {
                    in 4..17 -> 0
                    else -> 1
                }
            }
    }

    // True while loading, or when a ready state has at least one item. Hidden, or an empty Ready
    // list, leaves only the greeting. The value is recomputed only when uiState changes.
    val showPromotions = remember(uiState) {
        uiState is AnnouncementBoardViewModel.UiState.Loading
                || (uiState is AnnouncementBoardViewModel.UiState.Ready &&
                uiState.items.isNotEmpty())
    }

    val dim = VitaeDefaults.defaultLocal.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = buildAnnotatedString {
                // The name is the format argument, with an empty string when it is null. trim
                // removes whitespace left at either end before the comma is appended.
                append(stringResource(
                    when (timeOfDay) {
                        0 -> R.string.prompt_greeting_morning
                        else -> R.string.prompt_greeting_afternoon
                    },
                    fullName ?: ""
                ).trim())
                append(",")
            },
            modifier = Modifier
                .padding(
                    start = dim.spacingL,
                    end = dim.spacingL,
                    bottom = dim.spacing2xl),
            textAlign = TextAlign.Start,
            style = LocalTypography.current.greeting
        )
        // Leaves the Column lambda early, so neither the card row nor its bottom padding is laid
        // out.
        if (!showPromotions) return@Column

        // The horizontal padding follows horizontalScroll, so it belongs to the scrolled content:
        // the first and last cards stay inset, but the cards can still scroll to the screen edge.
        Row(
            horizontalArrangement = Arrangement.spacedBy(dim.spacingL),
            modifier = Modifier
                .padding(bottom = dim.spacing4xl)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = dim.spacingL),
            verticalAlignment = Alignment.Top,
        ) {
            // Hidden never reaches this point because showPromotions is false for it, so its
            // branch draws nothing.
            when (uiState) {
                is AnnouncementBoardViewModel.UiState.Hidden -> {}
                is AnnouncementBoardViewModel.UiState.Loading -> {
                    // Three placeholders are shown because the item count is unknown while
                    // loading. Each one gets the same width and 144dp height as its shimmer.
                    repeat(3) {
                        Box(modifier = Modifier
                            .size(cardWidth.dp, 144.dp)
                            .background(
                                color = AppColorsLocal.current.greyLight,
                                shape = RoundedCornerShape(8))
                            .shimmerLoadingAnimation(cardWidth, 144f, true)
                        )
                    }
                }
                is AnnouncementBoardViewModel.UiState.Ready -> {
                    for (promptKind in uiState.items) {
                        // The card's tap runs its callback and records the tap.
                        PromoItem(promptKind, cardWidth,
                            CardClickHandler(promptKind, onTapOptinNotifications, onTapCompleteProfile,
                                onTapCreateAlert, onTapOptinResumeVisibility, onTapAutoPromo, onTapResumeViews),
                            {
                                // The close lambda ignores the kind it receives. Within PromoItem,
                                // only the AutoPromo card invokes it.
                                onCloseAutoPromo()
                        })
                    }
                }
            }
        }
    }
}

/**
 * Hands the same kind back on tap, so one onTap can serve every kind. The congratulations card
 * receives no callbacks.
 */
@Composable
fun PromoItem(promptKind: PromptKind,
              width: Float,
              onTap: (PromptKind) -> Unit,
              onClose: (PromptKind) -> Unit) {
    when (promptKind) {
        PromptKind.OptinNotifications -> {
            TapButton(width) {
                onTap(promptKind)
            }
        }
        is PromptKind.ProfileCompletion -> {
            showPercentBadge(
                width,
                promptKind.percentage
            ) {
                onTap(promptKind)
            }
        }
        PromptKind.CreateAlert -> {
            TapTarget(width) {
                onTap(promptKind)
            }
        }
        PromptKind.OptinCv -> {
            showTapSheet(width) {
                onTap(promptKind)
            }
        }
        PromptKind.ProfileCompleteCongratulations -> {
            CongratulationsCard(width)
        }
        PromptKind.AutoPromo -> {
            showTooltip(width, {
                onTap(promptKind)
            }, {
                onClose(promptKind)
            })
        }
        is PromptKind.ResumeViews -> {
            showCountLabel(width, promptKind.count) {
                onTap(promptKind)
            }
        }
    }
}
