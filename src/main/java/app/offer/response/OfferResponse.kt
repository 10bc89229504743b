/*
 * Groups the data for one response to an offer. It holds the ids linking it to the offer and
 * company, the offer's display fields and statuses, how the response was made, and optional extras
 * such as a file, cover letter, survey, articles and status history.
 */
package app.offer.response

import app.article.Article
import app.offer.model.SalaryRange
import app.survey.Survey
import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.OfferPublicationStatus
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.core.models.response.OfferResponseRequestedAction
import com.beldevan.android.core.models.response.OfferResponseStatus
import java.time.LocalDateTime

/**
 * userNotes is the only var, and as a constructor property of a data class it takes part in equals
 * and hashCode, so changing it changes equality.
 */
data class OfferResponse(
    val offerResponseId: Int,
    val offerId: Int,
    val status: OfferResponseStatus,
    val offerPublicationStatus: OfferPublicationStatus,
    val title: String,
    val contract: String,
    val location: String,
    val salary: SalaryRange,
    val companyId: Int,
    val companyName: String,
    val companySlug: String?,
    val isAnonymous: Boolean,
    val isSuperRecruiter: Boolean,
    val typeResponse: TypeResponse,
    val isConnectedAts: Boolean,
    val category: OfferCategory,
    val responseUrl: String?,
    val date: LocalDateTime,

    val fileName: String?,
    val fileId: Int?,
    val coverLetter: String?,
    val survey: Survey?,
    val requestedAction: OfferResponseRequestedAction,
    val articles: List<Article>?,
    val history: List<OfferResponseHistoryEvent>?,
    var userNotes: String?
)
