/*
 * Visibility flags for three resume actions, all hidden by default.
 */
package app.profile

data class ResumeButtonsState(
    val showCreateHelloworkResume: Boolean = false,
    val showSmallUpload: Boolean = false,
    val showUpload: Boolean = false
)
