/*
 * Draws one section of an offer detail screen, chosen by an OfferDetailContentType value.
 * ContentView switches on that type and renders plain text, a titled block, a tappable card, a
 * photo row or a publication line, each with its own padding taken from the current dimension set.
 * The offer and the photo list come in as parameters, and every tap is forwarded to a callback
 * passed in by the caller, so the file keeps no state of its own. SalaryView chooses between an
 * estimated salary and a plain range, and TitledText is the title-over-body layout that several
 * branches share. Three branches send a load tracking event when they enter composition.
 */
package app.offers.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.components.SectionCardView
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.SalaryPeriod
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.offers.detail.OfferDetailContentType
import com.beldevan.android.vitae.components.tags.HWTagStyle
import gallery.GalleryRow
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.offer.model.Offer
import app.tags.drawSelectableTagWithDefaults
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography as AppTypography
import app.vitae.VitaeDefaults
import app.tracking2.Tracking as Tracker

/**
 * Each call renders exactly one section, so the caller is expected to invoke this once per content
 * type it wants on screen. photoUrls is read only by the GALLERY branch, and each callback is used
 * only by the branch that draws its card.
 */
@Composable
fun ContentView(
    offer: Offer,
    type: OfferDetailContentType,
    photoUrls: List<String>,
    onRecommendationVote: () -> Unit,
    onTapToShowGallery: (Array<String>, Int) -> Unit,
    onTapOnSuperRecruiterCard: () -> Unit,
    onTapOnEstimatedSalaryCard: () -> Unit,
    onTapOnPerksCard: () -> Unit,
    onTapOnHiringProcessCard: () -> Unit,
    onTapOnTravelTime: () -> Unit,
) {
    // The dimension set is read once here and shared by every branch, so all sections take their
    // horizontal and bottom spacing from the same source.
    val appDimensions = VitaeDefaults.defaultLocal.current
    // The type alone decides the layout. Apart from the gallery, verbatim and salary checks, a
    // branch draws even when the offer field it shows is empty.
    when (type) {
        OfferDetailContentType.ESTIMATED_SALARY ->
            Box(
                Modifier.padding(
                    start = appDimensions.spacing2xl,
                    end = appDimensions.spacing2xl,
                    bottom = appDimensions.spacingXl
                )
            ) {
                // The card sits inside a Box so the padding applies around the card rather than
                // inside it. The onClick lambda wraps the callback instead of passing it directly,
                // as the later cards do; the effect is the same.
                SectionCardView(
                    backgroundColor = AppColorsLocal.current.primaryLight,
                    icon = painterResource(id = R.drawable.ic_estimated_salary),
                    tint = AppColorsLocal.current.primary,
                    content = { SalaryView(offer) },
                    onClick = { onTapOnEstimatedSalaryCard() },
                )
            }

        OfferDetailContentType.VERBATIM -> {
            // Nothing is drawn for an empty or whitespace-only verbatim, so the padding below is
            // skipped too.
            if (offer.verbatim.isNotBlank()) {
                // Joins the verbatim lines into a single paragraph
                val text = offer.verbatim.lineSequence().map { it.trim() }.joinToString(" ")
                // Each line is trimmed before joining, so "a\n  b " becomes "a b". A blank line in
                // between leaves two spaces, as in "a\n\nb" giving "a  b".
                Text(
                    text = text,
                    style = AppTypography.current.bodyMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = appDimensions.spacing2xl)
                        .padding(bottom = appDimensions.spacingXl)
                )
            }
        }

        // Shows the same description as the job-title branch; only the heading string differs.
        OfferDetailContentType.DESCRIPTION_WITH_MISSION_TITLE -> {
            TitledText(
                title = stringResource(R.string.offer_mission_title),
                subtitle = offer.description,
                Modifier
                    .padding(
                        start = appDimensions.spacing2xl,
                        end = appDimensions.spacing2xl,
                        bottom = appDimensions.spacingXl
                    )
            )
        }

        // Mirrors the mission-title branch with a different heading, so a change to the padding
        // here should be kept in step with it.
        OfferDetailContentType.DESCRIPTION_WITH_JOB_TITLE -> {
            TitledText(
                title = stringResource(R.string.offer_job_title),
                subtitle = offer.description,
                Modifier
                    .padding(
                        start = appDimensions.spacing2xl,
                        end = appDimensions.spacing2xl,
                        bottom = appDimensions.spacingXl
                    )
            )
        }

        // Unlike most sections, this one uses spacing2xl rather than spacingXl for its bottom gap.
        OfferDetailContentType.IS_OFFER_RELEVANT ->
            OfferRecommendationRelevanceView(
                modifier = Modifier
                    .padding(horizontal = appDimensions.spacing2xl)
                    .padding(bottom = appDimensions.spacing2xl),
                onRecommendationVote = onRecommendationVote
            )

        OfferDetailContentType.PROCESS_RECRUTEMENTS -> {
            // A Unit key makes the event fire once each time this branch enters composition, not
            // on every recomposition. If the section leaves the screen's composition and comes
            // back, the event fires again.
            LaunchedEffect(Unit) {
                Tracker.trackEvent(
                    TrackingParam.CTA_LOAD.value,
                    mapOf(TrackingParam.EVENT_INFO.value to "DetailOffre_ProcessRecrutement"),
                    Tracker.defaultTrackers
                )
            }
            // Same padded Box and card pattern as the salary card, with onClick passed straight
            // through.
            Box(
                Modifier.padding(
                    start = appDimensions.spacing2xl,
                    end = appDimensions.spacing2xl,
                    bottom = appDimensions.spacingXl
                )
            ) {
                SectionCardView(
                    backgroundColor = AppColorsLocal.current.informalBlueLightest,
                    icon = painterResource(id = R.drawable.icon_transformation_point),
                    tint = AppColorsLocal.current.informalBlue,
                    content = { HiringProcessCardContent() },
                    onClick = onTapOnHiringProcessCard,
                )
            }
        }

        OfferDetailContentType.TRAVEL_TIME -> {
            // A Column is used here because this section stacks a heading and a card; spacedBy
            // supplies the gap between them, so TitledText below takes no modifier.
            Column(
                modifier = Modifier.padding(
                    start = appDimensions.spacing2xl,
                    end = appDimensions.spacing2xl,
                    bottom = appDimensions.spacingXl
                ),
                verticalArrangement = Arrangement.spacedBy(appDimensions.spacingXl),
            ) {
                // Placed inside the Column, yet it still runs once per entry of this branch into
                // composition, with a wording parameter instead of the event-info key the other
                // two tracked sections use.
                LaunchedEffect(Unit) {
                    Tracker.trackEvent(
                        TrackingParam.CTA_LOAD.value,
                        mapOf(TrackingParam.WORDING.value to "calcul_trajet"),
                        Tracker.defaultTrackers
                    )
                }
                TitledText(
                    title = stringResource(R.string.offer_travel_time),
                    subtitle = stringResource(R.string.offer_travel_time_content)
                )
                // This is the only card in the file given an end arrow icon.
                SectionCardView(
                    icon = painterResource(id = R.drawable.iconmonstr_bicycle_2),
                    tint = AppColorsLocal.current.primary,
                    backgroundColor = AppColorsLocal.current.primaryLight,
                    endIcon = R.drawable.arrow_right_short,
                    content = { TravelTimeCardContent() },
                    onClick = onTapOnTravelTime,
                )
            }
        }

        OfferDetailContentType.PROFILE -> {
            TitledText(
                title = stringResource(R.string.recruiter_profile),
                subtitle = offer.profile,
                Modifier
                    .padding(
                        start = appDimensions.spacing2xl,
                        end = appDimensions.spacing2xl,
                        bottom = appDimensions.spacingXl
                    )
            )
        }

        OfferDetailContentType.PERKS -> {
            // The tracking effect sits inside the Box, ahead of the card; its position does not
            // change when it runs, only that it is tied to this branch.
            Box(
                Modifier.padding(
                    start = appDimensions.spacing2xl,
                    end = appDimensions.spacing2xl,
                    bottom = appDimensions.spacingXl
                )
            ) {
                LaunchedEffect(Unit) {
                    Tracker.trackEvent(
                        TrackingParam.CTA_LOAD.value,
                        mapOf(TrackingParam.EVENT_INFO.value to "DetailOffre_Avantages"),
                        Tracker.defaultTrackers
                    )
                }
                SectionCardView(
                    backgroundColor = AppColorsLocal.current.informalEditorialLight,
                    icon = painterResource(id = R.drawable.iconmonstr_bicycle_8),
                    tint = AppColorsLocal.current.informalEditorial,
                    content = { PerksCardContent() },
                    onClick = onTapOnPerksCard,
                )
            }
        }

        OfferDetailContentType.COMPLEMENTARY_INFO -> {
            // The body text here comes from butAlsoSalary, shown under the additional-info
            // heading.
            TitledText(
                title = stringResource(R.string.offer_additional_info),
                subtitle = offer.butAlsoSalary,
                Modifier
                    .padding(
                        start = appDimensions.spacing2xl,
                        end = appDimensions.spacing2xl,
                        bottom = appDimensions.spacingXl
                    )
            )
        }

        OfferDetailContentType.WELCOME -> {
            val restrictionZone = offer.restrictionZone
            val postalCode = offer.postalCode
            // The condition is negated: a false restrictionZone picks the string that takes the
            // postal code as its argument, and a true one picks the string with no argument.
            val text = if (!restrictionZone) {
                stringResource(R.string.zone_discrimination_analyze, postalCode)
            } else {
                stringResource(R.string.zone_discrimination_conform)
            }
            // Uses spacingM below, a smaller gap than the spacingXl most text sections use.
            Text(
                text = text,
                style = AppTypography.current.bodyStrong,
                modifier = Modifier
                    .padding(
                        start = appDimensions.spacing2xl,
                        end = appDimensions.spacing2xl,
                        bottom = appDimensions.spacingM
                    )
            )
        }

        // The bottom gap is spacingL, between the spacingM and spacingXl used elsewhere.
        OfferDetailContentType.SUPER_RECRUITER -> Box(
            Modifier.padding(
                start = appDimensions.spacing2xl,
                end = appDimensions.spacing2xl,
                bottom = appDimensions.spacingL
            )
        ) {
            SectionCardView(
                backgroundColor = AppColorsLocal.current.informalGreenLight,
                icon = painterResource(id = R.drawable.iconmonstr_briefcase_thin),
                tint = AppColorsLocal.current.informalGreen,
                content = { SuperRecruiterCardContent() },
                onClick = { onTapOnSuperRecruiterCard() },
            )
        }

        // The company description is drawn as it is, with no blank check, in the smaller bodySmall
        // style.
        OfferDetailContentType.COMPANY_DESCRIPTION ->
            Text(
                text = offer.companyDescription,
                style = AppTypography.current.bodySmall,
                modifier = Modifier
                    .padding(
                        start = appDimensions.spacing2xl,
                        end = appDimensions.spacing2xl,
                        bottom = appDimensions.spacingXl
                    )
            )

        OfferDetailContentType.GALLERY ->
            if (photoUrls.isNotEmpty()) {
                // The row receives a List copy. A tap converts photoUrls to a new array each time
                // and passes it with the tapped index, so the gallery opens at that photo.
                GalleryRow(
                    items = photoUrls.toList(),
                    onClick = { index: Int ->
                        onTapToShowGallery(photoUrls.toTypedArray(), index)
                    }
                )
                // GalleryRow is given no padding here, so this Spacer provides the gap beneath it.
                Spacer(modifier = Modifier.height(appDimensions.spacingXl))
            }

        OfferDetailContentType.PUBLISHED_DATE -> {
            Text(
                text = stringResource(
                    R.string.publication_date,
                    DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.FRENCH).format(offer.publishDate),
                    offer.publisher
                ),
                color = AppColorsLocal.current.grey,
                style = AppTypography.current.label,
                modifier = Modifier
                    .padding(horizontal = appDimensions.spacing2xl)
            )
        }
    }
}

