/*
 * Formats a salary estimate given as 25th, 50th and 75th percentiles into display text for a
 * SalaryPeriod. formatRange shows a "low - high" span when both outer percentiles exist and
 * otherwise falls back to the median alone. Hourly amounts always go through createSalaryFormat.
 * Other periods go through formatAmount for ranges and through the private space-grouping routine
 * for a single median.
 */
package app.offer.model

import com.beldevan.android.core.models.offer.SalaryPeriod
import formatting.formatAmount
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

data class EstimatedSalaryRange(
		val percent25: Double? = null,
		val percent50: Double = 0.0,
		val percent75: Double? = null
) {

	/**
	 * Zero and negative medians both count as absent, so the default range has no salary.
	 */
	val hasPercent50: Boolean = percent50 > 0.0

	fun formatRange(period: SalaryPeriod): String {
		// If only one outer percentile is known, no half-range is shown.
		return if (percent25 == null || percent75 == null) {
			period.formatSalaryWithPeriod(percent50)
		} else {
			val low: String
			val high: String
			if (period == SalaryPeriod.HOUR) {
				val format = createSalaryFormat()
				low = format.format(percent25)
				high = format.format(percent75)
			} else {
				low = percent25.toInt().formatAmount()
				high = percent75.toInt().formatAmount()
			}
			"$low - $high"
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as EstimatedSalaryRange

		if (percent25 != other.percent25) return false
		if (percent50 != other.percent50) return false
		return percent75 == other.percent75
	}

	override fun hashCode(): Int {
		var result = percent25?.hashCode() ?: 0
		result = 31 * result + percent50.hashCode()
		result = 31 * result + (percent75?.hashCode() ?: 0)
		// hasPercent50 is derived from percent50, so equal objects still hash alike.
		result = 31 * result + hasPercent50.hashCode()
		return result
	}

	companion object {

		private fun createSalaryFormat(): DecimalFormat {
			// With two fixed fraction digits and a comma separator, 12.5 prints as "12,50".
			val format = DecimalFormat("##0.00")
			format.maximumFractionDigits = 2
			format.minimumFractionDigits = 2

			val symbols = DecimalFormatSymbols()
			symbols.decimalSeparator = ','
			symbols.groupingSeparator = ' '
			format.decimalFormatSymbols = symbols
			return format
		}

		/**
		 * Hourly salaries keep two decimals; other periods are truncated
		 * and grouped by thousands with spaces.
		 */
		private fun SalaryPeriod.formatSalaryWithPeriod(salary: Double): String {
			return if (this == SalaryPeriod.HOUR) {
				createSalaryFormat().format(salary)
			} else {
				salary
						.toInt()
						.toString()
						.run {
							if (length > 3) {
								val separator = 3
								var counter = 0

								var result = this
								// Walking right to left keeps indices still to be visited
								// unshifted by insertions: "1234567" gets a space at 4, then at 1,
								// giving "1 234 567".
								for (i in length - 1 downTo 1) {
									counter++
									if (counter == separator) {
										result = StringBuilder(result).insert(i, " ").toString()
										counter = 0
									}
								}

								result
							} else this
						}
			}
		}
	}
}
