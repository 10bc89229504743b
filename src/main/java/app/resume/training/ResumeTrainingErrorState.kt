/*
 * One flag per form field, true when that field should be shown as in error.
 */
package app.resume.training

data class ResumeTrainingErrorState(
    val title: Boolean = false,
    val organizationName: Boolean = false,
    val qualification: Boolean = false,
    val location: Boolean = false,
    val startDate: Boolean = false,
    val endDate: Boolean = false
)
