/*
 * Acts as a no-argument function whose behaviour is picked by kind. Each kind casts target to its
 * own type and runs one action on it, returning Unit or that action's result. Kind 0 sets the
 * referenced holder back to ResumeAction.None, kind 2 hides an ExperienceCallback, and every other
 * value outside 0–4 resets the search form state. A target whose type does not match its kind
 * fails with ClassCastException.
 */
package app.milenia.summary

import G.b_2
import Uc.d_2
import Wc.c_2
import Wc.e_2
import Wc.i_2
import Y.j0_2
import Yc.o0_2
import Yc.p0_2
import app.milenia.experience.ExperienceCallback
import app.search.vm.SearchFormViewModel
import app.ui.form.ResultLambda
import kotlin.jvm.internal.Ref

class LambdaWrapper(val kind: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val ref = target as Ref.ObjectRef<*>
                (ref.element as j0_2).setValue(ResumeAction.None)
                Unit
            }

            1 -> {
                val state = target as b_2
                state.i()
            }

            2 -> {
                val callback = target as ExperienceCallback
                callback.setVisible(false)
                Unit
            }

            3 -> {
                val capture = target as d_2
                i_2.b(
                    "com.beldevan.android.ui.compose.navigation.Destinations",
                    c_2.b_2.a,
                    emptyArray<e_2>(),
                    ResultLambda(3, capture)
                )
            }

            4 -> {
                val capture = target as p0_2
                // If capture.b is null, the safe calls leave descriptors null, and null is what
                // o0_2.b receives.
                val params = capture.b?.typeParametersSerializers()
                val descriptors = params?.map { it.descriptor }
                o0_2.b(descriptors)
            }

            else -> {
                // Negative kinds and kinds above 4 all land here, so they need a
                // SearchFormViewModel target.
                val viewModel = target as SearchFormViewModel
                viewModel.formState.value = SearchFormViewModel.SearchFormState.FormState.instance
                Unit
            }
        }
    }
}
