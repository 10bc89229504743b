/*
 * Recomputes a PermissionState's status when its lifecycle emits the chosen event, writing the
 * result into the Compose state that the UI reads.
 */
package app.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PermissionLifecycleObserver(
    private val targetEvent: Lifecycle.Event,
    private val permissionState: PermissionState
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Once the status is Granted, this observer never recomputes it.
        if (event == targetEvent && permissionState.statusState.value != PermissionStatus.Granted) {
            permissionState.statusState.value = permissionState.computeStatus()
        }
    }

}
