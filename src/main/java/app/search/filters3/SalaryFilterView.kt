/*
 * Renders a salary filter made of a switch that enables filtering, three labelled amount columns
 * and a slider over 0 to 100000. Its state lives in a SalaryFilterViewModel obtained from Koin.
 * The composable collects that model's flows, seeds it from currentSalary whenever that argument
 * changes, and writes user input back through its setters. The caller hears about changes only
 * through onSalaryUpdated, which receives null on every switch toggle and the model's salary when
 * a slider drag ends. SalaryRow draws each amount column at one fixed width so the columns align.
 */
package app.search.filters3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.R
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.koinViewModel
import app.vitae.slider.VitaeSlider as AppSlider
import app.vitae.VitaeColors
import formatting.formatAmount
import app.vitae.AppColorsLocal as LocalColors
import app.vitae.LocalDimensions as LocalDimens
import app.vitae.LocalTypography
import androidx.compose.material3.Switch
import app.search.filters.SalaryFilterViewModel

/**
 * Shows a caption over an amount with " €" appended. The visible flag only chooses the amount
 * colour, primary when true and disabled otherwise, so the column is drawn in both cases.
 */
@Composable
fun SalaryRow(
    label: String,
    salary: String,
    visible: Boolean
) {
    val textMeasurer = rememberTextMeasurer()
    // The column is as wide as the largest expected amount, so all columns line up
    val measuredAmount = textMeasurer.measure(
        AnnotatedString("100 000 €"),
        style = LocalTypography.current.body
    )
    // The measured width is in pixels, so it is converted to dp through the current density before
    // sizing the column. An amount wider than the sample stays on one line because of maxLines =
    // 1.
    Column(
        modifier = Modifier.width(with(LocalDensity.current) { measuredAmount.size.width.toDp() })
    ) {
        Text(
            text = label,
            style = LocalTypography.current.caption
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = "$salary €",
            style = LocalTypography.current.body,
            color = if (visible) LocalColors.current.primary else LocalColors.current.disabled,
            maxLines = 1
        )
    }
}

@Composable
fun SalaryFilterView(
    currentSalary: Int?,
    onSalaryUpdated: (salary: Int?) -> Unit
) {
    val vm: SalaryFilterViewModel = koinViewModel()

    val salary = vm.salary.collectAsState()
    // The min, max and step flows show 0 until the view model first emits, so the columns start
    // with zero amounts.
    val salaryMin = vm.salaryMin.collectAsState(initial = 0)
    val salaryMax = vm.salaryMax.collectAsState(initial = 0)
    val salaryStep = vm.salaryStep.collectAsState(initial = 0f)
    val checked = vm.salarySwitchChecked.collectAsState(initial = false)

    // This runs again whenever currentSalary changes. The model is seeded first, then the switch
    // is turned on only for a non-null salary, so a null from the caller leaves the filter off.
    LaunchedEffect(currentSalary) {
        vm.setInitialSalary(currentSalary)
        vm.salarySwitchChecked.update { currentSalary != null }
    }

    Column(Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.job_salary_text),
            style = LocalTypography.current.title,
        )
        Spacer(modifier = Modifier.height(LocalDimens.current.verticalSpacing))
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.horizontalSpacing),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.wrapContentHeight().fillMaxWidth()
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.job_salary_number),
                style = LocalTypography.current.body
            )
            Switch(
                checked = checked.value,
                onCheckedChange = {
                    vm.setSwitchChecked(it)
                    onSalaryUpdated(null)
                },
            )
        }
        Spacer(modifier = Modifier.size(LocalDimens.current.sectionSpacing))

        Row {
            SalaryRow(
                stringResource(R.string.job_salary_min),
                salaryMin.value.formatAmount(),
                checked.value
            )
            // The weighted spacers split the free width equally between the three fixed-width
            // columns.
            Spacer(modifier = Modifier.weight(1f))
            SalaryRow(
                stringResource(R.string.job_salary_max),
                salaryMax.value.formatAmount(),
                checked.value
            )
            Spacer(modifier = Modifier.weight(1f))
            val averageLabel = stringResource(R.string.job_salary_average)
            // Float.toString keeps a decimal part, for example 12345.0f gives "12345.0", so the
            // index of the dot equals the number of integer digits.
            var average = salaryStep.value.toString()
            var position = average.indexOf('.')
            // Separates the integer digits in groups of three with spaces
            if (position > 3) {
                var digits = 0
                // The loop walks left from the dot and inserts a space after every third digit; an
                // insert never shifts the indices still to be visited. For "12345.0" the position
                // starts at 5, digits are counted at 4, 3 and 2, a space goes in at index 2 giving
                // "12 345.0", and the loop stops before index 0, so no leading space appears.
                while (--position > 0) {
                    if (++digits == 3) {
                        average = StringBuilder(average).insert(position, " ").toString()
                        digits = 0
                    }
                }
            }
            SalaryRow(averageLabel, average, checked.value)
        }

        Spacer(modifier = Modifier.height(LocalDimens.current.textSpacing))
        Text(
            text = stringResource(id = R.string.job_salary_aggreement),
            color = LocalColors.current.secondaryText,
            style = LocalTypography.current.caption
        )
        Spacer(modifier = Modifier.size(LocalDimens.current.sectionSpacing))
        // The slider is enabled only while the switch is on. onValueChange truncates the float to
        // Int and stores it in the model on every move, while the caller is notified once per
        // drag, from onValueChangeFinished, with the model's stored salary.
        AppSlider(
            steps = 100,
            enabled = checked.value,
            value = salary.value.toFloat(),
            onValueChange = {
                vm.setSalary(salary = it.toInt())
            },
            onValueChangeFinished = {
                onSalaryUpdated(vm.salary.value)
            },
            valueRange = 0f..100000f,
            colors = VitaeColors.resolveColorScheme()
        )
    }
}
