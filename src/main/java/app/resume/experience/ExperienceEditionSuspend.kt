/*
 * Suspending function that passes the value 0 to the given state's f.
 */
package app.resume.experience

import v.w0_2

suspend fun ExperienceEditionSuspend(state: w0_2) {
    state.f(0)
}
