package util

import com.beldevan.android.api.response.referential.ReferentialItemDto
import com.beldevan.android.core.models.referential.ReferentialItem

/**
 * Maps the server's referential entries to the app's ReferentialItem (a missing label or short
 * URI becomes empty).
 */
object ReferentialMapper {
    fun toReferentialItem(dto: ReferentialItemDto): ReferentialItem =
        ReferentialItem(uri = dto.uri, label = dto.label ?: "", value = dto.value, shortUri = dto.shortUri ?: "")
}
