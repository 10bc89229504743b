package com.beldevan.android.api.response.milenia

import com.google.gson.annotations.SerializedName as b_2

/**
 * noTrainingSelected is its own flag, separate from whether trainings is empty.
 */
data class GetMyTrainingsResponseDTO(
    @b_2("trainings")
    val trainings: List<ResumeTrainingDTO>,
    @b_2("noTrainingSelected")
    val noTrainingSelected: Boolean
)
