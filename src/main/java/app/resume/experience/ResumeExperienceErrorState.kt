/*
 * Per-field error flags for the experience form; true marks a field that failed validation.
 */
package app.resume.experience

data class ResumeExperienceErrorState(
    val title: Boolean = false,
    val organizationName: Boolean = false,
    val contractType: Boolean = false,
    val location: Boolean = false,
    val startDate: Boolean = false,
    val endDate: Boolean = false
)
