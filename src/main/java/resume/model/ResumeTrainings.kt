/*
 * Training list, empty by default, plus a selection flag defaulting to false.
 */
package resume.model

data class ResumeTrainings(
    val trainings: List<ResumeTraining> = emptyList(),
    val noTrainingSelected: Boolean = false
)
