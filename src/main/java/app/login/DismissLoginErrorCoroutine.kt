/*
 * Suspend function object that dismisses any dialog held in the snackbar host state, then calls c
 * on the repository; a null dialog skips only the dismissal.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState as SnackbarHostState
import S.C0_2

/** Dismisses the current login error dialog. */
internal class DismissLoginErrorCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val repository: C0_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.dialog.value?.dismiss()
        repository.c()
    }
}