@Composable
fun SalaryView(offer: Offer) {
    val estimatedSalary = offer.estimatedSalary
    val salary = offer.salaryRange
    Column(verticalArrangement = Arrangement.spacedBy(VitaeDefaults.defaultLocal.current.spacingXs)) {
        when {
            // An estimated salary takes precedence; the plain range is used only when this check
            // fails.
            estimatedSalary.hasAnySalary() -> {
                Text(
                    text = stringResource(R.string.salary),
                    style = AppTypography.current.caption,
                )
                // Cases are tried in order. A CDD contract with a monthly median shows the monthly
                // range, and an Intérim contract with an hourly median shows the hourly one. Any
                // other case falls back to the yearly range, so a CDD offer with no monthly median
                // but a yearly one shows the yearly figure.
                val salaryText = when {
                    offer.contract == "CDD" && estimatedSalary.monthlySalary.hasPercent50 -> stringResource(
                        R.string.salary_filter,
                        estimatedSalary.monthlySalary.formatRange(SalaryPeriod.MONTH)
                    )

                    offer.contract == "Intérim" && estimatedSalary.hourlySalary.hasPercent50 -> stringResource(
                        R.string.salary_filter_hourly,
                        estimatedSalary.hourlySalary.formatRange(SalaryPeriod.HOUR)
                    )

                    estimatedSalary.yearlySalary.hasPercent50 -> stringResource(
                        R.string.salary_filter_estimated,
                        estimatedSalary.yearlySalary.formatRange(SalaryPeriod.YEAR)
                    )

                    else -> ""
                }

                // The tag is still drawn when salaryText ends up empty, so it can appear with no
                // text.
                drawSelectableTagWithDefaults(
                    salaryText,
                    tagStyle = HWTagStyle.S_SALARY
                )
            }

            salary.hasRange() -> {
                Text(
                    text = stringResource(R.string.salary),
                    style = AppTypography.current.caption,
                )


                // Keeps only what comes before the first comma in each bound's string form: if min
                // printed as 32,5 the tag would show 32. A string with no comma is kept whole.
                val low = salary.min.toString().split(",")[0]
                val high = salary.max.toString().split(",")[0]

                // Both bounds go into the same salary_filter string used for the monthly CDD case,
                // joined as "low - high".
                drawSelectableTagWithDefaults(
                    stringResource(R.string.salary_filter, "$low - $high"),
                    tagStyle = HWTagStyle.S_SALARY
                )
            }
        }
    }
}

// region "Title"
@Composable
fun TitledText(title: String, subtitle: String, modifier: Modifier = Modifier) {
    // The caller's modifier applies to the whole block. The title is drawn in bodyStrong with a
    // spacingM gap beneath it, and the body is drawn in bodySmall, both in the theme's text
    // colour.
    Column(modifier) {
        Text(
            text = title,
            color = AppColorsLocal.current.text,
            style = AppTypography.current.bodyStrong,
            modifier = Modifier
                .padding(bottom = VitaeDefaults.defaultLocal.current.spacingM)
        )
        Text(
            text = subtitle,
            color = AppColorsLocal.current.text,
            style = AppTypography.current.bodySmall
        )
    }
}
// endregion
