/*
 * Suspending wrapper whose whole body is one call to b on formState.
 */
package app.login

suspend fun LoginFormSubmitCoroutine(
    formState: S.C0_2,
) {
    formState.b()
}
