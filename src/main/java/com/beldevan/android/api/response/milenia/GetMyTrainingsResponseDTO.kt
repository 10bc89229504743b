/*
 * Pairs a list of training records with a boolean flag, each bound to its annotated JSON key.
 */
package com.beldevan.android.api.response.milenia

import com.google.gson.annotations.SerializedName

data class GetMyTrainingsResponseDTO(
    @SerializedName("trainings")
    val trainings: List<ResumeTrainingDTO>,
    @SerializedName("noTrainingSelected")
    val noTrainingSelected: Boolean
)
