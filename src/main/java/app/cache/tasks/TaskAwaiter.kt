/*
 * Suspends until a Play services Task finishes, then returns its result or throws its exception. A
 * task that is already complete is answered at once, checking exception first, then cancellation.
 */
package app.cache.tasks

import com.google.android.gms.tasks.Task

import java.util.concurrent.CancellationException

import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun <T> Task<T>.awaitTask(): T {
  if (isComplete) {
    val e = exception
    if (e != null) {
      throw e
    } else {
      if (isCanceled) {
        throw CancellationException("Task $this was cancelled normally.")
      } else {
        @Suppress("UNCHECKED_CAST")
        return result as T
      }
    }
  }

  // An unfinished task resumes the coroutine through TaskCallback on whichever thread completes
  // it.
  return suspendCancellableCoroutine { cont ->
    addOnCompleteListener(DirectExecutor, TaskCallback(cont))
  }
}
