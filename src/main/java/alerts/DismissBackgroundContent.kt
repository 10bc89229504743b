/*
 * Draws the background shown behind a swiped alert. One animated color, which starts from the
 * theme's error color, fills the background in both layouts. While dismissed is false, a row shows
 * a message and a close icon; once it is true, a box shows a circular progress indicator instead.
 * The message's scale is animated too, with target 0.8 while the swipe state's d() equals
 * O_2.Default and 1.1 for any other value.
 */
package alerts

import C.A0_2
import C.x0_2
import E2.M_2
import S.N_2
import S.O_2
import V.n1_2
import Y.j0_2
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth
import loading.HWCircularProgressIndicator
import app.graphics.color.Q_2
import t.q0_2
import app.vitae.AppColorsLocal
import app.vitae.AppTypography
import app.vitae.LocalTypography
import app.vitae.VitaeColors
import app.vitae.VitaeDefaults
import app.vitae.VitaeDimensions
import u.D0_2
import u.E_2

class DismissBackgroundContent(
    val swipeState: N_2,
    val dismissed: j0_2<Boolean>,
) : pb.n_2<A0_2, Y.i_2, Int, Unit> {
    /**
     * Bits 0x11 of changed must equal exactly 16 before the body can be skipped. For example, 0x10
     * skips when r() is true, while 0x11 and 0x01 always draw.
     */
    override fun invoke(scope: A0_2, composer: Y.i_2, changed: Int) {
        // Skips when nothing changed since the last composition
        if ((changed and 0x11) == 16 && composer.r()) {
            composer.v()
        } else {
            val colorsLocal = AppColorsLocal.colors
            val swipeColor = (composer.w(colorsLocal) as VitaeColors).error
            val easing = E_2.b
            // colorSwipe is read later in both branches as an r0.x_2, and its a field supplies the
            // background color. The animation is configured by D0_2(300, 10, easing).
            val colorSwipe = q0_2.a(
                swipeColor,
                D0_2(300, 10, easing),
                "colorSwipeToDismiss",
                composer,
                384,
                8,
            )

            // textSize is read only in the message row, where its value is passed to B5.d_2.F; the
            // close icon does not use it.
            val textSize = u.f_2.b(
                if (swipeState.d() == O_2.Default) 0.8f else 1.1f,
                null,
                "textScaleSwipeToDismiss",
                composer,
                3072,
                22,
            )

            // The branch depends only on dismissed.value: false draws the message row, and true
            // draws the progress box.
            val isDismissed = dismissed.value
            val backgroundShape = Q_2.a
            val modifier = androidx.compose.ui.e_2.a_2.d
            if (!isDismissed) {
                // Each branch opens with its own J key and closes with H() then A(). The two keys
                // differ, and the closing calls must stay in this order.
                composer.J(1267985574)
                // Background chain: Q_2.g on layout.e_2.c with J.f_2.b(3), then a_2.b with the
                // animated color and backgroundShape, then d_2.g with 20f, 0f and 2. The dismissed
                // branch builds the same chain, so changes to one should be mirrored in the other.
                val rowModifier = androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.foundation.a_2.b(
                        app.compat.Q_2.g(androidx.compose.foundation.layout.e_2.c, J.f_2.b(3)),
                        (colorSwipe.value as r0.x_2).a,
                        backgroundShape,
                    ),
                    20f,
                    0.0f,
                    2,
                )
                val verticalAlignment = k0.b_2.a_2.k
                val measurePolicy = x0_2.b(C.c_2.b, verticalAlignment, composer, 54)
                val keyHash = composer.D()
                val localMap = composer.y()
                val materialized = androidx.compose.ui.c_2.c(composer, rowModifier)
                val factory = J0.g_2.a_2.b_4
                // Emits the row layout node
                if (composer.s() == null) {
                    Bb.e_2.C()
                }
                composer.q()
                if (composer.l()) {
                    composer.t(factory)
                } else {
                    composer.z()
                }
                M_2.v(composer, measurePolicy, J0.g_2.a_2.g_5)
                M_2.v(composer, localMap, J0.g_2.a_2.f_4)
                val setKeyHash = J0.g_2.a_2.j
                // As in the other branch, the key hash is applied again when l() is true or when
                // f() differs from the D() value read above.
                if (composer.l() || composer.f() != keyHash) {
                    I3.n_2.k(keyHash, composer, keyHash, setKeyHash)
                }
                M_2.v(composer, materialized, J0.g_2.a_2.d_4)

                // The message is drawn in the theme's surface color and body style, and B5.d_2.F
                // scales it by the current animated textSize.
                val message = D9.j_2.F(composer, 2131755250)
                val textStyle = (composer.w(LocalTypography.typography) as AppTypography).body
                val textColor = (composer.w(colorsLocal) as VitaeColors).surface
                n1_2.a(
                    message,
                    B5.d_2.F(modifier, (textSize.value as Number).toFloat()),
                    textColor,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    0,
                    0,
                    65528,
                )
                // Between the message and the icon, B0.d_2.d receives a modifier built from the
                // theme's verticalSpacing.
                B0.d_2.d(
                    composer,
                    androidx.compose.foundation.layout.e_2.o(
                        modifier,
                        (composer.w(VitaeDefaults.dimensions) as VitaeDimensions).verticalSpacing,
                    ),
                )

                val closeIcon = O0.b_2.a(2131165321, composer, 6)
                val iconTint = (composer.w(colorsLocal) as VitaeColors).surface
                // The icon gets a fixed 1.1f through B5.d_2.F, the same value as the largest text
                // target, so it does not follow the animation.
                V.w_2.a(closeIcon, null, B5.d_2.F(modifier, 1.1f), iconTint, composer, 432, 0)
                composer.H()
                composer.A()
            } else {
                composer.J(1269298393)
                val boxModifier = androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.foundation.a_2.b(
                        app.compat.Q_2.g(androidx.compose.foundation.layout.e_2.c, J.f_2.b(3)),
                        (colorSwipe.value as r0.x_2).a,
                        backgroundShape,
                    ),
                    20f,
                    0.0f,
                    2,
                )
                // The box layout uses C.h_2.e with alignment a_2.a and false, in place of the row
                // policy above.
                val measurePolicy = C.h_2.e(k0.b_2.a_2.a, false)
                val keyHash = composer.D()
                val localMap = composer.y()
                val materialized = androidx.compose.ui.c_2.c(composer, boxModifier)
                val factory = J0.g_2.a_2.b_4
                // Emits the box layout node
                if (composer.s() == null) {
                    Bb.e_2.C()
                }
                composer.q()
                if (composer.l()) {
                    composer.t(factory)
                } else {
                    composer.z()
                }
                M_2.v(composer, measurePolicy, J0.g_2.a_2.g_5)
                M_2.v(composer, localMap, J0.g_2.a_2.f_4)
                val setKeyHash = J0.g_2.a_2.j
                if (composer.l() || composer.f() != keyHash) {
                    I3.n_2.k(keyHash, composer, keyHash, setKeyHash)
                }
                M_2.v(composer, materialized, J0.g_2.a_2.d_4)

                val boxScope = androidx.compose.foundation.layout.a_2.a
                val progressColor = (composer.w(colorsLocal) as VitaeColors).surface
                val width = HWCircularProgressIndicatorStrokeWidth.MEDIUM
                // The indicator uses the surface color and the MEDIUM stroke width. Its modifier
                // passes horizontalSpacing as the fourth argument of d_2.i with mask 11, then 30f
                // through e_2.k, and is aligned with k0.b_2.a_2.e inside the box scope.
                HWCircularProgressIndicator(
                    progressColor,
                    boxScope.a(
                        androidx.compose.foundation.layout.e_2.k(
                            androidx.compose.foundation.layout.d_2.i(
                                modifier,
                                0.0f,
                                0.0f,
                                (composer.w(VitaeDefaults.dimensions) as VitaeDimensions).horizontalSpacing,
                                0.0f,
                                11,
                            ),
                            30f,
                        ),
                        k0.b_2.a_2.e,
                    ),
                    width,
                    composer,
                    384,
                    0,
                )
                composer.H()
                composer.A()
            }
        }
    }
}
