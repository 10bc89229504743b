/*
 * Progress flags for resume download, removal and default-setting, all off initially.
 */
package app.profile

data class ResumeState(
    val isDownloading: Boolean = false,
    val isRemoving: Boolean = false,
    val isSettingDefault: Boolean = false
)
