package com.beldevan.android.api.request.milenia

import com.google.gson.annotations.SerializedName as FieldKey
import com.beldevan.android.api.response.milenia.ResumeTrainingDTO

/**
 * training may be null; the noTrainingSelected flag is always sent alongside it.
 */
data class UpsertTrainingRequestDTO(
	@FieldKey("training")    val training: ResumeTrainingDTO?,
	@FieldKey("noTrainingSelected")    val noTrainingSelected: Boolean,
)
