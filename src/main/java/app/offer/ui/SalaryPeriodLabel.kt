package app.offer.ui

import android.content.Context
import com.beldevan.android.R
import com.beldevan.android.core.models.offer.SalaryPeriod

/** The period tab's label: only MONTH and HOUR have their own text, every other period reads as yearly. */
fun SalaryPeriod.toLabel(context: Context): String =
    context.getString(
        when (this) {
            SalaryPeriod.MONTH -> R.string.cmp_has_filter_salaryPeriod_month_text
            SalaryPeriod.HOUR -> R.string.cmp_has_filter_salaryPeriod_hour_text
            else -> R.string.cmp_has_filter_salaryPeriod_annual_text
        }
    )
