/*
 * Renders the body of an offer's detail page: a wrapping row of offer tags, a toggle that expands
 * the advanced information, the content view, and the recommendation survey card.
 * OfferDetailContentView owns the open flag of the additional-information bottom sheet and gives
 * both the flag and the list to OfferDetailSections, which receives every callback as well.
 * RoUrlCard draws one of several cards, chosen by the survey state. While an answer's suspend
 * callback runs, it keeps the chosen option and a loading flag, and it clears the option if the
 * callback fails.
 */
package app.offers.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import cards.InformationCard
import cards.SectionCardView
import cards.SurveyOptions
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.SalaryPeriod
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.offers.detail.OfferDetailContentType
import com.beldevan.android.vitae.components.tags.HWTagStyle
import com.beldevan.android.vm.apply.ApplyTunnelViewModel.SurveyState
import containers.ContentContainer
import gallery.GalleryRow
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lastseen.LastSeenOffersState
import app.offer.model.Offer
import offertags.DateRangeTag
import offertags.DateTag
import offertags.DurationTag
import offertags.SalaryTag
import offertags.renderContractShift
import offertags.renderTelework
import sheets.BottomSheetView
import app.survey.Survey
import survey.SurveyOption
import tags.OfferTag
import app.vitae.AppColorsLocal
import app.vitae.AppTypography
import app.vitae.VitaeDefaults
import tracking.Tracker

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OfferTags(offer: Offer) {
    // A salary tag needs the salary to be visible and at least one bound above zero; a visible
    // salary with min 0 and max 0 shows no tag.
    val hasSalary = (offer.salary.isVisible) && (offer.salary.maxAmount > 0 || offer.salary.minAmount > 0)
    val hasTelework = offer.telework.hasTelework()
    val duration = offer.contract
    val hasDuration = duration.durationValue != null && duration.durationUnit != null
    val startDate = duration.startDate
    // A start date counts only while it is still in the future, so a past start date hides both
    // date tags, not just the range.
    val hasDates = startDate != null
            && startDate.isAfter(LocalDateTime.now())
    // The range needs an end strictly after the start; a null end reads as false through the ==
    // true check, so an end that is missing, equal or earlier falls back to the single DateTag.
    val isLimited = hasDates
            && duration.endDate?.isAfter(startDate) == true
    val isDefined = duration.shift != null
    val industry = offer.sector != null

    // isLimited is left out because it already implies hasDates; when every flag is false no
    // FlowRow is composed, so no empty row takes up spacing.
    val hasTags = hasSalary || hasTelework || hasDuration || hasDates || isDefined || industry
    if (hasTags) {
        val appDimensions = VitaeDefaults.defaultLocal.current

        // Tags wrap onto new lines and keep the same spacing horizontally and vertically; the
        // order of the ifs below is the order the tags appear in.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(appDimensions.spacingM),
            verticalArrangement = Arrangement.spacedBy(appDimensions.spacingM),
        ) {
            if (hasSalary) {
                SalaryTag(offer.salary)
            }

            if (hasTelework) {
                offer.telework.renderTelework()
            }

            if (industry) {
                OfferTag(
                    text = offer.sector.toString(),
                    style = HWTagStyle.S_PRIMARY
                )
            }

            // The !! calls here and below re-read the same offer.contract fields that the flags
            // above checked, so they can't throw while those checks stay in sync.
            if (hasDuration) {
                DurationTag(
                    offer.contract.durationValue!!,
                    offer.contract.durationUnit!!
                )
            }

            // The range tag takes precedence, so only one date tag is ever drawn: e.g. a future
            // start with a later end gives the range, and a future start with no end gives the
            // single date.
            if (isLimited) {
                DateRangeTag(
                    offer.contract.startDate!!,
                    offer.contract.endDate!!
                )
            } else if (hasDates) {
                DateTag(offer.contract.startDate!!)
            }

            if (isDefined) {
                offer.contract.shift!!.renderContractShift()
            }

        }
    }
}

