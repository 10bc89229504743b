/*
 * Lays out a company's augmented detail page as one vertical column of optional sections:
 * criteria, a who-we-are list, tagline, summary and objective text, networks, a two-offer preview,
 * media, perks and hiring processes. Each section is emitted only when the company data behind it
 * is present, so a sparse company yields a short column. Most tap callbacks pass straight down to
 * their sections. Offer taps also receive the preview list, and the see-all tap runs
 * CompanyDetailOffersPreviewCoroutine on the composition's scope against the caller's pager and
 * list states. Derived values are remembered, keyed on company or the previews, so they are
 * rebuilt only when those inputs change.
 */
package app.company.augmented

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.ComposeHelpers
import app.company.media2.Company
import app.company.offers.CompanyOffersState
import app.companydetail.NetworkList
import app.companydetail.companyNetworks
import app.offer.model.SerpOffer
import app.tracking2.Tracking
import app.ui.util.AppUiHelper
import app.ui2.CriteriaSection
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import kotlinx.coroutines.launch

@Composable
fun CompanyDetailAugmentedPresentationView(
    pagerState: PagerState,
    listState: LazyListState,
    company: Company,
    list: ArrayList<*>?,
    offersState: CompanyOffersState.Success,
    onTapOffer: (SerpOffer, List<SerpOffer>) -> Unit,
    onTapNetwork: (String) -> Unit,
    onTapImage: (Int) -> Unit,
    onTapSeePerks: () -> Unit,
    onTapSeeHiringProcesses: () -> Unit,
    onTapOnVideo: (String) -> Unit,
    modifier: Modifier,
) {
    // The scope is bound to this composable's composition, so a see-all animation launched from it
    // is cancelled if the view leaves composition; only the see-all callback uses it.
    val scope = rememberCoroutineScope()

    // getOrNull keeps a short offer list from throwing: with one offer, preview2 is null,
    // offersPreview has size 1 and the preview section is skipped.
    val preview1 = offersState.offers.getOrNull(0)
    val preview2 = offersState.offers.getOrNull(1)
    // Only the offers that exist; the preview needs both of them
    val offersPreview = remember(preview1, preview2) { listOfNotNull(preview1, preview2) }

    Column(modifier = modifier) {
        // The screen constant and the company id as a string are passed each time this Column's
        // content composes.
        Tracking.logScreenViewComposable(TrackingScreen.COMPANY_DETAIL_AUGMENTED_CONTENT_PRESENTATION, company.id.toString())

        // CRITERIA
        if (company.hasCriteria) {
            // Criteria render only when the company reports hasCriteria, followed by an xLarge
            // gap.
            CriteriaSection(criteriaList = company.criteria, modifier = Modifier.padding(horizontal = LocalDimensions.current.large))
            Spacer(Modifier.height(LocalDimensions.current.xLarge))
        }

        // WHO WE ARE
        if (company.presentationFieldsCount() >= 3) {
            // textColor holds the section title text, not a colour.
            val textColor = ComposeHelpers.stringResource(R.string.META_company_who_we_are_title)

            Text(text = textColor, style = LocalTypography.current.headline, modifier = Modifier.padding(horizontal = LocalDimensions.current.large))
            Spacer(Modifier.height(LocalDimensions.current.medium))

            // Items are added in a fixed order (commitment, benefits, requirements, telework,
            // additional info, active jobs, interviewed people), and each is skipped when its text
            // is blank or its count is zero, so the list can hold anywhere from zero to seven
            // entries.
            val listItems = buildList {
                if (company.commitment.isNotBlank()) {
                    add(
                        CompanyDetailAugmentedWhoAreWeItemState(
                            description = company.commitment,
                            drawableResId = R.drawable.ic_graphiccompanydetail_more_preview_24,
                            titleResId = R.string.META_company_who_we_are_engage_us
                        )
                    )
                }
                if (company.benefits.isNotBlank()) {
                    add(
                        CompanyDetailAugmentedWhoAreWeItemState(
                            description = company.benefits,
                            drawableResId = R.drawable.ic_graphiccompanydetail_custom_24,
                            titleResId = R.string.META_company_who_we_are_benefits
                        )
                    )
                }
                if (company.requirements.isNotBlank()) {
                    add(
                        CompanyDetailAugmentedWhoAreWeItemState(
                            description = company.requirements,
                            drawableResId = R.drawable.ic_graphiccompanydetail_more_comment_24,
                            titleResId = R.string.META_company_who_we_are_requirements
                        )
                    )
                }
                // The day count is substituted into the days-per-year string; a company with 0
                // days gets no telework row.
                if (company.teleworkDaysPerYear != 0) {
                    add(
                        CompanyDetailAugmentedWhoAreWeItemState(
                            description = ComposeHelpers.formatStringResource(R.string.META_common_days_per_year, company.teleworkDaysPerYear),
                            drawableResId = R.drawable.ic_graphiccompanydetail_telework_24,
                            titleResId = R.string.META_common_telework
                        )
                    )
                }
                if (company.additionalInfo.isNotBlank()) {
                    add(
                        CompanyDetailAugmentedWhoAreWeItemState(
                            description = company.additionalInfo,
                            drawableResId = R.drawable.ic_graphiccompanydetail_richtext_24,
                            titleResId = R.string.META_common_additionalWork
                        )
                    )
                }
                // The count is used twice: once to pick the plural form and once as the format
                // argument, so 3 active jobs selects the form for 3 and prints 3.
                if (company.activeJobsCount != 0) {
                    add(
                        CompanyDetailAugmentedWhoAreWeItemState(
                            description = ComposeHelpers.formatPluralString(R.plurals.META_company_active_jobs_count, company.activeJobsCount, company.activeJobsCount),
                            drawableResId = R.drawable.ic_graphiccompanydetail_add_24,
                            titleResId = R.string.META_common_jobOffers
                        )
                    )
                }
                // Both counts must be non-zero; with 4 interviewed and 10 candidates, both numbers
                // are passed in that order to the fraction string.
                if (company.interviewedCount != 0 && company.candidatesCount != 0) {
                    add(
                        CompanyDetailAugmentedWhoAreWeItemState(
                            description = ComposeHelpers.formatStringResource(R.string.META_common_people_interviewed_fraction, company.interviewedCount, company.candidatesCount),
                            drawableResId = R.drawable.ic_graphiccompanydetail_people_24,
                            titleResId = R.string.META_common_hiringProcess_interviewed_people
                        )
                    )
                }
            }

            // The copy is kept across recompositions until company changes, so OffersSection keeps
            // receiving the same list instance while listItems is rebuilt on each pass.
            val fieldsPair = remember(company) { listItems.toList() }
            OffersSection(fieldsPair)
            Spacer(Modifier.height(LocalDimensions.current.xxLarge))
        }

        // The tagline's blankness is computed once and reused both for the section condition and
        // for its own row.
        val tagline = company.tagline
        val isTaglineBlank = tagline.isBlank()
        val objective = company.objective
        val summary = company.summary

        // The heading appears if any one of tagline, summary or objective has text; the rows below
        // then render in that order, each only when non-blank.
        if (!isTaglineBlank || summary.isNotBlank() || objective.isNotBlank()) {
            val labelText = ComposeHelpers.stringResource(R.string.META_company_super_objective_who_are_we)
            val titleStyle = AppUiHelper.currentShapes().title
            Text(text = labelText, style = titleStyle, modifier = Modifier.padding(horizontal = AppUiHelper.currentDimensions().large))
            Spacer(Modifier.height(AppUiHelper.currentDimensions().medium))

            if (!isTaglineBlank) {
                // The tagline is wrapped in quote marks with padding spaces, so "We build" becomes
                // " We build  " between the quotes.
                val combinedText = "\" $tagline  \""
                val quoteStyle = AppUiHelper.currentShapes().quote
                Text(text = combinedText, style = quoteStyle, modifier = Modifier.padding(horizontal = AppUiHelper.currentDimensions().large))
                Spacer(Modifier.height(AppUiHelper.currentDimensions().large))
            }
            if (summary.isNotBlank()) {
                val bodyStyle = AppUiHelper.currentShapes().body
                Text(text = summary, style = bodyStyle, modifier = Modifier.padding(horizontal = AppUiHelper.currentDimensions().large))
                Spacer(Modifier.height(AppUiHelper.currentDimensions().large))
            }
            if (objective.isNotBlank()) {
                // The objective is not shown raw; it is substituted as the argument of the
                // common_filtered_by string.
                val formattedObjective = ComposeHelpers.formatStringResource(R.string.common_filtered_by, objective)
                val bodyStyle = AppUiHelper.currentShapes().body
                Text(text = formattedObjective, style = bodyStyle, modifier = Modifier.padding(horizontal = AppUiHelper.currentDimensions().large))
                Spacer(Modifier.height(AppUiHelper.currentDimensions().large))
            }
        }

        // NETWORKS
        val networks = companyNetworks(company)
        // The network list and its 20.dp gap appear only when companyNetworks returns at least one
        // entry.
        if (networks.isNotEmpty()) {
            NetworkList(companyNetworks(company), onTapNetwork, Modifier.padding(horizontal = LocalDimensions.current.small))
            Spacer(Modifier.height(20.dp))
        }

        // PREVIEW OFFERS
        if (offersPreview.size >= 2) {
            // This block runs only when both preview offers exist, so first() and index 1 are
            // always present here and the getOrNull(1) calls below never yield null.
            val companyName = company.name
            // The preview state flattens title, contract type, location, salary range and telework
            // for both offers, plus totalHits and the company name, and is rebuilt only when one
            // of those keys changes.
            val newOffersPreview = remember(offersPreview, offersState.totalHits, companyName) {
                CompanyDetailOffersPreviewState(
                    offersPreview.first().title,
                    offersPreview.first().contractInfo.contractType,
                    offersPreview.first().location,
                    offersPreview.first().salaryRange,
                    offersPreview.first().contractInfo.telework,
                    offersPreview.getOrNull(1)?.title,
                    offersPreview.getOrNull(1)?.contractInfo?.contractType,
                    offersPreview.getOrNull(1)?.location,
                    offersPreview.getOrNull(1)?.salaryRange,
                    offersPreview.getOrNull(1)?.contractInfo?.telework,
                    offersState.totalHits, companyName)
            }

            // Each tap lambda passes the tapped offer together with the whole two-offer list, and
            // is recreated only when the list or the caller's callback changes.
            val onTapFirstOffer: () -> Unit = remember(offersPreview, onTapOffer) {
                { onTapOffer(offersPreview[0], offersPreview) }
            }
            val onTapSecondOffer: () -> Unit = remember(offersPreview, onTapOffer) {
                { onTapOffer(offersPreview[1], offersPreview) }
            }
            // The see-all tap does not call back to the caller; it launches the coroutine that
            // drives the shared pager and list states.
            val onTapSeeAllOffers: () -> Unit = remember(scope, listState, pagerState, company) {
                {
                    scope.launch {
                        CompanyDetailOffersPreviewCoroutine(pagerState, listState)
                    }
                }
            }

            CompanyDetailOffersPreview(
                newOffersPreview,
                CompanyDetailOffersPreviewEvents(onTapFirstOffer, onTapSecondOffer, onTapSeeAllOffers),
                Modifier.padding(horizontal = LocalDimensions.current.large)
            )
            Spacer(Modifier.height(LocalDimensions.current.xLarge))
        }

        // MEDIA
        val fieldsPairWwa = remember(company) { company.images() }
        // Null video entries are dropped once per company, so later indexing and emptiness checks
        // see only real entries.
        val descriptions = remember(company) { company.videos().filterNotNull() }
        // Index 6 of the filtered videos is taken, or null when there are fewer than seven; this
        // value is passed to the hiring processes section, not to media.
        val whatWeDoDescription = remember(descriptions) { descriptions.getOrNull(6) }
        val labels = company.labels

        // Media shows when there is at least one image or at least one non-null video.
        if (fieldsPairWwa.isNotEmpty() || descriptions.isNotEmpty()) {
            val imagesFiltered = company.images()
            // The wrapper forwards the tapped image index unchanged and is remembered per
            // onTapImage, so its identity holds across recompositions.
            val onImageClick = remember(onTapImage) { { index: Int -> onTapImage(index) } }
            // The list argument from the caller is passed through untouched, alongside the
            // company's labels and the video tap callback.
            CompanyMediaSection(
                imagesFiltered,
                descriptions,
                list,
                labels,
                onImageClick,
                onTapOnVideo,
            )
            Spacer(Modifier.height(LocalDimensions.current.xxxLarge))
        }

        // PERKS
        val perks = company.perks
        if (perks.isNotEmpty()) {
            // The section title comes from labels.perksTitle, falling back to a string resource
            // when that is null.
            PerksSection(labels.perksTitle ?: ComposeHelpers.stringResource(R.string.META_company_who_we_are_planification_assume), perks, onTapSeePerks)
            Spacer(Modifier.height(LocalDimensions.current.xxxLarge))
        }

        // HIRING PROCESS
        val hiringProcesses = company.hiringProcesses
        if (hiringProcesses.isNotEmpty()) {
            // Hiring processes close the column with no trailing spacer, receiving the sixth-index
            // video value, which may be null.
            HiringProcessesSection(ComposeHelpers.stringResource(R.string.META_common_hiringProcess), whatWeDoDescription, hiringProcesses, onTapSeeHiringProcesses)
        }
    }
}
