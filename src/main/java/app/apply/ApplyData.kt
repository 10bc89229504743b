/*
 * Carries one offer application: offer id, response type, applicant name and email, cover letter,
 * optional file fields and metadata, each with a default value.
 */
package app.apply

import com.beldevan.android.core.models.offer.TypeResponse

data class ApplyData(
    val offerId: Int = 0,
    val typeResponse: TypeResponse = TypeResponse.FORM,

    val lastName: String = "",
    val firstName: String = "",
    val email: String = "",

    val coverLetter: String = "",

    val fileHash: String? = null,
    val fileId: Int? = null,
    val fileName: String? = null,

    val metaData: Map<String, String>? = null
)
