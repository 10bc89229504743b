/*
 * Models an address returned by the API, read by Gson, and decides whether it is usable beyond the
 * API's own flag.
 */
package com.beldevan.android.api.response.common

import com.google.gson.annotations.SerializedName

data class AddressDto(
	@SerializedName("cleanedText")
	val formatedAddress: String?,
	val latitude: Double,
	val longitude: Double,
	val isOkToUse: Boolean,
	@SerializedName("matchLevel")
	val precisionLevel: AddressPrecisionLevelDto = AddressPrecisionLevelDto.UNKNOWN
) {

	/**
	 * Needs the flag, non-empty text or two non-zero coordinates, and street-level or finer
	 * precision.
	 */
	fun isReallyOkToUse() =
		isOkToUse && (
			(!formatedAddress.isNullOrEmpty() || (longitude != 0.0 && latitude != 0.0)) &&
				precisionLevel.isPreciseLevel
			)
}
