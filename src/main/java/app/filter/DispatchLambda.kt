/*
 * Acts as a one-argument callback whose behaviour depends on kind. Each branch casts owner and the
 * incoming value to the types that branch expects, then updates a view model, a state holder or
 * another function. Kinds 0 to 8 have their own branches, and any other kind, negatives included,
 * updates the last name on ApplyFormViewModel. If kind, owner type and value type do not match,
 * the cast throws. Kind 2 returns the CharSequence produced by the wrapped function, and every
 * other branch returns Unit.
 */
package app.filter

import androidx.compose.runtime.MutableIntState
import com.beldevan.android.core.models.referential.ReferentialItem

class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any
) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val map = value as HashMap<*, *>
                (owner as SearchHistoryStore).updateEntries(map)
                Unit
            }
            1 -> {
                val text = value as String
                val vm = owner as app.resume.experience.ResumeExperienceViewModel
                // A new name clears the previous name error.
                if (text != vm.experienceState.name) {
                    vm.errorState = vm.errorState.copy(hasNameError = false)
                }
                // The error is handled before the state copy because the comparison needs the old
                // name. For example, changing "Dev" to "Developer" clears the error, while typing
                // "Dev" again leaves it.
                val state = vm.experienceState
                vm.experienceState = state.copy(name = text)
                // Change tracking and validation run only after the new name is stored, so both
                // see it.
                vm.updateHasChanges()
                vm.validate(false)
                Unit
            }
            2 -> {
                (owner as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(value) as CharSequence
            }
            3 -> {
                val enabled = value as Boolean
                val vm = owner as app.profile.MySituationViewModel
                // true maps to immediateAvailability and false to convenirAvailability, and the
                // choice goes straight to the repository.
                val availability: ReferentialItem = if (enabled) {
                    app.referential.ReferentialConstants.immediateAvailability
                } else {
                    app.referential.ReferentialConstants.convenirAvailability
                }
                vm.mySituationRepository.setAvailability(availability)
                Unit
            }
            4 -> {
                (owner as kotlin.jvm.functions.Function0<*>).invoke()
                Unit
            }
            5 -> {
                (owner as MutableIntState).intValue = value as Int
                Unit
            }
            6 -> {
                val enabled = value as Boolean
                val vm = owner as app.home.HomeViewModel
                if (enabled) {
                    vm.optInNotification()
                } else {
                    A.g_2.y(
                        Jc.G_2.a(vm.dispatcherProvider.ioDispatcher),
                        null,
                        null,
                        app.home.OptOutNotificationAction(vm, null),
                        3
                    )
                }
                Unit
            }
            7 -> {
                (owner as p0.k).j(6)
                Unit
            }
            8 -> {
                (owner as app.search.vm.SearchFormViewModel).selectCity(value as app.referential.ReferentialNode)
                Unit
            }
            else -> {
                val text = value as String
                val vm = owner as app.apply.viewmodel.ApplyFormViewModel
                vm.lastName = text
                vm.updateCanApply()
                Unit
            }
        }
    }
}
