/*
 * Draws one alert entry inside a column. alertsListItem renders alert with the three callbacks,
 * and a separator follows unless index is the last position in alerts. When the changed check
 * passes and composer.r() is true, the whole body is replaced by composer.v().
 */
package alerts

import E2.M_2
import alerts2.Alert

class AlertsListContent(
    val alert: Alert,
    val onItemClick: (Int) -> Unit,
    val onItemLongClick: (Int) -> Unit,
    val onItemCheckedChange: (Boolean, Alert) -> Unit,
    val index: Int,
    val alerts: List<Alert>,
) : (Y.i_2, Int) -> Unit {
    override fun invoke(composer: Y.i_2, changed: Int) {
        // Skips when nothing changed since the last composition
        if ((changed and 3) == 2 && composer.r()) {
            composer.v()
        } else {
            val modifier = androidx.compose.ui.e_2.a_2.d
            val measurePolicy = C.q_2.a(C.c_2.c, k0.b_2.a_2.m, composer, 0)
            val keyHash = composer.D()
            val localMap = composer.y()
            val materialized = androidx.compose.ui.c_2.c(composer, modifier)
            val factory = J0.g_2.a_2.b_4
            // Emits the column layout node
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
            // The key hash is applied again when l() is true or when the stored f() no longer
            // equals the D() value read above.
            if (composer.l() || composer.f() != keyHash) {
                I3.n_2.k(keyHash, composer, keyHash, setKeyHash)
            }
            M_2.v(composer, materialized, J0.g_2.a_2.d_4)

            alertsListItem(alert, onItemClick, onItemLongClick, onItemCheckedChange, composer, 8)
            composer.J(1120654109)
            // Separator below every item except the last one
            if (index < alerts.lastIndex) {
                Y9.g_2.a(0, 1, composer, null)
            }
            composer.A()
            composer.H()
        }
    }
}
