/*
 * Invoking it returns the device repository's notification-permission fetch result.
 */
package app.repository

internal class ShouldRequestPermissionCoroutine(private val repository: DeviceRepositoryImpl) {
    suspend operator fun invoke()= repository.fetchShouldRequestNotificationPermission()
}
