/*
 * Pairs the selectable answers with the Long keys that count as accepted.
 */
package app.offer.model

data class OfferPreQualification (
    val availableAnswers : ArrayList<OfferPreQualificationAnswer>,
    val acceptedAnswers: List<Long>,
)
