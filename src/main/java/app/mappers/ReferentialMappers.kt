package app.mappers

import com.beldevan.android.api.response.referential.ReferentialItemDto
import com.beldevan.android.core.models.referential.ReferentialItem

/** A referential item from the API (missing label and short uri become empty). */
fun ReferentialItemDto.toReferentialItem(): ReferentialItem =
    ReferentialItem(uri = uri, label = label.orEmpty(), value = value, shortUri = shortUri.orEmpty())

@JvmName("toReferentialItemOf")
fun toReferentialItem(dto: ReferentialItemDto): ReferentialItem = dto.toReferentialItem()

/** A referential item as the API takes it. */
fun ReferentialItem.toReferentialItemDto(): ReferentialItemDto =
    ReferentialItemDto(uri = uri, label = label, value = value, shortUri = shortUri)
