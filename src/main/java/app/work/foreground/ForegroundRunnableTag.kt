/*
 * Holds one shared logging tag for foreground work, built through WorkLogger's prefixing helper.
 */
package app.work.foreground

import app.work.WorkLogger

object ForegroundRunnableTag {
    @JvmField
    val tag = WorkLogger.tagWithPrefix("WorkForegroundRunnable")
}
