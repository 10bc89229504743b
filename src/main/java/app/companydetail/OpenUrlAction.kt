/*
 * Adapts a String callback to openNetworkUrl by forwarding each received URL with the request id,
 * coroutine scope, snackbar host and context captured at construction.
 */
package app.companydetail

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState

internal class OpenUrlAction(
    private val requestId: Int,
    private val callback: CoroutineScope,
    private val navigator: HwSnackbarHostState,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(networkUrl: String) {
        openNetworkUrl(context, requestId, callback, navigator, networkUrl)
    }
}
