package com.beldevan.android.network.request.apply

import app.apply.ExternalToken

/**
 * Represents a request to apply to an offer.
 * @property offerId The offer target.
 * @property offerIdApplication The offer's application id.
 * @property channelType The channel type.
 * @property typeResponse The response type.
 * @property userCreationOrigin The user creation origin.
 * @property name The user's name.
 * @property firstName The user's firstname.
 * @property email The user's email.
 * @property coverLetter The cover letter to give.
 * @property fileHash The selected file's hash, if any.
 * @property fileId The file id, if any.
 * @property isWithoutCV `true` if the user does not want to provide a CV.
 * @property fileName The selected file's name, if any.
 * @property metaData The metadata, if any.
 * @property externalTokens Tokens used to process external applies.
 */
data class ApplyRequest(
    val offerId: Int,
    val offerIdApplication: Int,
    val channelType: Int,
    val typeResponse: Int,
    val userCreationOrigin: Int,
    val name: String,
    val firstName: String,
    val email: String,
    val coverLetter: String,
    val fileHash: String?,
    val fileId: Int?,
    val isWithoutCV: Boolean,
    val fileName: String?,
    val metaData: String?,
    val externalTokens: List<ExternalToken>?
)
