/*
 * Holds one resume experience as immutable data; location and endDate may be null.
 */
package app.milenia.summary

import java.time.LocalDate

data class HelloworkResumeExperience(
    val id: Long,
    val name: String,
    val structure: String,
    val location: String?,
    val startDate: LocalDate,
    val endDate: LocalDate?
)
