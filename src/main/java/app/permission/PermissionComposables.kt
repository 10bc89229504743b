/*
 * Ties a PermissionState to the current lifecycle owner. A remembered PermissionLifecycleObserver
 * is added to the lifecycle inside a DisposableEffect and removed through
 * LifecycleObserverDisposable when the effect is disposed, so the status is recomputed on matching
 * lifecycle events while this composable is shown.
 */
package app.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle

/**
 * Refreshes the permission status whenever the lifecycle reaches [lifecycleEvent].
 */
@Composable
fun PermissionRequestEffect(
    permissionState: PermissionState,
    lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME
) {
    // Keyed only on permissionState, so changing lifecycleEvent alone keeps the earlier observer.
    val currentPermissionState = remember(permissionState) {
        PermissionLifecycleObserver(lifecycleEvent, permissionState)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    DisposableEffect(lifecycle, currentPermissionState) {
        // A newly added observer is brought up to the lifecycle's current state, so an owner that
        // is already resumed delivers ON_RESUME right away.
        lifecycle.addObserver(currentPermissionState)
        LifecycleObserverDisposable(lifecycle, currentPermissionState)
    }
}
