/*
 * Builds a salary tag from a SalaryRange: min and max become a number or range text, a
 * period-specific format string adds the currency, and the result is shown in an attractive-style
 * tag.
 */
package app.offer.ui

import com.beldevan.android.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.offer.model.SalaryRange
import com.beldevan.android.core.models.offer.SalaryPeriod.*
import app.tags.drawSelectableTagWithDefaults
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
fun renderSalaryRange(salaryRange: SalaryRange) {
    val context = LocalContext.current
    val min = salaryRange.min
    val max = salaryRange.max
    // Zero means unset: min 30000 with max 0 or 30000 gives 30000, min 0 with max 45000 gives
    // 45000, min 30000 with max 45000 gives 30000 - 45000, and both zero or any negative value
    // gives an empty string.
    val fullSalaryString = when {
        (min > 0) && (min == max || max == 0) -> min.toString()
        (min == 0) && (max > 0) -> max.toString()
        (min > 0) && (max > 0) -> min.toString() + " - " + max.toString()
        else -> ""
    }
    val patternResId = when (salaryRange.period) {
        NONE -> R.string.salary_display_no_period
        HOUR -> R.string.salary_display_hour
        DAY -> R.string.salary_display_day
        WEEK -> R.string.salary_display_week
        MONTH -> R.string.salary_display_month
        YEAR -> R.string.salary_display_year
    }
    // Only EUR, USD and GBP become symbols; any other code, such as CHF, is shown as the code
    // itself.
    val currencyName = when (salaryRange.currency) {
        "EUR" -> "€"
        "USD" -> "$"
        "GBP" -> "£"
        else -> salaryRange.currency
    }
    val fullSalaryMessage = context.resources.getString(patternResId, fullSalaryString, currencyName)
    // Matches standalone numbers in the formatted message
    val regex = "(?<=\\s|^)(\\d+)(?=\\s|$)".toRegex()
    val frenchSpaceChar = " "
    val nonBreakingSpaceChar = "\u00a0"
    val nonBreakingFullSpaceString = fullSalaryMessage.replace(regex, { value  ->
       val replacement = value.groupValues[1].replace(frenchSpaceChar, nonBreakingSpaceChar)
       replacement
    })
    drawSelectableTagWithDefaults(text = nonBreakingFullSpaceString, tagStyle = HWTagStyle.S_ATTRACTIVE)
}
