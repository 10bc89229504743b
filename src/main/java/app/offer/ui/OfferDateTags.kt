package app.offer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.tags.drawSelectableTagWithDefaults
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.ContractDurationUnit
import com.beldevan.android.vitae.components.tags.HWTagStyle
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

private val dayFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/** The contract's length, e.g. "⏳ 6 month(s)". */
@Composable
fun DurationTag(value: Int, unit: ContractDurationUnit) {
    drawSelectableTagWithDefaults("⏳ $value ${unit.name.lowercase()}${if (value > 1) "s" else ""}", tagStyle = HWTagStyle.S_PRIMARY)
}

/** The contract's start date. */
@Composable
fun DateTag(start: LocalDateTime) {
    drawSelectableTagWithDefaults("📅 " + start.format(dayFormatter), tagStyle = HWTagStyle.S_PRIMARY)
}

/** The contract's start and end dates. */
@Composable
fun DateRangeTag(start: LocalDateTime, end: LocalDateTime) {
    drawSelectableTagWithDefaults("📅 " + start.format(dayFormatter) + " - " + end.format(dayFormatter), tagStyle = HWTagStyle.S_PRIMARY)
}

/** How long ago the offer was published: hours within a day, "last few days" within a week, else the date. */
@Composable
fun PublishDateTag(publishDate: LocalDateTime) {
    val now = LocalDateTime.now()
    val hours = ChronoUnit.HOURS.between(publishDate, now)
    val text = when {
        hours < 24 -> stringResource(R.string.last_hours, maxOf(hours, 1L).toString())
        ChronoUnit.DAYS.between(publishDate, now) < 7 -> stringResource(R.string.d_lastdays)
        else -> stringResource(R.string.former_days, publishDate.format(dayFormatter))
    }
    drawSelectableTagWithDefaults(text, tagStyle = HWTagStyle.S_INFO)
}
