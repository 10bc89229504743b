/*
 * One survey answer: its label, a numeric type and tracking data that may be null.
 */
package app.survey

data class SurveyResponse(
    val label: String,
    val responseType: Int,
    val tracking: SurveyResponseTracking?
)
