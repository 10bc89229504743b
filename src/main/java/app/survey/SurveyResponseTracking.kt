/*
 * Event name and info pair that a survey response can carry; both fields are mutable.
 */
package app.survey

data class SurveyResponseTracking(
    var eventName: String,
    var eventInfo: String,
    )
