/*
 * Shows estimated salaries for a job offer in a bottom sheet. SalaryBottomSheet picks the
 * percentile view when the EstimatedSalary has data and otherwise falls back to the trainee view.
 * The percentile view keeps the chosen year, month or hour period in remembered state. That state
 * is shared by the option chips and the range lookup, so a tap swaps which EstimatedSalaryRange
 * SalaryAmounts formats through formatSalary. Trainee estimates arrive as text and only get digit
 * grouping from groupDigitsInText. Both views can end with a SalaryPrompt.
 */
package app.salary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dialog.DialogBody as HWBottomSheetContent
import app.offer.model.EstimatedSalary
import app.offer.model.EstimatedSalaryRange
import app.offer.model.EstimatedTraineeSalary
import app.offer.ui.SalaryPrompt
import app.offer.ui.toLabel
import app.tags.drawSelectableTagWithDefaults
import app.offers.ui2.SalaryPeriodSelector
import app.ui.components2.renderOptions
import app.ui.components2.RangeSeparator
import app.ui.util.AppUiHelper
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.SalaryPeriod
import com.beldevan.android.vitae.components.tags.HWTagStyle
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.text.Regex

@Composable
fun SalaryFields(
    salary: EstimatedSalary,
    offerCity: String,
    offerTitle: String,
    showSalaryPrompt: Boolean,
    onSalaryPromptClicked: (Boolean) -> Unit,
    contractType: String?
) {
    val context = LocalContext.current
    // Lists only periods whose hasPercent50 is set, in year, month, hour order. The remember has
    // no key, so the list is built once and a different salary passed in later is not reflected.
    val availablePeriods = remember {
        buildList {
            if(salary.yearlySalary.hasPercent50) add(SalaryPeriod.YEAR)
            if(salary.monthlySalary.hasPercent50) add(SalaryPeriod.MONTH)
            if(salary.hourlySalary.hasPercent50) add(SalaryPeriod.HOUR)
        }
    }
    // The contract type picks the starting period. "CDD" prefers monthly and "Intérim" prefers
    // hourly, each falling back to the first available period. For example, an "Intérim" offer
    // with only yearly and monthly data starts on YEAR.
    val selectedPeriod = remember {
        mutableStateOf(
            when(contractType) {
                "CDD" -> if(salary.monthlySalary.hasPercent50) SalaryPeriod.MONTH else availablePeriods[0]
                "Intérim" -> if(salary.hourlySalary.hasPercent50) SalaryPeriod.HOUR else availablePeriods[0]
                else -> availablePeriods[0]
            }
        )
    }

    Column {
        Text(
            text = stringResource(R.string.offer_salary_distribution_title),
            style = LocalTypography.current.title,
            modifier = Modifier.padding(bottom = VitaeDefaults.defaultLocal.current.spacing2xl)
        )

        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(0.dp)) {
            HighlightMatches(offerTitle, offerCity)
            Spacer(modifier = Modifier.height(VitaeDefaults.defaultLocal.current.spacingL))
            Text(text=stringResource(id=R.string.offer_salary_explanation),
                 style = LocalTypography.current.body,
                 modifier = Modifier.fillMaxWidth())
            // With a single period there is nothing to choose, so the chips are hidden and the
            // initial selection stays fixed.
            if(availablePeriods.size>1) {
                Spacer(modifier = Modifier.height(VitaeDefaults.defaultLocal.current.spacing2xl))
                // SalaryPeriodSelector receives the same state holder that isSelectedOption and
                // the range lookup below read, so the highlight and the shown amounts follow that
                // one value.
                renderOptions(
                    options = availablePeriods,
                    isSelectedOption = { _, period -> selectedPeriod.value == period },
                    onTapOption = SalaryPeriodSelector(selectedPeriod),
                    textOf = { period -> period.toLabel(context) }
                )
            }

            // Any other SalaryPeriod value yields null, and then no amounts are drawn under the
            // explanation.
            val selectedRange = when(selectedPeriod.value) {
                SalaryPeriod.YEAR -> salary.yearlySalary
                SalaryPeriod.MONTH -> salary.monthlySalary
                SalaryPeriod.HOUR -> salary.hourlySalary
                else -> null
            }
            if(selectedRange!=null) {
                SalaryAmounts(selectedRange, selectedPeriod.value)
            }
        }
    }

    // The prompt sits after the outer Column, so it renders below the whole salary block rather
    // than inside it.
    if(showSalaryPrompt) {
        SalaryPrompt(onSalaryPromptClicked)
    }
}

