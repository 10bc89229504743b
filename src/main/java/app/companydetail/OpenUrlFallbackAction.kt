/*
 * Takes a URL and passes it to openNetworkUrl with the context, request id, scope and snackbar
 * host it was built with; unlike OpenUrlAction, it is public.
 */
package app.companydetail

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState

class OpenUrlFallbackAction(
    private val requestId: Int,
    private val callback: CoroutineScope,
    private val navigator: HwSnackbarHostState,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(networkUrl: String) {
        openNetworkUrl(context, requestId, callback, navigator, networkUrl)
    }
}
