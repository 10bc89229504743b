/*
 * Packs a color into one 64-bit value and unpacks it on every read. The low 6 bits pick a
 * ColorSpace from ColorSpaces.ColorSpacesArray, and that id decides how the other bits are laid
 * out. With id 0, each channel is an 8-bit integer divided by 255. With any other id, red, green
 * and blue are half-precision floats expanded by halfToFloat, and alpha is a 10-bit integer
 * divided by 1023. Conversion to another space goes through a ColorConnector, which is reused from
 * ConnectorCache when both ids are non-negative.
 */
package app.graphics.color

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import colorspace.ColorConnector
import colorspace.ColorSpace
import colorspace.ColorSpaces
import colorspace.ConnectorCache
import colorspace.ConnectorFactory
import graphics.colorFromArgb
import graphics.colorFromArgbInt
import graphics.colorFromComponents

/**
 * A color in a [ColorSpace], with its components and the color space id packed into a [ULong].
 * The lowest 6 bits hold the color space id; an id of 0 means 8-bit sRGB channels.
 */
@Immutable
@JvmInline
value class Color(val value: ULong) {

    companion object {
        @get:Stable val Black: Color = colorFromArgb(0xFF000000)

        @get:Stable val DarkGray: Color = colorFromArgb(0xFF444444)

        @get:Stable val Gray: Color = colorFromArgb(0xFF888888)

        @get:Stable val LightGray: Color = colorFromArgb(0xFFCCCCCC)

        @get:Stable val White: Color = colorFromArgb(0xFFFFFFFF)

        @get:Stable val Red: Color = colorFromArgb(0xFFFF0000)

        @get:Stable val Green: Color = colorFromArgb(0xFF00FF00)

        @get:Stable val Blue: Color = colorFromArgb(0xFF0000FF)

        @get:Stable val Yellow: Color = colorFromArgb(0xFFFFFF00)

        @get:Stable val Cyan: Color = colorFromArgb(0xFF00FFFF)

        @get:Stable val Magenta: Color = colorFromArgb(0xFFFF00FF)

        @get:Stable val Transparent: Color = colorFromArgbInt(0)

        @get:Stable val Unspecified: Color = colorFromComponents(0f, 0f, 0f, 0f, ColorSpaces.Unspecified)
    }

    /**
     * Masking with 0x3f keeps ids 0 to 63, which index the shared array directly.
     */
    @get:Stable
    val colorSpace: ColorSpace
        get() = ColorSpaces.ColorSpacesArray[(value and 0x3fUL).toInt()]

    @get:Stable
    val red: Float
        get() {
            // Id 0 stores four 8-bit channels with alpha on top: alpha in bits 56-63, red 48-55,
            // green 40-47 and blue 32-39. For example, red bits 0x80 give 128/255 ≈ 0.502.
            return if ((value and 0x3fUL) == 0UL) {
                ((value shr 48) and 0xffUL).toFloat() / 255.0f
            } else {
                // Outside id 0, red fills bits 48-63 as a half float, green 32-47 and blue 16-31;
                // toShort keeps exactly those 16 bits.
                halfToFloat(((value shr 48) and 0xffffUL).toShort())
            }
        }

    @get:Stable
    val green: Float
        get() {
            return if ((value and 0x3fUL) == 0UL) {
                ((value shr 40) and 0xffUL).toFloat() / 255.0f
            } else {
                halfToFloat(((value shr 32) and 0xffffUL).toShort())
            }
        }

    @get:Stable
    val blue: Float
        get() {
            return if ((value and 0x3fUL) == 0UL) {
                ((value shr 32) and 0xffUL).toFloat() / 255.0f
            } else {
                halfToFloat(((value shr 16) and 0xffffUL).toShort())
            }
        }

    @get:Stable
    val alpha: Float
        get() {
            // Outside id 0, alpha sits in bits 6-15, just above the id, so all ten bits set gives
            // 1023/1023 = 1.0.
            return if ((value and 0x3fUL) == 0UL) {
                ((value shr 56) and 0xffUL).toFloat() / 255.0f
            } else {
                ((value shr 6) and 0x3ffUL).toFloat() / 1023.0f
            }
        }

    /**
     * Converts this color to [colorSpace].
     */
    @Stable
    fun convert(colorSpace: ColorSpace): Color {
        val source = this.colorSpace
        val sourceId = source.id
        val destinationId = colorSpace.id
        val connector: ColorConnector
        // The OR of two ints is negative when either one is, so a negative id on either side skips
        // the cache and builds a new connector on each call.
        if ((sourceId or destinationId) < 0) {
            connector = ConnectorFactory.create(source, colorSpace)
        } else {
            // Connectors between registered color spaces are cached under both ids
            val cache = ConnectorCache.connectors
            // The destination id is shifted past the 6-bit source id, so source 0 to destination 1
            // gives key 64; keys stay distinct while both ids are below 64.
            val key = sourceId or (destinationId shl 6)
            var cached = cache.get(key)
            if (cached == null) {
                cached = ConnectorFactory.create(source, colorSpace)
                cache.set(key, cached)
            }
            connector = cached as ColorConnector
        }
        // The connector does the actual math and packs the result into a new Color in the
        // destination space.
        return connector.transformToColor(this)
    }

    /**
     * Returns this color with its alpha replaced by [alpha].
     */
    @Stable
    fun copy(alpha: Float): Color = colorFromComponents(red, green, blue, alpha, colorSpace)

    override fun toString(): String {
        return "Color($red, $green, $blue, $alpha, ${colorSpace.name})"
    }
}

/**
 * Expands a half-precision value to a float, handling denormals, infinities and NaN.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun halfToFloat(half: Short): Float {
    val bits = half.toInt()
    val sign = bits and 0x8000
    // Masking to 16 bits first drops the sign extension added by toInt, so the shift yields only
    // the 5-bit exponent.
    var exponent = (bits and 0xffff) ushr 10 and 0x1f
    val mantissa = bits and 0x3ff
    var outMantissa = 0
    // Exponent 0 with mantissa 0 falls through to a signed zero. A nonzero mantissa is a denormal,
    // which is built with float arithmetic and then given its sign.
    if (exponent == 0) {
        if (mantissa != 0) {
            val denormal = Float.fromBits(mantissa + 1056964608) - Fp32DenormalFloat
            return if (sign == 0) denormal else -denormal
        }
    } else {
        outMantissa = mantissa shl 13
        // Exponent 31 marks infinity or NaN and maps to float exponent 255; a NaN also gets bit 22
        // set.
        if (exponent == 31) {
            exponent = 255
            if (outMantissa != 0) {
                outMantissa = outMantissa or 0x400000
            }
        } else {
            // This rebiases the exponent from 15 to 127: half 0x3C00 has exponent 15, which
            // becomes 127, and the result is 1.0f.
            exponent += 112
        }
    }
    // Shifting the sign left by 16 moves half bit 15 to float bit 31; the shift by 13 has already
    // widened the mantissa from 10 to 23 bits.
    return Float.fromBits(exponent shl 23 or (sign shl 16) or outMantissa)
}
