/*
 * Immutable holder for a survey's label, numeric type, untyped item list and optional explanation.
 */
package app.survey

data class Survey(
    val label: String,
    val surveyType: Int,
    val items: ArrayList<*>,
    val explanation: String?,
)
