package com.beldevan.android.api.response.milenia

import com.google.gson.annotations.SerializedName as b_2

/**
 * noExperienceSelected is its own flag, separate from whether experiences is empty.
 */
data class GetMyExperiencesResponseDTO(
    @b_2("experiences")
    val experiences: List<ResumeExperienceDTO>,
    @b_2("noExperienceSelected")
    val noExperienceSelected: Boolean
)
