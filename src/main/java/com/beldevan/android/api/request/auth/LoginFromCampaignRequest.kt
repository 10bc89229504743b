/*
 * Holds a user name and a campaign id as one immutable value.
 */
package com.beldevan.android.api.request.auth

data class LoginFromCampaignRequest(
    val userName: String,
    val campaignId: String,
)