/**
 * Lays out three values from top to bottom: percent25 under the "between offers" caption,
 * percent50 as a salary tag under the median title, and percent75 under the "top offers" caption.
 * RangeSeparator spacers sit between them.
 */
@Composable
fun SalaryAmounts(selectedRange: EstimatedSalaryRange,
                  salaryPeriod: SalaryPeriod) {
    Spacer(Modifier.height(AppUiHelper.currentDimensions.spacing2xl))
    Text(
        text = stringResource(R.string.salary_range_between_offers),
        style = AppUiHelper.currentTypography.caption,
        modifier = Modifier.fillMaxWidth()
    )
    Text(
        text = formatSalary(selectedRange.percent25, salaryPeriod),
        style = AppUiHelper.currentTypography.headingL,
        modifier = Modifier.fillMaxWidth()
    )
    RangeSeparator(
        Modifier
            .size(36.dp)
            .padding(
                top = AppUiHelper.currentDimensions.spacingL,
                bottom = AppUiHelper.currentDimensions.spacingXl
            )
    )

    Text(
        text = stringResource(R.string.salary_median),
        style = AppUiHelper.currentTypography.title,
        modifier = Modifier.fillMaxWidth()
    )
    Spacer(Modifier.height(AppUiHelper.currentDimensions.spacingM))
    // The median is drawn as a tag rather than a heading, which sets it apart from the two bounds.
    drawSelectableTagWithDefaults(
        formatSalary(selectedRange.percent50, salaryPeriod).toString(),
        tagStyle = HWTagStyle.S_SALARY
    )

    RangeSeparator(
        Modifier
            .size(36.dp)
            .padding(
                top = AppUiHelper.currentDimensions.spacingXl,
                bottom = AppUiHelper.currentDimensions.spacingL
            )
    )
    Text(
        text = stringResource(R.string.salary_range_top_offers),
        style = AppUiHelper.currentTypography.caption,
        modifier = Modifier.fillMaxWidth()
    )
    Text(
        text = formatSalary(selectedRange.percent75, salaryPeriod),
        style = AppUiHelper.currentTypography.headingL,
        modifier = Modifier.fillMaxWidth()
    )
}
@Composable
fun SalaryBottomSheet(
    locationLabel: String,
    jobLabel: String,
    contractType: String?=null,
    salary: EstimatedSalary?,
    traineeSalary: EstimatedTraineeSalary?=null,
    onTapToBack: ()->Unit,
    onTapSalaryPrompt: (Boolean) -> Unit,
    promptHidden: Boolean
) {
    val context = LocalContext.current
    // 95% of the screen height, in dp
    val realHeightDp = remember {
        // For example, 2400 px tall at density 3.0 gives 2400 * 0.95 / 3 = 760 dp as the sheet's
        // maximum height.
        context.resources.displayMetrics.heightPixels * 0.95 / context.resources.displayMetrics.density
    }
    // This is remembered without a key, so a later change of promptHidden does not show or hide
    // the prompt while this sheet stays composed.
    val showSalaryPrompt = remember { !promptHidden }
    HWBottomSheetContent(
        icon = { BadgeImageContent() },
        title = null,
        modifier = Modifier.heightIn(0.dp, realHeightDp.dp),
        onTapClose = onTapToBack
    ) {
        // The percentile view needs a non-null salary whose hasAnySalary() is true; only then is
        // the trainee estimate ignored. If neither applies, the sheet shows just its icon and
        // close action.
        if(salary!=null && salary?.hasAnySalary() ?: false) {
            SalaryFields(salary, locationLabel, jobLabel, showSalaryPrompt, onTapSalaryPrompt, contractType)
        } else if(traineeSalary!=null) {
            SalaryBreakdown(traineeSalary, showSalaryPrompt, onTapSalaryPrompt)
        }
    }
}

/**
 * Shows only a low and a high trainee estimate, with no median and no period choice, since the
 * estimates are plain strings.
 */
