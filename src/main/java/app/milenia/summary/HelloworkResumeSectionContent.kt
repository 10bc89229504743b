/*
 * Renders one resume section as rounded, bordered cards, chosen by the data state. When the state
 * is NoData, it shows a single prompt card, and both the card click and its edit icon call
 * onAddClick. When the state is Filled, it shows one card per item: the card click and edit icon
 * call onItemSelect, and the delete icon calls onItemDelete, each with the item's id. Any other
 * state, or a Filled state whose list is null or empty, draws nothing. The caller owns the list
 * and handles every callback, so this code keeps no state of its own.
 */
package app.milenia.summary

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.cache.dates.DateFormatter
import app.modifier.clickableOnce
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType

/**
 * The state picks which branch renders, and items is read only in the Filled branch, so items may
 * be null while the state is NoData.
 */
@Composable
fun HelloworkResumeSectionContent(
    state: DataState<*>,
    sectionType: HelloworkResumeSectionType,
    onAddClick: () -> Unit,
    items: ArrayList<HelloworkResumeExperience>?,
    onItemSelect: (Long) -> Unit,
    onItemDelete: (Long) -> Unit,
) {
    // spacingM sets the gap between item cards in the Filled column.
    val spacing = LocalDimensions.current.spacingM
    when (state) {
        is DataState.NoData -> {
            // Only EXPERIENCES and TRAININGS have prompt text; any other section type gets an
            // empty label, while the card and its edit icon still show and still call onAddClick.
            val label = when (sectionType) {
                HelloworkResumeSectionType.EXPERIENCES -> stringResource(R.string.hw_resume_no_section_experiences)
                HelloworkResumeSectionType.TRAININGS -> stringResource(R.string.hw_resume_no_section_trainings)
                else -> ""
            }
            // Border and clip use the same 8 dp shape, and clip comes before the click handler, so
            // the ripple stays inside the rounded corners.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .border(1.dp, AppColorsLocal.current.greyLight, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickableOnce(remember { MutableInteractionSource() }, ripple()) { onAddClick() }
                    .padding(LocalDimensions.current.spacingL, LocalDimensions.current.spacingM),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing2xl),
            ) {
                // weight(1f) gives the label all remaining width, which pushes the icon to the end
                // of the row.
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    style = LocalTypography.current.body,
                )
                // The edit icon does the same as a card click: both call onAddClick.
                IconButton(R.drawable.ic_edit, onAddClick)
            }
        }

        is DataState.Filled -> {
            // A null or empty list makes the Filled branch emit nothing, not even the
            // empty-section prompt.
            items
                ?.takeIf(List<*>::isNotEmpty)
                ?.let { list ->
                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(spacing),
                    ) {
                        // Each item becomes its own card, and a tap on the card selects the item
                        // by id, the same as its edit icon.
                        list.forEach { item ->
                            Row(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .border(1.dp, AppColorsLocal.current.greyLight, RoundedCornerShape(8.dp))
                                    .clip(RoundedCornerShape(8.dp))
                                    .clickableOnce(remember { MutableInteractionSource() }, ripple()) { onItemSelect(item.id) }
                                    .padding(LocalDimensions.current.spacingL, LocalDimensions.current.spacingM),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing2xl),
                            ) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = item.name,
                                        style = LocalTypography.current.title,
                                    )
                                    // A null location is passed as an empty string, so the entry
                                    // format always gets both of its arguments.
                                    Text(
                                        text = stringResource(
                                            R.string.hw_resume_section_entry,
                                            item.structure,
                                            item.location ?: "",
                                        ),
                                        modifier = Modifier.padding(top = LocalDimensions.current.spacingXs),
                                        style = LocalTypography.current.body,
                                    )
                                    // The period reads as the start date, a dash, then the end;
                                    // for an item with no endDate, the end part is the
                                    // job_offer_now text, so the line becomes the formatted start
                                    // followed by " - " and that string.
                                    Text(
                                        text = "${DateFormatter.format(item.startDate)} - ${item.endDate?.let { DateFormatter.format(it) } ?: stringResource(R.string.job_offer_now)}",
                                        color = AppColorsLocal.current.grey,
                                        style = LocalTypography.current.body,
                                    )
                                }
                                IconButton(R.drawable.ic_edit) { onItemSelect(item.id) }
                                // Delete only reports the id; removing the item from items, and so
                                // from this list, is up to the caller.
                                IconButton(R.drawable.ic_delete) { onItemDelete(item.id) }
                            }
                        }
                    }
                }
        }

        else -> {}
    }
}
