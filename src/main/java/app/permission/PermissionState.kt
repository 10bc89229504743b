/*
 * Holds one runtime permission's status as Compose state, computed at construction and
 * recomputable through computeStatus, and starts the request through an ActivityResultLauncher
 * that must be assigned before launchPermissionRequest is called. The status is Granted when the
 * permission is held. Otherwise it is Denied, carrying whether the activity should show a
 * rationale, and that flag is worked out differently per API level.
 */
package app.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.lang.reflect.InvocationTargetException

class PermissionState(
    val permission: String, // Exposed property
    private val context: Context, // First private param
    private val activity: Activity // Second private param
)  {

    /**
     * Assigned by callers; leaving it null makes launchPermissionRequest throw.
     */
    var launcher: ActivityResultLauncher<String>? = null
    /**
     * Initialized during construction, so computeStatus reads the constructor properties, which
     * are already assigned by then.
     */
    val statusState: MutableState<PermissionStatus> = mutableStateOf(computeStatus())

    @SuppressLint("ObsoleteSdkInt")
    fun computeStatus(): PermissionStatus {
        return if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            // Branch order matters: for POST_NOTIFICATIONS on API 32 the first branch yields false
            // before the API 32 branch is reached.
            val shouldShowRationale =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(
                        permission,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    false
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    activity.shouldShowRequestPermissionRationale(permission)
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                    // On Android 12 the rationale is read from the PackageManager through reflection
                    try {
                        // Any of the three caught reflection failures falls back to the activity's
                        // own rationale check.
                        val method = PackageManager::class.java.getMethod(
                            "shouldShowRequestPermissionRationale",
                            String::class.java
                        )
                        method.invoke(activity.application.packageManager, permission) as Boolean
                    } catch (e: NoSuchMethodException) {
                        activity.shouldShowRequestPermissionRationale(permission)
                    } catch (e: InvocationTargetException) {
                        activity.shouldShowRequestPermissionRationale(permission)
                    } catch (e: IllegalAccessException) {
                        activity.shouldShowRequestPermissionRationale(permission)
                    }
                } else {
                    // Reached only below API 31.
                    activity.shouldShowRequestPermissionRationale(permission)
                }
            PermissionStatus.Denied(shouldShowRationale = shouldShowRationale)
        }
    }

    /**
     * Throws IllegalStateException when no launcher has been assigned; the grant result arrives
     * through the launcher's callback, not here.
     */
    fun launchPermissionRequest() {
        launcher?.launch(permission) ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
    }

}
