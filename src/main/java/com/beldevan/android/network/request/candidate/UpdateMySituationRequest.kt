/*
 * Holds a candidate's situation as referential items, two flags and a sector list, and can be
 * built straight from a Situation model through the secondary constructor.
 */
package com.beldevan.android.network.request.candidate

import com.beldevan.android.network.response.referential.ReferentialItemDto

import model.Situation

data class UpdateMySituationRequest constructor (
    val job: ReferentialItemDto,
    val isCurrentlyEmployed: Boolean,
    val availability: ReferentialItemDto,
    val experience: ReferentialItemDto,
    val qualification: ReferentialItemDto,
    val wage: ReferentialItemDto,
    val sectors: List<ReferentialItemDto>,
    val isHandicaped: Boolean
  ) {
    /**
     * Wraps each Situation field in a ReferentialItemDto. A null job, isCurrentlyEmployed,
     * availability, experience, qualification or wage throws NullPointerException through !!, and
     * an empty sectors list gives an empty list.
     */
    constructor(situation : Situation): this(
        job = ReferentialItemDto(situation.job!!),
        isCurrentlyEmployed = situation.isCurrentlyEmployed!!,
        availability = ReferentialItemDto(situation.availability!!),
        experience = ReferentialItemDto(situation.experience!!),
        qualification = ReferentialItemDto(situation.qualification!!),
        sectors = situation.sectors.map { ReferentialItemDto(it) },
        wage = ReferentialItemDto(situation.wage!!),
        isHandicaped= situation.isHandicaped
    )
}
