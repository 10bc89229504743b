package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred

/**
 * The returned future completes with this deferred's result, error or cancellation once it
 * finishes.
 */
fun Deferred<Any>.toFuture(): ListenableFuture<Any> =
        CallbackToFutureAdapter.getFuture { completer ->
            invokeOnCompletion(CompleterCallback(completer, this))
            // The deferred serves as the future's debug tag
            this
        }
