/*
 * Holds the fields of a redirection token, including login token, campaign, params, generation
 * time, origin and destination.
 */
package app.redirection

import com.beldevan.android.core.models.redirection.token.RedirectionDestination
import com.beldevan.android.core.models.redirection.token.RedirectionOrigin
import java.time.LocalDateTime

/**
 * Equality and copy come from the data class and compare all seven fields.
 */
data class RedirectionToken(
    val mail: String,
    val loginToken: String?,
    val campaignId: String?,
    val params: String?,
    val dateGeneration: LocalDateTime,
    val origin: RedirectionOrigin,
    val destination: RedirectionDestination
)
