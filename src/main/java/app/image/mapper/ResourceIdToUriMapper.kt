package app.image.mapper

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import request.MapperContext

/**
 * A [Mapper] that maps [Int] resource IDs to [Uri]s.
 */
class ResourceIdToUriMapper : Mapper<Int, Uri?> {
    override fun map(value: Int, context: MapperContext): Uri? {
        val drawableContext = context.androidContext
        try {
            // This lookup only confirms that the ID exists; an unknown ID throws
            // NotFoundException.
            val resourceName = drawableContext.resources.getResourceEntryName(value) ?: return null
            return "android.resource://${drawableContext.packageName}/$value".toUri()
        } catch (e: Resources.NotFoundException) {
            // the resource isn't found in the application
            return null
        }
    }
}
