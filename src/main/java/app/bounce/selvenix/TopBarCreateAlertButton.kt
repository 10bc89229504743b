package app.bounce.selvenix

import app.apply.screen.ApplyScreenCallback
import app.buttons.HWIconButton
import com.beldevan.android.vm.apply.ApplyTunnelViewModel

/**
 * Shows the create-alert icon only while showCreate is true.
 */
internal class TopBarCreateAlertButton(
    private val showCreate: Boolean,
    private val viewModel: ApplyTunnelViewModel,
    private val navController: k2.l_2
) : pb.n_2<C.j_2, Y.i_2, Int, Unit> {
    override fun invoke(
        scope: C.j_2,
        composer: Y.i_2,
        changed: Int
    ) {
        // 17 masks bits 0 and 4; the else branch is bypassed only when that gives 16 and
        // composer.r() is true.
        if ((changed and 17) == 16 && composer.r()) {
            composer.v()
        } else {
            if (showCreate) {
                composer.J(-858104095)
                // Using or rather than || makes both k() calls always run.
                val invalid = composer.k(viewModel) or composer.k(navController)
                var onClick = composer.f()
                // The remembered click handler is rebuilt when an input changed or nothing is stored yet
                if (invalid || onClick === Y.i_2.a_2.a) {
                    onClick = ApplyScreenCallback(viewModel, navController, 1)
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
                    BounceTopBarIcons.createAlertIcon,
                    composer,
                    1572864,
                    61
                )
            }
        }
    }
}
