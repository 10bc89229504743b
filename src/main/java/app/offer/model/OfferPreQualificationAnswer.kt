/*
 * A pre-qualification answer: a Long key, referenced by acceptedAnswers, and its text.
 */
package app.offer.model

data class OfferPreQualificationAnswer(
    val key : Long,
    val value : String
)
