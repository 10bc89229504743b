/*
 * Declares one suspend execute() returning Any, so callers must cast the result.
 */
package app.account

interface SuspendUseCase {
    suspend fun execute() : Any
}
