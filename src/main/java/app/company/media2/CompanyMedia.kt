/*
 * Holds one company media entry: type, optional subtype, file fields, image variants, texts,
 * order, status and visibility.
 */
package app.company.media2

import com.beldevan.android.core.models.company.CompanyMediaSubType
import com.beldevan.android.core.models.company.CompanyMediaType

/**
 * Only fields typed with ? may be null; imageList is always a list, though it may be empty.
 */
data class CompanyMedia(
    val mediaId: Int,
    val idTypeMedia: CompanyMediaType,
    val idSubTypeMedia: CompanyMediaSubType?,
    val isAlbumDefault: Boolean?,
    val fileName: String?,
    val imageList: List<CompanyMediaImage>,
    val fileExtension: String?,
    val label: String?,
    val contentExtended: String?,
    val libelle: String?,
    val content: String?,
    val order: Int,
    val idMediaStatus: Int,
    val isDisplayed: Boolean,
    val idTypeAlbum: String,
)
