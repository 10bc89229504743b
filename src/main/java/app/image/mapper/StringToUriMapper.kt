/*
 * Parses a string into a Uri through Uri.parse, with no validation.
 */
package app.image.mapper

import android.net.Uri
import androidx.core.net.toUri
import request.MapperContext

class StringToUriMapper : Mapper<String, Uri> {
    override fun map(value: String, context: MapperContext): Uri {
        return value.toUri()
    }
}
