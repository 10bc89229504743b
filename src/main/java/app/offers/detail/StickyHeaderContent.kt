/*
 * Draws the header passed as content to androidx.compose.animation.a_2.c in ApplyTunnelContent.
 * One box, aligned by k0.b_2.a_2.b inside the outer box scope and built from the same ma.b_2.a
 * field e and Q_2.a as that screen, holds a Y7.h_2.c call with leading, title and trailing slots.
 * Only the click action is cached; the three slot objects are created anew on each invoke.
 */
package app.offers.detail

import com.beldevan.android.vm.offers.OfferDetailViewModel

class StickyHeaderContent(
    val eventChannel: Oc.f_2,
    val contentPadding: v.w0_2,
    val onClose: () -> Unit,
    val offersViewModel: OfferDetailViewModel,
    val isSheetOpen: Y.j0_2<Boolean>,
    val isLoading: Y.j0_2<Boolean>,
) : pb.n_2<t.A_2, Y.i_2, Int, Unit> {

    /**
     * changed is never checked, so unlike ApplyTunnelContent there is no skip path and the whole
     * body runs on every invoke.
     */
    override fun invoke(visibilityScope: t.A_2, composer: Y.i_2, changed: Int) {
        val companion = androidx.compose.ui.e_2.a_2.d
        val headerAlignment = k0.b_2.a_2.b
        val boxModifier = Bb.e_2.M(
            androidx.compose.foundation.layout.e_2.c(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.a_2.a.a(companion, headerAlignment),
                    (composer.w(ma.b_2.a) as ma.a_2).e,
                    app.graphics.color.Q_2.a
                ),
                1.0f
            )
        )
        val boxPolicy = C.h_2.e(k0.b_2.a_2.a, false)
        val boxKeyHash = composer.D()
        val boxLocals = composer.y()
        val boxMaterialized = androidx.compose.ui.c_2.c(composer, boxModifier)
        val nodeConstructor = J0.g_2.a_2.b_4
        // Header box node
        if (composer.s() == null) {
            // The same null guard as the screen's node blocks: a null composer.s() ends invoke
            // with a NullPointerException.
            Bb.e_2.C()
            throw NullPointerException()
        }
        composer.q()
        if (composer.l()) {
            composer.t(nodeConstructor)
        } else {
            composer.z()
        }
        E2.M_2.v(composer, boxPolicy, J0.g_2.a_2.g_5)
        E2.M_2.v(composer, boxLocals, J0.g_2.a_2.f_4)
        val setKeyHash = J0.g_2.a_2.j
        if (composer.l() || composer.f() != boxKeyHash) {
            I3.n_2.k(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        E2.M_2.v(composer, boxMaterialized, J0.g_2.a_2.d_4)
        composer.J(1000534326)
        // HeaderClickAction captures eventChannel and contentPadding. It is rebuilt when either
        // comparison returns true or the stored value is the empty marker.
        val clickChanged = composer.k(eventChannel) or composer.I(contentPadding)
        var clickValue = composer.f()
        if (clickChanged || clickValue === Y.i_2.a_2.a) {
            clickValue = HeaderClickAction(0, eventChannel, contentPadding)
            composer.B(clickValue)
        }
        val onHeaderClick = clickValue as () -> Unit
        composer.A()
        Y7.h_2.c(
            la.f_2.b(companion, null, onHeaderClick),
            g0.b_2.b(-1933877140, HeaderLeadingContent(onClose, 0), composer),
            g0.b_2.b(2141309549, HeaderTitleContent(offersViewModel), composer),
            g0.b_2.b(1921528942, HeaderTrailingContent(isSheetOpen, offersViewModel, isLoading), composer),
            true,
            composer,
            28080,
            0
        )
        // Matches the header box node block.
        composer.H()
    }
}
