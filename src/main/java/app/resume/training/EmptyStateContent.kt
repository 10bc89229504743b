/*
 * Draws the empty training list message and its icon in the theme's primary color through w_2.a.
 * When the low two bits of p2 equal 2 (for example p2 = 6) and it.r() is true, only it.v() runs.
 */
package app.resume.training

import O0.b_2
import V.w_2
import Y.i_2
import app.account.ComposeHelpers
import app.vitae.AppColorsLocal
import app.vitae.VitaeColors
import com.beldevan.android.R

public object EmptyStateContent : (Any?, Any?) -> Any? {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val it: i_2 = p1 as i_2
        if (((p2 as Number).toInt() and 3) == 2 && it.r()) {
            it.v()
        } else {
            w_2.a(b_2.a(R.drawable.icon_empty_trainings, it, 6), ComposeHelpers.stringResource(it, R.string.resume_training_list_empty_state), null,
                (it.w(AppColorsLocal.localColors) as VitaeColors).primary,
                it, 0, 4)
        }
        return Unit
    }
}
