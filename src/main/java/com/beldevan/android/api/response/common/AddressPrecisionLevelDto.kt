package com.beldevan.android.api.response.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * API returned level of precision of address search
 *
 */
enum class AddressPrecisionLevelDto {
	@b_2("0")
	UNKNOWN,
	@b_2("1")
	COUNTRY,
	@b_2("2")
	STATE,
	@b_2("4")
	COUNTY,
	@b_2("8")
	CITY,
	@b_2("16")
	POSTALCODE,
	@b_2("32")
	DISTRICT,
	@b_2("64")
	STREET,
	@b_2("128")
	INTERSECTION,
	@b_2("256")
	HOUSENUMBER,
	@b_2("512")
	LANDMARK;

	/**
	 * Only STREET and the three levels declared after it count as precise; isReallyOkToUse depends
	 * on this.
	 */
	val isPreciseLevel
		get() = when (this) {
			STREET, INTERSECTION, HOUSENUMBER, LANDMARK -> true
			else -> false
		}
}
