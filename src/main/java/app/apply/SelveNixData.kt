/*
 * Bundles applicant details and a file with a list of offer ids and an origin response id.
 */
package app.apply

data class SelveNixData(
    val offersId: List<Int>,
    val name: String,
    val firstName: String,
    val email: String,
    val coverLetter: String,
    val fileId: Int,
    val fileName: String,
    val idOfferResponseOrigin: Int,
)
