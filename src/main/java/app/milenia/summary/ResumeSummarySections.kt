/*
 * Builds the heading and paragraph of a resume summary from the states of the info, experience and
 * trainings sections. One when expression picks the title string from the combination of Empty,
 * Filled and NoData states. A second, separate when picks the paragraph text, adding clickable
 * phrases through AnnotatedLinks whose callbacks report a HelloworkResumeSectionType to
 * onLinkClicked. Both are worked out again on every recomposition from the three parameters alone,
 * and nothing is stored between passes.
 */
package app.milenia.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.analytics.ui.AnnotatedLinks
import app.vitae.LocalTypography
import app.vitae.LocalDimensions as LocalVitaeDimensions
import candidate.MyCalreZo as CalreZo
import com.beldevan.android.R
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType
import resume.model.ResumeExperiences
import resume.model.ResumeTrainings

/**
 * Only the kind of each DataState is checked, never the data it holds, so two Filled states with
 * different contents render identically. In the shown code onLinkClicked is never called during
 * composition, only from the lambdas handed to AnnotatedLinks, so it runs when a link callback
 * fires.
 */
@Composable
internal fun renderResumeSections(
    infoSectionState: DataState<CalreZo>,
    experienceSectionState: DataState<ResumeExperiences>,
    trainingsSectionState: DataState<ResumeTrainings>,
    onLinkClicked: (HelloworkResumeSectionType) -> Unit
) {

    // Stacks the title above the paragraph at full width, aligned to the start edge, with the
    // theme's small spacing taken from LocalVitaeDimensions between the two texts.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.spacingS),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title reflects how complete the three sections are.
        val titleRes = when {
            // No triple appears in more than one group, so the order of these branches does not
            // change the outcome. For example, info Filled, experiences NoData and trainings Empty
            // lands in the progress group, not the started group, because every accepted
            // combination is listed explicitly.
            infoSectionState is DataState.Empty &&
                    experienceSectionState is DataState.Empty &&
                    trainingsSectionState is DataState.Empty -> R.string.mileNiaSummaryEmptyResumeTitle

            (infoSectionState is DataState.Filled &&
                    experienceSectionState is DataState.Empty &&
                    trainingsSectionState is DataState.Empty) ||
                    (infoSectionState is DataState.Empty &&
                            experienceSectionState is DataState.Filled &&
                            trainingsSectionState is DataState.Empty) ||
                    (infoSectionState is DataState.Empty &&
                            experienceSectionState is DataState.Empty &&
                            trainingsSectionState is DataState.Filled) ||
                    (infoSectionState is DataState.Empty &&
                            experienceSectionState is DataState.NoData &&
                            trainingsSectionState is DataState.Empty) ||
                    (infoSectionState is DataState.Empty &&
                            experienceSectionState is DataState.Empty &&
                            trainingsSectionState is DataState.NoData) -> R.string.mileNiaSummaryStartedTitle

            (infoSectionState is DataState.Empty &&
                    experienceSectionState is DataState.NoData &&
                    trainingsSectionState is DataState.Filled) ||
                    (infoSectionState is DataState.Empty &&
                            experienceSectionState is DataState.Filled &&
                            trainingsSectionState is DataState.NoData) ||
                    (infoSectionState is DataState.Empty &&
                            experienceSectionState is DataState.Filled &&
                            trainingsSectionState is DataState.Filled) ||
                    (infoSectionState is DataState.Filled &&
                            experienceSectionState is DataState.NoData &&
                            trainingsSectionState is DataState.Empty) ||
                    (infoSectionState is DataState.Filled &&
                            experienceSectionState is DataState.Empty &&
                            trainingsSectionState is DataState.NoData) -> R.string.mileNiaSummaryProgressTitle

            (infoSectionState is DataState.Filled &&
                    experienceSectionState is DataState.NoData &&
                    trainingsSectionState is DataState.Filled) ||
                    (infoSectionState is DataState.Filled &&
                            experienceSectionState is DataState.Filled &&
                            trainingsSectionState is DataState.NoData) ||
                    (infoSectionState is DataState.Filled &&
                            experienceSectionState is DataState.Empty &&
                            trainingsSectionState is DataState.Filled) ||
                    (infoSectionState is DataState.Filled &&
                            experienceSectionState is DataState.Filled &&
                            trainingsSectionState is DataState.Empty) -> R.string.mileNiaSummaryAlmostDoneTitle

            else -> R.string.mileNiaSummaryDefaultTitle
        }
        // Any combination not listed above falls to the default title. This includes all three
        // Filled, info Empty with NoData in both other sections, info Filled with NoData in both,
        // and any state other than Empty, Filled or NoData.
        val title = stringResource(id = titleRes)

        // Unlike the title, this when has no else branch. An unlisted combination, such as info
        // Empty with experiences and trainings both NoData, appends nothing, so the second Text
        // shows an empty string under the default title.
        val paragraphText = buildAnnotatedString {
            when {
                // Every link built below opens a section whose state is Empty. Filled and NoData
                // sections are only mentioned in the surrounding text, and the INFO link appears
                // whenever info is Empty.
                infoSectionState is DataState.Empty &&
                        experienceSectionState is DataState.Empty &&
                        trainingsSectionState is DataState.Empty -> {
                    // With all three sections empty, only the info section is linked, steering the
                    // user there first.
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryEmptyResumeText),
                        stringResource(R.string.mileNiaSummaryEmptyResumeLink) to {
                            onLinkClicked(HelloworkResumeSectionType.INFO)
                        }
                    )
                }
                // Once info is filled, each of the two empty sections gets its own link,
                // experiences first and then trainings, each reporting its own section type.
                infoSectionState is DataState.Filled &&
                        experienceSectionState is DataState.Empty &&
                        trainingsSectionState is DataState.Empty -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryExperienceAndTrainingEmptyText),
                        stringResource(R.string.mileNiaSummaryExperienceLink) to {
                            onLinkClicked(HelloworkResumeSectionType.EXPERIENCES)
                        },
                        stringResource(R.string.mileNiaSummaryTrainingLink) to {
                            onLinkClicked(HelloworkResumeSectionType.TRAININGS)
                        }
                    )
                }
                // Trainings is also Empty here, but only INFO is linked, so the missing trainings
                // are mentioned in the text alone.
                infoSectionState is DataState.Empty &&
                        experienceSectionState is DataState.Filled &&
                        trainingsSectionState is DataState.Empty -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryInfoAndTrainingEmptyText),
                        stringResource(R.string.mileNiaSummaryInfoLink) to {
                            onLinkClicked(HelloworkResumeSectionType.INFO)
                        }
                    )
                }
                // Mirrors the previous branch: experiences is also Empty, yet only the INFO link
                // is offered.
                infoSectionState is DataState.Empty &&
                        experienceSectionState is DataState.Empty &&
                        trainingsSectionState is DataState.Filled -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryInfoAndExperienceEmptyText),
                        stringResource(R.string.mileNiaSummaryInfoLink) to {
                            onLinkClicked(HelloworkResumeSectionType.INFO)
                        }
                    )
                }
                // Worked case: info Empty, experiences NoData and trainings Filled gives the
                // progress title and a single complete-info link whose tap calls onLinkClicked
                // with INFO.
                infoSectionState is DataState.Empty &&
                        experienceSectionState is DataState.NoData &&
                        trainingsSectionState is DataState.Filled -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryInfoEmptyNoExperienceText),
                        stringResource(R.string.mileNiaSummaryCompleteInfoLink) to {
                            onLinkClicked(HelloworkResumeSectionType.INFO)
                        }
                    )
                }
                // Same shape as the previous branch with the NoData and Filled roles of
                // experiences and trainings swapped, so the text resource differs but the link
                // still targets INFO.
                infoSectionState is DataState.Empty &&
                        experienceSectionState is DataState.Filled &&
                        trainingsSectionState is DataState.NoData -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryInfoEmptyNoTrainingText),
                        stringResource(R.string.mileNiaSummaryCompleteInfoLink) to {
                            onLinkClicked(HelloworkResumeSectionType.INFO)
                        }
                    )
                }
                // Both content sections are Filled and only info is missing; this pairs with the
                // progress title chosen above.
                infoSectionState is DataState.Empty &&
                        experienceSectionState is DataState.Filled &&
                        trainingsSectionState is DataState.Filled -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryInfoEmptyText),
                        stringResource(R.string.mileNiaSummaryCompleteInfoLink) to {
                            onLinkClicked(HelloworkResumeSectionType.INFO)
                        }
                    )
                }
                // Experiences is NoData, so it gets no link, while the two Empty sections, info
                // and trainings, each get one.
                infoSectionState is DataState.Empty &&
                        experienceSectionState is DataState.NoData &&
                        trainingsSectionState is DataState.Empty -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryInfoAndTrainingEmptyNoExperienceText),
                        stringResource(R.string.mileNiaSummaryInfoLink) to {
                            onLinkClicked(HelloworkResumeSectionType.INFO)
                        },
                        stringResource(R.string.mileNiaSummaryTrainingLink) to {
                            onLinkClicked(HelloworkResumeSectionType.TRAININGS)
                        }
                    )
                }
                // Counterpart of the previous branch with trainings as NoData, so the links go to
                // INFO and EXPERIENCES instead.
                infoSectionState is DataState.Empty &&
                        experienceSectionState is DataState.Empty &&
                        trainingsSectionState is DataState.NoData -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryInfoAndExperienceEmptyNoTrainingText),
                        stringResource(R.string.mileNiaSummaryInfoLink) to {
                            onLinkClicked(HelloworkResumeSectionType.INFO)
                        },
                        stringResource(R.string.mileNiaSummaryExperienceLink) to {
                            onLinkClicked(HelloworkResumeSectionType.EXPERIENCES)
                        }
                    )
                }
                // The link label here comes from an AddTrainingSectionText resource rather than a
                // Link resource, but it is wired to TRAININGS the same way.
                infoSectionState is DataState.Filled &&
                        experienceSectionState is DataState.NoData &&
                        trainingsSectionState is DataState.Empty -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryTrainingEmptyNoExperienceText),
                        stringResource(R.string.mileNiaSummaryAddTrainingSectionText) to {
                            onLinkClicked(HelloworkResumeSectionType.TRAININGS)
                        }
                    )
                }
                // Counterpart of the previous branch: trainings is NoData, so the only link goes
                // to the empty experiences section.
                infoSectionState is DataState.Filled &&
                        experienceSectionState is DataState.Empty &&
                        trainingsSectionState is DataState.NoData -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryExperienceEmptyNoTrainingText),
                        stringResource(R.string.mileNiaSummaryAddExperienceText) to {
                            onLinkClicked(HelloworkResumeSectionType.EXPERIENCES)
                        }
                    )
                }
                // No section is Empty in this case, so plain text is appended with no link. The
                // same holds for the next branch and the fully filled case at the end.
                infoSectionState is DataState.Filled &&
                        experienceSectionState is DataState.NoData &&
                        trainingsSectionState is DataState.Filled -> {
                    append(stringResource(R.string.mileNiaSummaryNoExperienceText))
                }
                // Info and experiences Filled with trainings NoData; this matches the almost-done
                // title and offers nothing to click.
                infoSectionState is DataState.Filled &&
                        experienceSectionState is DataState.Filled &&
                        trainingsSectionState is DataState.NoData -> {
                    append(stringResource(R.string.mileNiaSummaryNoTrainingText))
                }
                // Only experiences remains Empty, so the single link reports EXPERIENCES; the
                // title for this triple is the almost-done one.
                infoSectionState is DataState.Filled &&
                        experienceSectionState is DataState.Empty &&
                        trainingsSectionState is DataState.Filled -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryExperienceEmptyText),
                        stringResource(R.string.mileNiaSummaryAddExperienceLink) to {
                            onLinkClicked(HelloworkResumeSectionType.EXPERIENCES)
                        }
                    )
                }
                // Only trainings remains Empty, so the single link reports TRAININGS, again under
                // the almost-done title.
                infoSectionState is DataState.Filled &&
                        experienceSectionState is DataState.Filled &&
                        trainingsSectionState is DataState.Empty -> {
                    AnnotatedLinks(
                        stringResource(R.string.mileNiaSummaryTrainingEmptyText),
                        stringResource(R.string.mileNiaSummaryAddTrainingLink) to {
                            onLinkClicked(HelloworkResumeSectionType.TRAININGS)
                        }
                    )
                }
                // With all three Filled, the paragraph shows the FullResumeTitle string, while the
                // title above comes from the default branch because no title group lists this
                // triple.
                infoSectionState is DataState.Filled &&
                        experienceSectionState is DataState.Filled &&
                        trainingsSectionState is DataState.Filled -> {
                    append(stringResource(R.string.mileNiaSummaryFullResumeTitle))
                }
            }
        }
        // Style comes from LocalTypography, so the title follows whatever typography the
        // surrounding composition provides for that local.
        Text(
            text = title,
            style = LocalTypography.current.title,
        )
        // paragraphText is an AnnotatedString, so any link annotations added by AnnotatedLinks
        // reach this Text. In the cases where nothing was appended, it renders as empty.
        Text(
            text = paragraphText,
            style = LocalTypography.current.body,
        )
    }
}
