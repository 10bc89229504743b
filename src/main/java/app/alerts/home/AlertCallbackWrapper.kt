/*
 * Runs one of three callbacks chosen by kind, and the first argument is never used. Kind 1 sets a
 * new alert frequency, kind 2 passes a referential item on with true, and every other kind tests a
 * salary period against a held state.
 */
package app.alerts.home

import androidx.compose.runtime.MutableState
import alerts3.UpsertAlertViewModel
import com.beldevan.android.core.models.alerts.AlertFrequency
import com.beldevan.android.core.models.offer.SalaryPeriod
import com.beldevan.android.core.models.referential.ReferentialItem

class AlertCallbackWrapper(
    private val kind: Int,
    private val payload: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            1 -> {
                val frequency = p2 as AlertFrequency
                val v = payload as UpsertAlertViewModel
                // Copying the current alert keeps all its other fields and changes only the
                // frequency.
                v.alertFlow.value = v.currentAlert.value.copy(frequency = frequency)
                return Unit
            }
            2 -> { (payload as (ReferentialItem, Boolean) -> Unit)(p2 as ReferentialItem, true); return Unit }
            else -> return (p2 as SalaryPeriod) == (payload as MutableState<*>).value
        }
    }
}
