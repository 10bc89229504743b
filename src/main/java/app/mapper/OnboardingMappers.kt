package app.mapper

import com.beldevan.android.api.request.candidate.CreateProfileOriginDto
import com.beldevan.android.api.response.referential.ReferentialItemDto
import com.beldevan.android.core.models.candidate.CreateProfileOrigin
import com.beldevan.android.core.models.referential.ReferentialItem

// Values are matched by enum name; a name missing from the DTO maps to ONBOARDING.
fun CreateProfileOrigin.toCreateProfileOriginDto(): CreateProfileOriginDto =
    CreateProfileOriginDto.entries.firstOrNull { it.name == name } ?: CreateProfileOriginDto.ONBOARDING

fun ReferentialItem.toReferentialItemDto(): ReferentialItemDto = ReferentialItemDto(uri, label, value, shortUri)
