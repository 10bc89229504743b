/*
 * Renders ResumesHeader for a lazy-list item inside a single box node with a padded modifier. The
 * header receives resumeState.isEnabled and the current isBusy, firstVisible and lastVisible
 * values. It also gets two cached callbacks: a RefreshCallback built over navigator, repository
 * and the isBusy holder itself, and a NavigateAction built over viewModel.
 */
package bririmex

import E2.M_2
import Y.j0_2
import actions.NavigateCallback
import callbacks.RefreshCallback
import navigation.NavigateAction
import app.profile.BririMexViewModel
import candidate.Resumes
import theme.Dimensions
import app.vitae.LocalDimensions

/** Lazy-list item showing the resumes header inside a padded box. */
class ResumeContentItem(
    @JvmField val resumeState: Resumes,
    @JvmField val navigator: Oc.f_2,
    @JvmField val isBusy: j0_2<Boolean>,
    @JvmField val repository: BririMexViewModel,
    @JvmField val viewModel: k2.l_2,
    @JvmField val firstVisible: j0_2<Int>,
    @JvmField val lastVisible: j0_2<Int>
) : pb.n_2 {

    override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val item = itemScope as D.e_2
        val composer = composerArg as Y.i_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.r()) {
            composer.v()
        } else {
            val modifierCompanion = androidx.compose.ui.e_2.a_2.d
            val localDimensions = LocalDimensions
            // This modifier is built with the same nested calls and values as the button modifier
            // in ResumeButtonItem.
            val boxModifier = androidx.compose.foundation.layout.d_2.i(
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
            // The box node's measure policy, locals, key hash and modifier are applied in that
            // order before ResumesHeader is emitted inside it.
            val measurePolicy = C.h_2.e(k0.b_2.a_2.a, false)
            val compoundKey = composer.D()
            val localMap = composer.y()
            val materialized = androidx.compose.ui.c_2.c(composer, boxModifier)
            val nodeFactory = J0.g_2.a_2.b_4
            if (composer.s() == null) {
                Bb.e_2.C()
            }
            composer.q()
            if (composer.l()) {
                composer.t(nodeFactory)
            } else {
                composer.z()
            }
            M_2.v(composer, measurePolicy, J0.g_2.a_2.g_5)
            M_2.v(composer, localMap, J0.g_2.a_2.f_4)
            val setKeyHash = J0.g_2.a_2.j
            if (composer.l() || composer.f() != compoundKey) {
                I3.n_2.k(compoundKey, composer, compoundKey, setKeyHash)
            }
            M_2.v(composer, materialized, J0.g_2.a_2.d_4)
            val enabled = resumeState.isEnabled
            val busyState = isBusy
            val busy = busyState.value
            composer.J(1248109196)
            val scope = navigator
            // The refresh callback depends on three inputs. navigator and repository are checked
            // with composer.k and the isBusy holder with composer.I. Any true result, or the empty
            // sentinel, rebuilds and stores a new RefreshCallback.
            val scopeChanged = composer.k(scope) or composer.I(busyState)
            val resumesViewModel = repository
            val refreshChanged = scopeChanged or composer.k(resumesViewModel)
            var onRefresh = composer.f()
            val empty = Y.i_2.a_2.a
            if (refreshChanged || onRefresh == empty) {
                onRefresh = RefreshCallback(scope, resumesViewModel, busyState, 1)
                composer.B(onRefresh)
            }
            composer.A()
            // first and last are read between the two cached-callback groups and passed straight
            // to the header.
            val first = firstVisible.value
            val last = lastVisible.value
            composer.J(1248132185)
            val navController = viewModel
            val navChanged = composer.k(navController)
            var onOpen = composer.f()
            // onOpen depends only on viewModel, so a change in the refresh inputs leaves it
            // cached.
            if (navChanged || onOpen == empty) {
                onOpen = NavigateAction(1, navController)
                composer.B(onOpen)
            }
            composer.A()
            ResumesHeader(
                enabled,
                busy,
                onRefresh as (Boolean) -> Unit,
                first,
                last,
                onOpen as () -> Unit,
                composer,
                0
            )
            composer.H()
        }
        return Unit
    }
}
