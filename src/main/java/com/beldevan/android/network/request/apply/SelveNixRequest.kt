/*
 * Immutable value holder for an application request: offer ids, candidate identity, cover letter,
 * an optional file and optional external tokens.
 */
package com.beldevan.android.network.request.apply

import app.apply.ExternalToken
import com.beldevan.android.core.models.offer.TypeResponse

/**
 * Equality, hashCode and copy() are generated from all fifteen constructor properties, including
 * the three nullable ones.
 */
data class SelveNixRequest(
    val offersId: List<Int>,
    val offerIdApplication: Int,
    val channelType: Int,
    val typeResponse: TypeResponse,
    val userCreationOrigin: Int,
    val name: String,
    val firstName: String,
    val email: String,
    val coverLetter: String,
    val fileHash: String?,
    val fileId: Int?,
    val isWithoutCV: Boolean,
    val fileName: String,
    val idOfferResponseOrigin: Int,
    val externalTokens: List<ExternalToken>?
)
