package app.graphics.color

/**
 * Supplies a packed color value.
 */
interface ColorProvider {

    /**
     * Returns the packed value as a signed Long rather than a ULong.
     */
    fun getColor():Long
}
