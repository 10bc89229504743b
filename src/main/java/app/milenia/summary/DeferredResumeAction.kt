/*
 * Builds a parameterless lambda chosen by an integer kind, casting the untyped target to whatever
 * that branch needs; any kind outside 0 to 6 falls to the cover-letter title reset. The casts sit
 * inside the lambdas, so a target of the wrong type fails only when the lambda is invoked, not
 * when it is built. Callers must pair each kind with the matching target type.
 */
package app.milenia.summary

import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.profile.BririMexViewModel
import app.search.vm.SearchFormViewModel
import app.apply.viewmodel.CoverLetterViewModel
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Deferred function call without any parameters, selected by [kind] and acting on [target].
 */
fun DeferredResumeAction(kind: Int, target: Any) = when (kind) {
    0 -> { -> (target as (Any) -> Unit)(HelloworkResumeSectionType.INFO) }
    1 -> { ->
        (target as Ref.ObjectRef<MutableState<ResumeAction>>).element.value = ResumeAction.None
    }
    2 -> { -> stateOf(target as Long) }
    3 -> { ->
        val viewModel = target as BririMexViewModel
        // The refresh runs in the view model's own scope, so it is cancelled when that view model
        // is cleared.
        viewModel.viewModelScope.launch { viewModel.refreshResumes() }
        // Ends the lambda with Unit so it returns Unit rather than the Job from launch.
        Unit
    }
    // Yields true only when the number converts to exactly 0f; for example 0 gives true and 0.5
    // gives false.
    4 -> { -> (target as State<Number>).value.toFloat() == 0f }
    5 -> { -> (target as SearchFormViewModel).formState.value = SearchFormViewModel.SearchFormState.Clean }
    6 -> { -> stateOf((target as ApplyTunnelViewModel).applyState.id) }
    else -> { ->
        // Replaces the current title text with the stored one
        val viewModel = target as CoverLetterViewModel
        // Clearing first means the append leaves only the stored title, not the old text followed
        // by it.
        viewModel.title.clearText()
        viewModel.title.edit { append(viewModel.initialTitle) }
    }
}
