/*
 * Maps the numeric precision codes from address search to named levels by their Gson serialized
 * names, and marks which levels count as precise.
 */
package com.beldevan.android.api.response.common

import com.google.gson.annotations.SerializedName

/**
 * API returned level of precision of address search
 *
 */
enum class AddressPrecisionLevelDto {
	@SerializedName("0")
	UNKNOWN,
	@SerializedName("1")
	COUNTRY,
	@SerializedName("2")
	STATE,
	@SerializedName("4")
	COUNTY,
	@SerializedName("8")
	CITY,
	@SerializedName("16")
	POSTALCODE,
	@SerializedName("32")
	DISTRICT,
	@SerializedName("64")
	STREET,
	@SerializedName("128")
	INTERSECTION,
	@SerializedName("256")
	HOUSENUMBER,
	@SerializedName("512")
	LANDMARK;

	/**
	 * Only STREET, INTERSECTION, HOUSENUMBER and LANDMARK are precise, so a CITY match (code 8)
	 * makes AddressDto.isReallyOkToUse false.
	 */
	val isPreciseLevel
		get() = when (this) {
			STREET, INTERSECTION, HOUSENUMBER, LANDMARK -> true
			else -> false
		}
}
