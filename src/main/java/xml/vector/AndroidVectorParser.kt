/*
 * Reads float attributes for a vector XML resource and accumulates, in config, the
 * configuration-change flags of each TypedArray it reads. readFloat returns defaultValue unless
 * AttributeUtils.hasAttribute finds typedSource, and it merges the flags in both cases.
 */
package xml.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.analytics.VectorBuffer
import util.AttributeUtils

data class AndroidVectorParser(
    val xmlParser: XmlResourceParser,
    var config: Int = 0,
) {
    val state = VectorBuffer()

    init {
        state.buffer = FloatArray(64)
    }

    fun addConfigChanges(configChanges: Int) {
        // Bitwise OR keeps earlier flags: a config of 0b01 merged with changes of 0b10 gives 0b11.
        this.config = this.config or configChanges
    }

    fun readFloat(
        typedArray: TypedArray,
        typedSource: String,
        propertyIndex: Int,
        defaultValue: Float,
    ): Float {
        val value =
            if (AttributeUtils.hasAttribute(xmlParser, typedSource)) {
                typedArray.getFloat(propertyIndex, defaultValue)
            } else {
                defaultValue
            }

        this.addConfigChanges(typedArray.changingConfigurations)

        return value
    }
}
