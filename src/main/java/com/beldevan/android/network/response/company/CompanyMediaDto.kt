package com.beldevan.android.network.response.company

import com.google.gson.annotations.SerializedName
import com.beldevan.android.core.models.company.CompanyMediaSubType
import com.beldevan.android.core.models.company.CompanyMediaType

/**
 * Single media item in the raw API response.
 * The JSON key "id" is mapped to [mediaId].
 */
data class CompanyMediaDto(
    @field:SerializedName("id") val mediaId: Int?,
    val idTypeMedia: CompanyMediaType?,
    val idSubTypeMedia: CompanyMediaSubType?,
    val isAlbumDefault: Boolean?,
    val fileName: String?,
    val imageList: List<CompanyMediaImageDto>?,
    val extension: String?,
    val label: String?,
    val contentExtended: String?,
    val libelle: String?,
    val content: String?,
    val order: Int?,
    val idMediaStatus: Int?,
    val isDisplayed: Boolean?,
    val idTypeAlbum: String?,
)
