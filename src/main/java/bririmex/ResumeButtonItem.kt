/*
 * Renders the load-resume button in a lazy-list item and starts a TrackLoadCoroutine through
 * Y.M_2.d with Unit as the key. The coroutine and the NavigateCallback are both cached with
 * composer.f and composer.B, so later runs reuse them.
 */
package bririmex

import actions.NavigateCallback
import components.LoadResumeButton
import theme.Dimensions
import app.vitae.LocalDimensions

/** Lazy-list item showing the load button; tracks the call-to-action once on entering composition. */
class ResumeButtonItem(
    @JvmField val viewModel: k2.l_2
) : pb.n_2 {

    override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val item = itemScope as D.e_2
        val composer = composerArg as Y.i_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.r()) {
            composer.v()
        } else {
            val effectKey = Unit
            composer.J(-2135880520)
            var trackEffect = composer.f()
            val empty = Y.i_2.a_2.a
            // The coroutine is created only when the stored value equals the empty sentinel. With
            // no other condition and a constant Unit key, it is never rebuilt.
            if (trackEffect == empty) {
                trackEffect = TrackLoadCoroutine(2, null)
                composer.B(trackEffect)
            }
            composer.A()
            Y.M_2.d(composer, effectKey, trackEffect as Function2<Any?, Any?, Any?>)
            val modifierCompanion = androidx.compose.ui.e_2.a_2.d
            val localDimensions = LocalDimensions
            // paddingMedium is passed twice: as the first float of the inner call and as the
            // second float of the outer call.
            val buttonModifier = androidx.compose.foundation.layout.d_2.i(
                androidx.compose.foundation.layout.d_2.g(
                    modifierCompanion,
                    (composer.w(localDimensions) as Dimensions).paddingMedium,
                    0.0f,
                    2
                ),
                0.0f,
                (composer.w(localDimensions) as Dimensions).paddingMedium,
                0.0f,
                0.0f,
                13
            )
            composer.J(-2135863174)
            val navController = viewModel
            val navChanged = composer.k(navController)
            var onClick = composer.f()
            // Unlike the coroutine, onClick is also rebuilt whenever composer.k(navController)
            // returns true.
            if (navChanged || onClick == empty) {
                onClick = NavigateCallback(1, navController)
                composer.B(onClick)
            }
            composer.A()
            LoadResumeButton(0, composer, buttonModifier, onClick as () -> Unit)
        }
        return Unit
    }
}
