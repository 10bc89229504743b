/*
 * Holds a follow-up redirect case together with an optional BounceSelveNix, which may be null.
 */
package app.redirect.model

import app.bounce.BounceSelveNix
import com.beldevan.android.core.models.redirection.followup.RedirectOfferResponseFollowUpType

data class RedirectOfferResponseFollowUp(
  val redirectCase: RedirectOfferResponseFollowUpType,
  val bounceSelveNix: BounceSelveNix?,
)
