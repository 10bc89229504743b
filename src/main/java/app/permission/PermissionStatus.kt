/*
 * Permission outcome: granted, or denied with a flag for showing a rationale.
 */
package app.permission

sealed interface PermissionStatus {
    object Granted : PermissionStatus
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}
