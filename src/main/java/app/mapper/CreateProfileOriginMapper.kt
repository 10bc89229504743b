package app.mapper

import com.beldevan.android.api.request.candidate.CreateProfileOriginDto
import com.beldevan.android.core.models.candidate.CreateProfileOrigin

/** Matched by name. */
fun CreateProfileOrigin.toCreateProfileOriginDto(): CreateProfileOriginDto = CreateProfileOriginDto.valueOf(name)
