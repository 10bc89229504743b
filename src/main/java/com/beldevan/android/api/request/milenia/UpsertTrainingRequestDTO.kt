/*
 * Request body that Gson serializes under the annotated keys; it pairs a nullable resume training
 * with a no-training-selected flag.
 */
package com.beldevan.android.api.request.milenia

import com.google.gson.annotations.SerializedName
import com.beldevan.android.api.response.milenia.ResumeTrainingDTO

data class UpsertTrainingRequestDTO(
	@SerializedName("training")    val training: ResumeTrainingDTO?,
	@SerializedName("noTrainingSelected")    val noTrainingSelected: Boolean,
)
