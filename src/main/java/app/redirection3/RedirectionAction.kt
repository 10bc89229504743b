/*
 * Carries a redirection's action type, AppStart by default, with optional URL, login token and
 * identifiers.
 */
package app.redirection3

import java.net.URL

data class RedirectionAction(
    val type: RedirectionActionType = RedirectionActionType.AppStart,
    val baseUrl: URL? = null,
    val loginToken: String? = null,
    val campaignId: String? = null,
    val username: String? = null,
    val params: String? = null,
)
