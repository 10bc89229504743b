/*
 * Renders the create-resume card in a lazy-list item, passing the current isLoading value and a
 * CreateResumeNavigation callback built from viewModel.
 */
package bririmex

import Y.j0_2

/** Lazy-list item showing the create-resume card with the current loading flag. */
class BririMexLoadingItem(
    @JvmField val isLoading: j0_2<Boolean>,
    @JvmField val viewModel: k2.l_2
) : pb.n_2 {

    override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val item = itemScope as D.e_2
        val composer = composerArg as Y.i_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.r()) {
            composer.v()
        } else {
            val loading = isLoading.value
            composer.J(-2136080824)
            val navController = viewModel
            val navChanged = composer.k(navController)
            var onCreate = composer.f()
            // The callback is rebuilt and stored only when composer.k(navController) returns true
            // or the stored value is the Y.i_2.a_2.a sentinel.
            if (navChanged || onCreate == Y.i_2.a_2.a) {
                onCreate = CreateResumeNavigation(navController)
                composer.B(onCreate)
            }
            composer.A()
            CreateResumeCard(0, composer, onCreate as () -> Unit, loading)
        }
        return Unit
    }
}
