package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName

/**
 * Generic class to handle a media from the company, the attributes can vary a lot according to the content
 */
data class CompanyMediaDto(
	@SerializedName("id")
	val mediaId: Int?,
	val idTypeMedia: CompanyMediaTypeDto?,
	val idSubTypeMedia: CompanyMediaSubTypeDto?,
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
	val idTypeAlbum: String?
)
