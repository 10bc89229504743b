package app.mappers

import com.beldevan.android.api.response.referential.ReferentialItemDto
import com.beldevan.android.core.models.referential.ReferentialItem

/**
 * Referential items as the API sends them and as the app holds them; a missing label reads as "".
 */
fun toReferentialItem(dto: ReferentialItemDto): ReferentialItem =
    ReferentialItem(uri = dto.uri, label = dto.label ?: "", value = dto.value, shortUri = dto.shortUri ?: "")

fun ReferentialItem.toReferentialItemDto(): ReferentialItemDto =
    ReferentialItemDto(uri = uri, label = label, value = value, shortUri = shortUri)
