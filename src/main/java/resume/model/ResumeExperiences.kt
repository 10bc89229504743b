/*
 * Experience list, empty by default, plus a selection flag defaulting to false.
 */
package resume.model

data class ResumeExperiences(
    val experiences: List<ResumeExperience> = emptyList(),
    val noExperienceSelected: Boolean = false
)
