/*
 * Groups unrelated no-argument actions by kind, casting the single target field to whatever the
 * chosen branch needs. Kind 0 starts saving a complete alert. The other kinds return an array's
 * size, reset a resume action to None, dismiss a dialog, return child serializers, call members on
 * the target, or check an offer limit. Kinds 1, 4 and 5 return their computed value, and every
 * other branch falls through to return Unit.
 */
package app.alert.upsert

import Y.g0_2
import Yc.p0_2
import Yc.q0_2
import alerts3.SaveAlertCoroutine
import alerts3.UpsertAlertViewModel
import androidx.compose.runtime.MutableState
import app.vm.company.CompanyDetailViewModel2
import app.companydetail.checkOfferLimit
import app.milenia.summary.ResumeAction
import com.beldevan.android.exception.alert.AlertIncompleteException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import p0.k
import snackbar.HwDialog

// kind selects which of the grouped no-argument actions runs
class UpsertAlertThunk(
        private val kind: Int,
        private val target: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = target as UpsertAlertViewModel
                val result = viewModel.alertFlow
                // An incomplete alert only logs an AlertIncompleteException. It changes no state
                // and starts no save.
                if (!result.value.isComplete()) {
                    AppLogger.logError(AlertIncompleteException())
                } else {
                    // Both flags are set on the caller's thread before the save coroutine starts
                    // on the Default dispatcher, so observers see the saving state at once.
                    viewModel.isSaving.value = true
                    result.value.isActive = true
                    CoroutineScope(Dispatchers.Default).launch {
                        SaveAlertCoroutine(viewModel)()
                    }
                }
            }
            1 -> {
                return (target as Array<String>).size
            }
            2 -> {
                val resumeActionRef = target as Ref.ObjectRef<MutableState<ResumeAction>>
                resumeActionRef.element.value = ResumeAction.None
            }
            3 -> {
                val dialog = target as HwDialog
                dialog.dismiss()
            }
            4 -> {
                // falls back to the shared empty array when there is no generated serializer
                return (target as p0_2).b?.childSerializers() ?: q0_2.a
            }
            5 -> {
                return (target as g0_2).h()
            }
            6 -> {
                (target as k).j(6)
            }
            else -> {
                val viewModel = target as CompanyDetailViewModel2
                viewModel.checkOfferLimit()
            }
        }
        return Unit
    }
}
