/*
 * Effect cleanup that, only when locking was requested, puts back the requested orientation saved
 * before the override.
 */
package webview

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult

class OrientationLockDisposable(
  private val lockOrientation: Boolean,
  private val activity: Activity,
  private val orientation: Int,
) : DisposableEffectResult {
  override fun dispose() {
    if (lockOrientation) {
      // Restore the orientation the activity had before
      activity.requestedOrientation = orientation
    }
  }
}
