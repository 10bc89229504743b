/*
 * Coroutine context element that receives results and describes a context as text.
 */
package app.support

import kotlin.coroutines.CoroutineContext

interface TaskContextElement<S> : CoroutineContext.Element {
    fun onResult(result: Any?)

    fun describeContext(context: CoroutineContext): String
}
