package geo

/** Coordinates of an address. */
data class Location2(
    val latitude: Double,
    val longitude: Double,
)
