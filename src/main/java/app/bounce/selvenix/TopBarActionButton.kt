package app.bounce.selvenix

import app.buttons.HWIconButton
import app.offers.ui.ActionRunner

/**
 * Unlike the create button, this icon is drawn only when showAction is false.
 */
internal class TopBarActionButton(
    private val showAction: Boolean,
    private val onBack: () -> Unit
) : pb.n_2<C.j_2, Y.i_2, Int, Unit> {
    override operator fun invoke(
        scope: C.j_2,
        composer: Y.i_2,
        changed: Int
    ) {
        // Same test as the other top-bar button: changed masked with 17 must equal 16 before
        // composer.r() is asked.
        if ((changed and 17) == 16 && composer.r()) {
            composer.v()
        } else {
            if (!showAction) {
                composer.J(-858080262)
                val invalid = composer.I(onBack)
                var onClick = composer.f()
                // The remembered click handler is rebuilt when the callback changed or nothing is stored yet
                if (invalid || onClick === Y.i_2.a_2.a) {
                    onClick = ActionRunner(8, onBack)
                    composer.B(onClick)
                }
                val function = onClick as Function0<Unit>
                composer.A()
                HWIconButton(
                    false,
                    function,
                    null,
                    false,
                    null,
                    BounceTopBarIcons.actionIcon,
                    composer,
                    1572864,
                    61
                )
            }
        }
    }
}
