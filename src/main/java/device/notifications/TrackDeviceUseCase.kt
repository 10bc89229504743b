/*
 * Declares a parameterless suspend action, invoked as a call, which TrackDeviceUseCaseImpl
 * implements.
 */
package device.notifications

interface TrackDeviceUseCase {
    suspend operator fun invoke()
}
