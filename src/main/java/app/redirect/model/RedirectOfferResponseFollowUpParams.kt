/*
 * Holds the parameters of an offer-response follow-up for Gson; the SerializedName keys fix the
 * JSON field names, so renaming a property leaves the wire format unchanged.
 */
package app.redirect.model

import com.google.gson.annotations.SerializedName
import com.beldevan.android.core.models.response.OfferResponseResponseType

data class RedirectOfferResponseFollowUpParams(
  @SerializedName("OfferResponseId")
  val responseId: Int,
  @SerializedName("OfferResponseResponseType")
  val responseType: OfferResponseResponseType,
  @SerializedName("Tracking")
  val utms: String,
)