@Composable
fun ColumnScope.ExpandableSection(offer: Offer) {
    // The count sums the three lists and is recomputed only when the offer changes: 3 skills, 2
    // languages and no certifications show 5 in the expand label.
    val sectionCount = remember(offer) {
        (offer.skills + offer.languages + offer.certifications).size
    }
    // The expanded flag is remembered without a key, so it persists across recompositions and is
    // not reset when a different offer is passed in.
    val showSections = remember {
        mutableStateOf(false)
    }
    // The advanced information animates in above the toggle tag, so the tag moves below the
    // content when it opens.
    AnimatedVisibility(visible = showSections.value) {
        AdvancedInfoView(offer)
    }
    val tagText = when {
        showSections.value -> {
            stringResource(R.string.cta_reduce_advanced_info)
        }

        else -> {
            stringResource(R.string.cta_extend_advanced_info, sectionCount)
        }
    }
    // One tag acts as the toggle: its label switches between reduce and extend, and its arrow
    // points down when collapsed and up when expanded.
    OfferTag(
        text = tagText,
        style = HWTagStyle.S_PRIMARY,
        isClickable = true,
        icon = when (showSections.value) {
            false -> painterResource(id = R.drawable.arrow_down_short)
            true -> painterResource(id = R.drawable.arrow_up_short)
        },
        onClick = {
            showSections.value = !showSections.value
        }
    )
}

@Composable
fun OfferDetailContentView(
    offer: Offer,
    offerAdditionalInfoList: List<String>,
    roUrlSurveyState: SurveyState,
    onTapToShowGallery: (Array<String>, Int) -> Unit,
    onTapCompanyName: () -> Unit,
    onTapOnRoUrlSurveyResponse: suspend (SurveyOption) -> Result<Boolean>,
    onTapOnCard: () -> Unit,
    onTapOnSuperRecruiterCard: () -> Unit,
    onTapOnEstimatedSalaryCard: () -> Unit,
    onTapOnPerksCard: () -> Unit,
    onTapOnHiringProcessCard: () -> Unit,
    onTapOnTravelTime: () -> Unit,
    onRecommendationVote: () -> Unit,
    sections: List<OfferDetailContentType>,
    lastSeenOffersState: LastSeenOffersState,
    onLastSeenOfferViewed: (Offer, Int) -> Unit,
    onTapOffer: (Offer, Int) -> Unit,
    bookmarksIds: StateFlow<List<String>>,
    isConnected: Boolean,
    onTapBookmark: (Offer) -> Unit,
) {
    // The sheet's open flag lives here and is passed to OfferDetailSections; onDismiss is the only
    // place in this view that sets it back to false.
    val showAdditionalInfo = remember { mutableStateOf(false) }
    // The picture list is built once per offer instead of on every recomposition.
    val pictures = remember(offer) { offer.pictures() }
    // The sheet only opens when there is something to show
    val isAdditionalInfoVisible = showAdditionalInfo.value && offerAdditionalInfoList.isNotEmpty()
    BottomSheetView(
        isVisible = isAdditionalInfoVisible,
        onDismiss = { showAdditionalInfo.value = false },
        content = { AdditionalInfoSheetContent(offerAdditionalInfoList) },
    )
    ContentContainer(null) {
        // The arguments are passed by position, so their order must match OfferDetailSections'
        // parameter order exactly; two adjacent callbacks of the same type could be swapped
        // without a compile error.
        OfferDetailSections(
            sections,
            lastSeenOffersState,
            onLastSeenOfferViewed,
            onTapOffer,
            bookmarksIds,
            isConnected,
            onTapBookmark,
            offer,
            onTapCompanyName,
            roUrlSurveyState,
            onTapOnRoUrlSurveyResponse,
            onTapOnCard,
            offerAdditionalInfoList,
            showAdditionalInfo,
            pictures,
            onRecommendationVote,
            onTapToShowGallery,
            onTapOnSuperRecruiterCard,
            onTapOnEstimatedSalaryCard,
            onTapOnPerksCard,
            onTapOnHiringProcessCard,
            onTapOnTravelTime,
        )
    }
}

