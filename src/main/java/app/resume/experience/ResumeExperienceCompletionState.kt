/*
 * Immutable snapshot of one experience form's entries; every field is nullable or defaulted, so a
 * partly filled form can be held.
 */
package app.resume.experience

import java.time.LocalDate

data class ResumeExperienceCompletionState(
    val id: Long? = null,
    val title: String? = null,
    val organizationName: String? = null,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val contractType: String? = null,
    val location: String? = null,
    val ongoing: Boolean = false,
    val description: String? = null
)
