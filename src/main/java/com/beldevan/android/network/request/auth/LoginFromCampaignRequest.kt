/*
 * Immutable pairing of a user name with a campaign id for a login request.
 */
package com.beldevan.android.network.request.auth

data class LoginFromCampaignRequest(
    val userName: String,
    val campaignId: String
)