// region "RoUrl card"
@Composable
fun RoUrlCard(
    roUrlSurveyState: SurveyState,
    onTapOnRoUrlSurveyResponse: suspend (SurveyOption) -> Result<Boolean>,
    onTapOnCard: () -> Unit,
) {
    // The selection and the loading flag are remembered across recompositions; they drive
    // SurveyOptions and change only inside the tap handler below.
    val selectedOption = remember { mutableStateOf<SurveyOption?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    // This scope is tied to the card's composition, so a pending response is cancelled if the card
    // leaves the screen.
    val scope = rememberCoroutineScope()

    when (roUrlSurveyState) {
        is SurveyState.SurveyResponse -> {
            val question = stringResource(R.string.survey_question_main)
            // Each response becomes an option with its resolved label text and its string id;
            // stringResource can be called inside map because map is inline and still runs in the
            // composable.
            val labels = roUrlSurveyState.responses
                .map {
                    SurveyOption(
                        stringResource(it.labelId),
                        it.labelId,
                        null
                    )
                }

            val roUrlSurveyInfo = Survey(
                question,
                0,
                labels,
                null
            )

            SurveyOptions(
                selectedOption.value,
                roUrlSurveyInfo,
                AppColorsLocal.current.secondaryLight,
                isLoading.value,
            ) { option ->
                scope.launch {
                    // Loading is set and the option marked before the callback suspends, so the
                    // tapped answer shows as selected at once.
                    isLoading.value = true
                    selectedOption.value = option
                    // Keep the chosen answer on success, clear it on failure
                    onTapOnRoUrlSurveyResponse(option).fold(
                        onSuccess = {
                            isLoading.value = false
                        },
                        onFailure = {
                            isLoading.value = false
                            selectedOption.value = null
                        }
                    )
                }
            }
        }
        // After a positive answer the card is clickable and forwards the tap to onTapOnCard; the
        // second sentence part is bold and underlined as the visible link.
        SurveyState.SurveyResponseOk -> {
            InformationCard(
                backgroundColor = AppColorsLocal.current.secondaryLight,
                icon = R.drawable.ic_survey_recommend_ok,
                iconTint = AppColorsLocal.current.secondary,
                ctaText = R.string.code_promo_survey_recommend_ok_cta,
                text = buildAnnotatedString {
                    append(stringResource(R.string.code_promo_survey_recommend_ok_1))
                    append(" ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
                        append(stringResource(R.string.code_promo_survey_recommend_ok_2))
                    }
                },
                isClickable = true,
                onClick = { onTapOnCard() },
            )
        }

        // When the answer was negative and similar offers exist, the middle part is styled as the
        // link and the tap goes to the same onTapOnCard.
        SurveyState.SurveyResponseWithSimilarOffers -> {
            InformationCard(
                backgroundColor = AppColorsLocal.current.secondaryLight,
                icon = R.drawable.iconmonstr_bicycle_8,
                iconTint = AppColorsLocal.current.secondary,
                ctaText = R.string.code_promo_survey_no_recommend_cta,
                text = buildAnnotatedString {
                    append(stringResource(R.string.code_promo_survey_no_recommend_1))
                    append(" ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
                        append(stringResource(R.string.code_promo_survey_no_recommend_similar_offers_1))
                    }
                    append(" ")
                    append(stringResource(R.string.code_promo_survey_no_recommend_similar_offers_2))
                },
                isClickable = true,
                onClick = { onTapOnCard() },
            )
        }

        // When there are no similar offers, the card only informs: it is not clickable and has no
        // onClick.
        SurveyState.SurveyResponseWithoutSimilarOffers -> {
            InformationCard(
                backgroundColor = AppColorsLocal.current.secondaryLight,
                icon = R.drawable.iconmonstr_bicycle_8,
                iconTint = AppColorsLocal.current.secondary,
                ctaText = R.string.code_promo_survey_no_recommend_cta,
                text = buildAnnotatedString {
                    append(stringResource(R.string.code_promo_survey_no_recommend_without_similar_offers))
                },
                isClickable = false,
            )
        }

        else -> Unit
    }
}
// endregion
