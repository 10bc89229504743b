/*
 * Relays a Deferred's completion to a future completer: cancellation cancels the future, other
 * failures fail it, and success sets the result.
 */
package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

class CompleterCallback(
        private val completer: CallbackToFutureAdapter.Completer<Any>,
        private val source: Deferred<Any>
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(throwable)
            }
        } else {
            // A null throwable means normal completion, so getCompleted returns the value here
            // instead of throwing.
            completer.set(source.getCompleted())
        }
    }
}
