/*
 * Waits 500 ms and then asks the requester to scroll its element into view; as a suspend extension
 * on CoroutineScope it must run inside a coroutine.
 */
package app.alert.upsert

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
class AlertSaveCoroutine(
    private val bringIntoViewRequester: BringIntoViewRequester
) {
    suspend operator fun CoroutineScope.invoke() {
        delay(500)
        bringIntoViewRequester.bringIntoView()
    }
}
