/*
 * Renders ResumeActions for the first resume in resumeState inside a lazy-list item, passing every
 * constructor field plus a padded modifier. selectedIndex is passed as the state holder itself,
 * not as its value.
 */
package bririmex

import Y.j0_2
import android.content.Context
import app.profile.BririMexViewModel
import snackbar.ScreenSnackbarHost
import candidate.Resumes
import theme.Dimensions
import app.vitae.LocalDimensions

/** Lazy-list item showing the first resume with its actions. */
class ResumeCardItem(
    @JvmField val resumeState: Resumes,
    @JvmField val repository: BririMexViewModel,
    @JvmField val navigator: Oc.f_2,
    @JvmField val context: Context,
    @JvmField val tracker: ScreenSnackbarHost,
    @JvmField val viewModel: k2.l_2,
    @JvmField val selectedIndex: j0_2<Int>
) : pb.n_2 {

    override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val item = itemScope as D.e_2
        val composer = composerArg as Y.i_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.r()) {
            composer.v()
        } else {
            // Index 0 is read unconditionally, so resumeState.resumes must hold at least one entry
            // whenever this item is composed.
            val resume = this.resumeState.resumes[0]
            val modifierCompanion = androidx.compose.ui.e_2.a_2.d
            val localDimensions = LocalDimensions
            val start = (composer.w(localDimensions) as Dimensions).paddingMedium
            val end = (composer.w(localDimensions) as Dimensions).paddingMedium
            // paddingMedium fills the first three float values and 0.0f the fourth; each
            // paddingMedium is read separately from LocalDimensions.
            val cardModifier = androidx.compose.foundation.layout.d_2.i(
                modifierCompanion,
                start,
                (composer.w(localDimensions) as Dimensions).paddingMedium,
                end,
                0.0f,
                8
            )
            ResumeActions(
                this.repository,
                this.navigator,
                this.context,
                this.tracker,
                this.viewModel,
                selectedIndex,
                resume,
                cardModifier,
                composer
            )
        }
        return Unit
    }
}
