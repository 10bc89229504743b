package geo

/** An offer's address: the formatted text and, when known, its coordinates. */
data class Address2(
    val formattedAddress: String?,
    val location: Location2?,
)
