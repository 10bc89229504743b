/*
 * Draws the foreground card of a swipeable alert. A U0_2 surface in the theme's surface color has
 * a shadow elevation that animates toward 6 while swipeState.h() is non-null and toward 0
 * otherwise. The card's content is an AlertsListContent, which receives every constructor value
 * unchanged.
 */
package alerts

import C.A0_2

import S.N_2
import S.U0_2

import app.compat.Q_2

import alerts2.Alert

import app.vitae.AppColorsLocal
import app.vitae.VitaeColors

class SwipeAlertItemContent(
    val swipeState: N_2,
    val alert: Alert,
    val onItemClick: (Int) -> Unit,
    val onItemLongClick: (Int) -> Unit,
    val onItemCheckedChange: (Boolean, Alert) -> Unit,
    val index: Int,
    val alerts: List<Alert>,
) : pb.n_2<A0_2, Y.i_2, Int, Unit> {
    override fun invoke(scope: A0_2, composer: Y.i_2, changed: Int) {
        // Skips when nothing changed since the last composition
        if ((changed and 0x11) == 16 && composer.r()) {
            composer.v()
        } else {
            val surfaceColor = (composer.w(AppColorsLocal.colors) as VitaeColors).surface
            val shadowElevation = (u.f_2.a(
                if (swipeState.h() != null) 6f else 0f,
                null,
                composer,
                384,
                10,
            ).value as e1.e_2).d
            val cardModifier = Q_2.g(androidx.compose.ui.e_2.a_2.d, J.f_2.a(2))

            U0_2.a(
                cardModifier,
                null,
                surfaceColor,
                0L,
                shadowElevation,
                g0.b_2.b(
                    368501405,
                    AlertsListContent(alert, onItemClick, onItemLongClick, onItemCheckedChange, index, alerts),
                    composer,
                ),
                composer,
                1572864,
                26,
            )
        }
    }
}
