/*
 * Request body that Gson serializes under the annotated keys; it pairs a nullable resume
 * experience with a no-experience-selected flag.
 */
package com.beldevan.android.api.request.milenia

import com.google.gson.annotations.SerializedName
import com.beldevan.android.api.response.milenia.ResumeExperienceDTO

data class UpsertExperienceRequestDTO(
	@SerializedName("experience")    val experience: ResumeExperienceDTO?,
	@SerializedName("noExperienceSelected")    val noExperienceSelected: Boolean,
)
