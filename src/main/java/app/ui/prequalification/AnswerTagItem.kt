/*
 * Wraps one pre-qualification answer, together with the apply view model, navigation controller,
 * screen wording and shared wrong-answer flag, into a callable object. Invoking it inside a lazy
 * list item draws the answer's value as a clickable primary-style selectable tag, and its click
 * handler is a TunnelActionLambda built from those same values.
 */
package app.ui.prequalification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.beldevan.android.vitae.components.tags.HWTagStyle
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import app.offer.model.OfferPreQualificationAnswer
import app.tags.drawSelectableTagWithDefaults as SelectableTagWithDefaults
import app.search.tunnel.TunnelActionLambda

// Content of a single answer item in the pre-qualification answers list
class AnswerTagItem(
    val answer: OfferPreQualificationAnswer,
    val viewModel: ApplyTunnelViewModel,
    val navController: NavController,
    val wording: String,
    val wrongAnswerState: MutableState<Boolean>,
)  {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        SelectableTagWithDefaults(
            text = answer.value,
            isClickable = true,
            tagStyle = HWTagStyle.L_PRIMARY,
            onClick = remember(viewModel, navController, wording, answer) {
                // Remembered so that recompositions reuse one handler while viewModel,
                // navController, wording and answer stay the same.
                TunnelActionLambda(answer, viewModel, navController, wording, wrongAnswerState)
            },
        )
    }
}
