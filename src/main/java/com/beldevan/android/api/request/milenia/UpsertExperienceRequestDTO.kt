package com.beldevan.android.api.request.milenia

import com.google.gson.annotations.SerializedName as FieldKey
import com.beldevan.android.api.response.milenia.ResumeExperienceDTO

/**
 * experience may be null; the noExperienceSelected flag is always sent alongside it.
 */
data class UpsertExperienceRequestDTO(
	@FieldKey("experience")    val experience: ResumeExperienceDTO?,
	@FieldKey("noExperienceSelected")    val noExperienceSelected: Boolean,
)
