/*
 * Maps media subtype codes from the API to named subtypes; Gson matches the serialized name, and
 * value holds the same number as an Int.
 */
package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName

enum class CompanyMediaSubTypeDto(val value:Int) {
	@SerializedName("0")
	ALL(0),
	@SerializedName("1")
	ACCROCHE(1),
	@SerializedName("2")
	VERBATIM(2),
	@SerializedName("4")
	EXPERTISE(4),
	@SerializedName("8")
	VALEURS(8),
	@SerializedName("16")
	PROCESS_RH(16),
	@SerializedName("32")
	NOUS_REJOINDRE_1(32),
	@SerializedName("64")
	NOUS_REJOINDRE_2(64),
	@SerializedName("128")
	NOUS_REJOINDRE_3(128)
}
