/*
 * Holds an offer's salary bounds, currency and period.
 */
package app.offer.model

import com.beldevan.android.core.models.offer.SalaryPeriod

data class SalaryRange(
    val currency: String = "",
    val period: SalaryPeriod = SalaryPeriod.NONE,
    val displayable: Boolean = false,
    val min: Int = 0,
    val max: Int = 0
) {
    fun hasRange(): Boolean {
        // This is true only when the range is displayable and at least one bound is positive, so
        // min 0 and max 0 means no range.
        return displayable && (max > 0 || min > 0)
    }
}
