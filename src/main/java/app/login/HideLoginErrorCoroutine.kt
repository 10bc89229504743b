/*
 * Suspend function object that closes the dialog in the snackbar host state when one is present
 * and then always calls c on the repository.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState as SnackbarHostState
import S.C0_2

/** Hides the error dialog. */
internal class HideLoginErrorCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val repository: C0_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.dialog.value?.dismiss()
        repository.c()
    }
}
