/*
 * Holds one training entry with dates, qualification and location, in which id and endDate may be
 * null.
 */
package resume.model

import java.time.LocalDate

data class ResumeTraining(
    val id: Long?,
    val title: String,
    val organizationName: String,
    val startDate: LocalDate,
    val endDate: LocalDate?,
    val qualification: String,
    val location: String,
    val ongoing: Boolean
)
