/*
 * Converts the API media DTO, whose fields may all be null, into the core CompanyMedia model. The
 * two enum fields are translated constant by constant onto the matching core enums. Missing
 * scalars get fixed defaults, and each image entry is copied field by field into a
 * CompanyMediaImage. No input value causes a failure.
 */
package app.company.media

import app.company.media2.CompanyMedia
import app.company.media2.CompanyMediaImage
import com.beldevan.android.api.response.company.CompanyMediaDto
import com.beldevan.android.api.response.company.CompanyMediaSubTypeDto
import com.beldevan.android.api.response.company.CompanyMediaTypeDto
import com.beldevan.android.core.models.company.CompanyMediaSubType
import com.beldevan.android.core.models.company.CompanyMediaType

fun CompanyMediaDto.toCompanyMedia(): CompanyMedia {
    // A null type falls back to ALL. The when has no else branch, so adding a DTO constant stops
    // compilation until it is mapped here.
    val type = idTypeMedia?.let {
        when (it) {
            CompanyMediaTypeDto.ALL -> CompanyMediaType.ALL
            CompanyMediaTypeDto.COMPANY_LINKS -> CompanyMediaType.COMPANY_LINKS
            CompanyMediaTypeDto.EMBEDDED_VIDEO -> CompanyMediaType.EMBEDDED_VIDEO
            CompanyMediaTypeDto.PHOTO -> CompanyMediaType.PHOTO
            CompanyMediaTypeDto.PORTRAIT -> CompanyMediaType.PORTRAIT
            CompanyMediaTypeDto.TEXTE -> CompanyMediaType.TEXTE
            CompanyMediaTypeDto.URI -> CompanyMediaType.URI
            CompanyMediaTypeDto.VIDEO -> CompanyMediaType.VIDEO
        }
    } ?: CompanyMediaType.ALL
    // The subtype follows the same rule: a null value becomes ALL.
    val subType = idSubTypeMedia?.let {
        when (it) {
            CompanyMediaSubTypeDto.ALL -> CompanyMediaSubType.ALL
            CompanyMediaSubTypeDto.ACCROCHE -> CompanyMediaSubType.ACCROCHE
            CompanyMediaSubTypeDto.EXPERTISE -> CompanyMediaSubType.EXPERTISE
            CompanyMediaSubTypeDto.NOUS_REJOINDRE_1 -> CompanyMediaSubType.NOUS_REJOINDRE_1
            CompanyMediaSubTypeDto.NOUS_REJOINDRE_2 -> CompanyMediaSubType.NOUS_REJOINDRE_2
            CompanyMediaSubTypeDto.NOUS_REJOINDRE_3 -> CompanyMediaSubType.NOUS_REJOINDRE_3
            CompanyMediaSubTypeDto.PROCESS_RH -> CompanyMediaSubType.PROCESS_RH
            CompanyMediaSubTypeDto.VALEURS -> CompanyMediaSubType.VALEURS
            CompanyMediaSubTypeDto.VERBATIM -> CompanyMediaSubType.VERBATIM
        }
    } ?: CompanyMediaSubType.ALL
    // Absent mediaId becomes 0, while absent order and idMediaStatus become -1. Missing booleans
    // become false, idTypeAlbum becomes an empty string, and a null image list becomes an empty
    // list. The text fields pass through unchanged, nulls included.
    return CompanyMedia(
        mediaId = mediaId?.toInt() ?: 0,
        idTypeMedia = type,
        idSubTypeMedia = subType,
        isAlbumDefault = isAlbumDefault ?: false,
        fileName = fileName,
        imageList = imageList?.map {
            // The arguments are positional, so size, url and isDisplayed must follow
            // CompanyMediaImage's parameter order.
            CompanyMediaImage(
                it.size,
                it.url,
                it.isDisplayed
            )
        } ?: emptyList(),
        fileExtension = extension,
        label = label,
        contentExtended = contentExtended,
        libelle = libelle,
        content = content,
        order = order?.toInt() ?: -1,
        idMediaStatus = idMediaStatus?.toInt() ?: -1,
        isDisplayed = isDisplayed ?: false,
        idTypeAlbum = idTypeAlbum ?: ""
    )
}
