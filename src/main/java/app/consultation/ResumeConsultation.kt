/*
 * Groups a consultation id and its timestamp with the linked CompanyProduct value.
 */
package app.consultation

import app.company.media2.CompteProduit as CompanyProduct
import java.time.LocalDateTime

data class ResumeConsultation(
    val consultationId: Int,
    val dateConsultation: LocalDateTime,
    val compteProduit: CompanyProduct
)