@Composable
fun SalaryBreakdown(
    salary: EstimatedTraineeSalary,
    showSalaryPrompt: Boolean,
    onSalaryPromptClicked: (Boolean) -> Unit
) {
    Column {
        Text(
            text = stringResource(R.string.offer_salary_trainee_header),
            style = AppUiHelper.currentTypography.title,
            modifier = Modifier.padding(bottom = AppUiHelper.currentDimensions.spacing2xl)
        )
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(0.dp)) {
            Text(
                text = stringResource(R.string.offer_salary_trainee_distribution_title),
                style = AppUiHelper.currentTypography.body,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(AppUiHelper.currentDimensions.spacing2xl))
            Text(
                text = stringResource(R.string.salary_range_between_offers),
                style = AppUiHelper.currentTypography.caption,
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                text = groupDigitsInText(salary.estimateLow),
                style = AppUiHelper.currentTypography.headingL,
                modifier = Modifier.fillMaxWidth()
            )
        }
        RangeSeparator(
            Modifier
                .size(36.dp)
                .padding(
                    top = AppUiHelper.currentDimensions.spacingXl,
                    bottom = AppUiHelper.currentDimensions.spacingL
                )
        )
        Text(
            text = stringResource(R.string.salary_range_top_offers),
            style = AppUiHelper.currentTypography.caption,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = groupDigitsInText(salary.estimateHigh),
            style = AppUiHelper.currentTypography.headingL,
            modifier = Modifier.fillMaxWidth()
        )
    }

    if(showSalaryPrompt) {
        SalaryPrompt(onSalaryPromptClicked)
    }
}

@Composable
fun HighlightMatches(offerTitle: String, offerCity: String) {
    // The title and city are substituted into the resource first, and their positions are then
    // searched in the resulting text.
    val formattedString = stringResource(R.string.offer_salary_homework, offerTitle, offerCity)
    // indexOf finds the first occurrence only. With title "Paris guide" and city "Paris", if the
    // title comes first, the city span bolds "Paris" inside the title.
    val titleStart = formattedString.indexOf(offerTitle)
    val locationStart = formattedString.indexOf(offerCity)
    val highlightTokens = listOf(
        AnnotatedString.Range(
            SpanStyle(fontWeight = FontWeight.Bold),
            titleStart,
            titleStart + offerTitle.length
        ),
        AnnotatedString.Range(
            SpanStyle(fontWeight = FontWeight.Bold),
            locationStart,
            locationStart + offerCity.length
        )
    )
    Text(
        text = AnnotatedString(formattedString, highlightTokens),
        style = LocalTypography.current.body,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Returns " - " for a missing amount. Otherwise the number is formatted and passed into the
 * period's string resource, with any period other than month or hour using the yearly resource.
 */
@Composable
fun formatSalary(salary: Double?, salaryPeriod: SalaryPeriod): String {
    if(salary==null) return " - "
    val format: Int = when(salaryPeriod) {
        SalaryPeriod.MONTH -> R.string.salary_monthly
        SalaryPeriod.HOUR -> R.string.salary_hourly
        else -> R.string.salary_yearly
    }
    var finalFormatted: String
    //hourly have decimals
    if(salaryPeriod==SalaryPeriod.HOUR) {
        // Hourly amounts always show two decimals with a comma separator. For example, 11.5
        // becomes "11,50".
        val decimalFormat = DecimalFormat("##0.00")
        decimalFormat.maximumFractionDigits= 2
        decimalFormat.minimumFractionDigits=2
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator=','
        symbols.groupingSeparator=' '
        decimalFormat.decimalFormatSymbols=symbols

        finalFormatted=decimalFormat.format(salary)
    } else {
        // toInt() truncates rather than rounds, so 32999.9 shows as "32999" before grouping.
        finalFormatted = salary.toInt().toString()
        var pos = finalFormatted.length
        // Only numbers of four or more digits get spaces. The loop walks pos leftward from the end
        // and inserts a space every third step. Characters right of pos shift but are never
        // revisited. Tracing 1234567: at pos 4 it gives "1234 567", at pos 1 it gives "1 234 567",
        // then pos > 1 fails and no leading space is added.
        if(pos>3) {
            var spacerPos = 0
            while(pos>1) {
                pos--
                spacerPos++
                if(spacerPos==3) {
                    spacerPos = 0
                    finalFormatted=
                        StringBuilder(finalFormatted).insert(pos," ").toString()
                }
            }
        }
    }
    return stringResource(format, finalFormatted)
}
@Composable
fun groupDigitsInText(string: String): String {
    // Only whole digit runs bounded by whitespace or the string's ends are regrouped, by
    // reversing, chunking by three and reversing back. "12000 €" becomes "12 000 €", while
    // "12000€" stays unchanged because the € touches the digits. The result is then placed into
    // the per-month resource.
    return stringResource(
        R.string.salary_average_per_month,
        Regex("(?<=\\s|^)(\\d+)(?=\\s|$)").replace(string) { matchResult ->
            matchResult.value.reversed().chunked(3).joinToString(" ").reversed()
        }
    )
}
