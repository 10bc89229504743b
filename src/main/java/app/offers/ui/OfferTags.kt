/*
 * Lays out an offer's tags in a spaced column: a row with location and contract type, the salary
 * range when it has one, then up to count optional contract tags in a wrapping row. The optional
 * tags are first collected as composable lambdas and are drawn only after trimming, so count
 * limits what actually appears. One spacing value spaces both the rows and the tags within them.
 */
package app.offers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.offer.model.SerpOffer
import app.offer.ui.renderSalaryRange
import app.offer.ui.DateRangeTag
import app.offer.ui.DateTag
import app.offer.ui.DurationTag
import app.offer.ui.renderContractShift
import app.offer.ui.renderTelework
import app.tags.drawSelectableTagWithDefaults
import app.vitae.VitaeDefaults
import com.beldevan.android.vitae.components.tags.HWTagStyle
import java.time.LocalDateTime

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OfferTags(
    offer: SerpOffer,
    modifier: Modifier = Modifier,
    count: Int = Int.MAX_VALUE
) {
    val spacing = VitaeDefaults.defaultLocal.current.spacingS
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // Row 1: Location + contract type (always shown)
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalArrangement = Arrangement.spacedBy(spacing)
        ) {
            drawSelectableTagWithDefaults(offer.location, tagStyle = HWTagStyle.S_INFO)
            drawSelectableTagWithDefaults(offer.contractInfo.contractType, tagStyle = HWTagStyle.S_INFO)
        }

        // Salary range, when present
        if (offer.salaryRange.hasRange()) {
            renderSalaryRange(offer.salaryRange)
        }

        // A count of 0 hides every optional tag, and the default Int.MAX_VALUE keeps them all. A
        // negative value makes take throw IllegalArgumentException.
        if (count != 0) {
            // Determine which optional tags will actually render, then limit to `count`
            val optionalTags = buildList<@Composable () -> Unit> {
                val ci = offer.contractInfo
                val hasTelework = ci.telework.hasTelework()
                val hasDuration = ci.durationValue != null && ci.durationUnit != null
                val beginDate = ci.beginDate
                // This is compared with the current time on each composition, so a begin date that
                // has already passed drops the date tag entirely.
                val hasStartFuture = beginDate != null && beginDate.isAfter(LocalDateTime.now())
                val endDate = ci.endDate
                val hasPeriod = hasStartFuture && endDate != null && endDate.isAfter(beginDate)
                val hasShift = ci.shift != null
                val hasPartTime = ci.partTime != null

                if (hasTelework) add { renderTelework(ci.telework) }
                if (hasPartTime) add { drawSelectableTagWithDefaults(ci.partTime.toString(), tagStyle = HWTagStyle.S_PRIMARY) }
                if (hasDuration) add { DurationTag(ci.durationValue!!, ci.durationUnit!!) }
                // The period and the single date are exclusive. For example, a begin date of
                // tomorrow with an end before it gives only the date tag.
                if (hasPeriod) add { DateRangeTag(beginDate!!, endDate!!) }
                else if (hasStartFuture) add { DateTag(beginDate!!) }
                if (hasShift) add { renderContractShift(ci.shift!!) }
            }

            // The add order above sets priority. With count 2 and telework, duration and shift all
            // present, only telework and duration show.
            val visibleTags = optionalTags.take(count)
            // When nothing qualifies, no second row is emitted, so no extra column spacing
            // appears.
            if (visibleTags.isNotEmpty()) {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                ) {
                    visibleTags.forEach { it() }
                }
            }
        }
    }
}
