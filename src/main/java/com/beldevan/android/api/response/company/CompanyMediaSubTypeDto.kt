package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName as b_2

/**
 * value mirrors each serialized name: powers of two, with ALL as 0.
 */
enum class CompanyMediaSubTypeDto(val value:Int) {
	@b_2("0")
	ALL(0),
	@b_2("1")
	ACCROCHE(1),
	@b_2("2")
	VERBATIM(2),
	@b_2("4")
	EXPERTISE(4),
	@b_2("8")
	VALEURS(8),
	@b_2("16")
	PROCESS_RH(16),
	@b_2("32")
	NOUS_REJOINDRE_1(32),
	@b_2("64")
	NOUS_REJOINDRE_2(64),
	@b_2("128")
	NOUS_REJOINDRE_3(128)
}
