/*
 * Pairs a list of experience records with a boolean flag, each bound to its annotated JSON key.
 */
package com.beldevan.android.api.response.milenia

import com.google.gson.annotations.SerializedName

data class GetMyExperiencesResponseDTO(
    @SerializedName("experiences")
    val experiences: List<ResumeExperienceDTO>,
    @SerializedName("noExperienceSelected")
    val noExperienceSelected: Boolean
)
