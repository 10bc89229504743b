/*
 * Suspending wrapper whose whole body is one call to b on formState.
 */
package app.login

suspend fun LoginFormRetryCoroutine(
    formState: S.C0_2,
) {
    formState.b()
}
