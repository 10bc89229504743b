/*
 * Renders a search's estimated-salary block: a bold amount with digits grouped by spaces, a plural
 * euro label, and a tappable title with an info icon, followed by a caption. When estimatedSalary
 * holds any salary, a section card follows showing one formatted range chosen by a fixed priority.
 * The amount and isRange drive only the header, and estimatedSalary drives only the card. Header
 * taps go to onTap and card taps go to onTapSeeEstimatedSalary.
 */
package app.jobs.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.components.SectionCardView
import app.modifier.clickableOnceWithLabel as appClickable
import app.offer.model.EstimatedSalary
import app.tags.drawSelectableTagWithDefaults as SelectableTag
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDimensions
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.SalaryPeriod
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
fun EstimatedSalaryView(
    amount: Int,
    isRange: Boolean,
    onTap: (() -> Unit)?,
    estimatedSalary: EstimatedSalary,
    onTapSeeEstimatedSalary: () -> Unit,
    ) {
        Column(modifier = Modifier.padding(horizontal = VitaeDimensions.current.spacingL)) {
            // The amount and the tappable title sit at opposite ends of one full-width row,
            // aligned on their bottom edges.
            Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.SpaceBetween,
              verticalAlignment = Alignment.Bottom
            ) {
              Text(
                text = buildAnnotatedString {
                  withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    // Groups the digits by three, separated with spaces
                    val afterSeperator =
                      if (amount.toString().length > 3) {
                        // Amounts of three characters or fewer skip grouping and are appended
                        // unchanged.
                        val start = amount.toString()
                        val endIndex = start.length
                        buildString {
                          append(start)
                          var count = 0
                          // Walks from the last index down to 1 and inserts a space before every
                          // third character counted from the right. Going right to left keeps each
                          // remaining index valid, because an insert only shifts characters at or
                          // after it. Index 0 is never visited, so the string never starts with a
                          // space. For 1234567, count reaches 3 at i=4, giving "1234 567", and
                          // again at i=1, giving "1 234 567".
                          for (i in endIndex - 1 downTo 1) {
                            count++
                            if (count == 3) {
                              insert(i, " ")
                              count = 0
                            }
                          }
                        }
                      } else amount.toString()
                      append(afterSeperator)
                  }
                  append(" ")
                  // The plural form is picked from the raw amount, not the grouped text, and this
                  // label sits outside the bold span.
                  append(pluralStringResource(R.plurals.estimated_salary_amount_euros, amount))
                },
                style = LocalTypography.current.body
              )
              // With a null onTap the row still reacts to clicks, but a tap does nothing.
              Row(
                modifier = Modifier.appClickable(null, remember { { onTap?.invoke() } }),
                horizontalArrangement = Arrangement.spacedBy(VitaeDimensions.current.spacingXs),
                verticalAlignment = Alignment.CenterVertically
              ) {
                Text(
                  text =
                    if (isRange) stringResource(R.string.estimated_salary_range_title)
                    else stringResource(R.string.estimated_salary_title)
                )
                Icon(
                  painter = painterResource(R.drawable.icon_interrogation),
                  contentDescription = stringResource(R.string.accessibility_more_information)
                )
              }
            }
            Text(
              text = stringResource(R.string.estimated_salary_matching_offers_label),
              color = AppColorsLocal.current.primary,
              style = LocalTypography.current.caption
            )

            // The spacer and the card are both left out when estimatedSalary has no salary at all.
            if (estimatedSalary.hasAnySalary()) {
              Spacer(modifier = Modifier.height(VitaeDimensions.current.spacing2xl))
              Box {
                SectionCardView(
                  painterResource(R.drawable.icon_estimated_salary),
                  AppColorsLocal.current.greyLightest,
                  AppColorsLocal.current.primaryLight,
                  content = {
                    Column(verticalArrangement = Arrangement.spacedBy(VitaeDimensions.current.spacingXs)) {
                      Text(
                        text = stringResource(R.string.estimated_salary_section_title),
                        style = LocalTypography.current.subtitle
                      )
                      // Yearly is used whenever it has hasPercent50 set, and hourly comes next.
                      // Otherwise the monthly range is shown without checking its own flag.
                      val message =
                        when {
                          // Each branch formats with the SalaryPeriod that matches the salary it
                          // reads, so the period in the text follows the branch taken.
                          estimatedSalary.yearlySalary.hasPercent50 ->
                            stringResource(
                              R.string.estimated_salary_yearly,
                              estimatedSalary.yearlySalary.formatRange(SalaryPeriod.YEAR)
                            )
                          estimatedSalary.hourlySalary.hasPercent50 ->
                            stringResource(
                              R.string.estimated_salary_hourly,
                              estimatedSalary.hourlySalary.formatRange(SalaryPeriod.HOUR)
                            )
                          else ->
                            stringResource(
                              R.string.estimated_salary_monthly,
                              estimatedSalary.monthlySalary.formatRange(SalaryPeriod.MONTH)
                            )
                        }
                      SelectableTag(
                        message,
                        tagStyle = HWTagStyle.S_SALARY
                      )
                    }
                  },
                  onClick = { onTapSeeEstimatedSalary() }
                )
              }
            }
        }
      }
