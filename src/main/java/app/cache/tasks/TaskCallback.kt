/*
 * Bridges a finished Task back to a suspended coroutine. When used as a completion listener, the
 * payload is the continuation. onComplete resumes it with the task's exception, cancels it, or
 * resumes it with the result, checked in that order. The second constructor fills the payload with
 * an empty set or list, and k throws with the payload as its message.
 */
package app.cache.tasks

import X5.j_2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.JsonIOException

import java.util.ArrayList
import java.util.LinkedHashSet

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

internal class TaskCallback<T>(private val payload: Any?) : OnCompleteListener<T>, j_2 {

  // Holds an empty collection: a set for kind 3, otherwise a list.
  constructor(kind: Int) : this(
    when (kind) {
      3 -> LinkedHashSet<Any?>()
      else -> ArrayList<Any?>()
    }
  )

  // Fails with the stored message.
  override fun k(): Any? {
    throw JsonIOException(payload as String)
  }

  override fun onComplete(task: Task<T>) {
    val exception = task.exception
    @Suppress("UNCHECKED_CAST")
    val continuation = payload as CancellableContinuation<Any?>

    if (exception != null) {
      // The exception is checked first, so a failed task never reaches task.result, which throws
      // for failed tasks.
      return continuation.resumeWithException(exception)
    }

    if (task.isCanceled) {
      // Cancelling without a cause makes the awaiting coroutine receive a CancellationException.
      continuation.cancel()
      return
    }

    return continuation.resume(task.result)

  }
}
