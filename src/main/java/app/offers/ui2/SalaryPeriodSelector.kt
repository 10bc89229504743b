/*
 * A function object used as a period-tab callback. Invoking it stores the chosen period in the
 * shared MutableState, then sends a salary_clic tracking event naming the yearly, monthly or
 * hourly wage. The tab index is ignored, and any other period is stored without being tracked.
 */
package app.offers.ui2

import androidx.compose.runtime.MutableState
import com.beldevan.android.core.models.offer.SalaryPeriod
import com.beldevan.android.tracking.models.TrackingParam
import app.tracking2.Tracking as TrackingManager

class SalaryPeriodSelector(
    private val selectedPeriod: MutableState<SalaryPeriod>
) : (Int, SalaryPeriod) -> Unit {

    override fun invoke(index: Int, tab: SalaryPeriod) {
        // The state is written before the tracking call, so the selection changes even if
        // trackEvent throws.
        selectedPeriod.value = tab
        when (tab) {
            SalaryPeriod.YEAR -> TrackingManager.trackEvent(
                "salary_clic",
                mapOf(TrackingParam.EVENT_INFO.value to "yearly-wage"),
                TrackingManager.defaultTargets
            )
            SalaryPeriod.MONTH -> TrackingManager.trackEvent(
                "salary_clic",
                mapOf(TrackingParam.EVENT_INFO.value to "monthly-wage"),
                TrackingManager.defaultTargets
            )
            SalaryPeriod.HOUR -> TrackingManager.trackEvent(
                "salary_clic",
                mapOf(TrackingParam.EVENT_INFO.value to "hourly-wage"),
                TrackingManager.defaultTargets
            )
            else -> Unit
        }
    }
}
