/*
 * Lists the actions of the resume screen; the delete variants for training and experience carry
 * the target id.
 */
package app.milenia.summary

sealed class ResumeAction {
    data object None : ResumeAction()
    data object DeleteHelloworkResume : ResumeAction()
    data class DeleteTraining(val id: Long) : ResumeAction()
    data class DeleteExperience(val id: Long) : ResumeAction()
    data object Menu : ResumeAction()
}
