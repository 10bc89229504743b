/*
 * Open wrapper that exposes an Android ColorFilter as a plain Java field.
 */
package app.graphics.color

import android.graphics.ColorFilter

open class ColorFilterHolder(
    @JvmField val colorFilter: ColorFilter,
)
