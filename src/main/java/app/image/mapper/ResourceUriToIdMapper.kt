package app.image.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import request.MapperContext

class ResourceUriToIdMapper() : Mapper<Uri, Uri?> {
    override fun map(value: Uri, context: MapperContext): Uri? {
        if (value.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
            value.authority.isNullOrBlank() ||
            value.pathSegments.size != 2
        ) return null
        val packageName = value.authority ?: ""
        val resources: Resources = context.androidContext.packageManager.getResourcesForApplication(packageName)
        val resType = value.pathSegments[0]
        val resName = value.pathSegments[1]
        val resId = resources.getIdentifier(resName, resType, packageName)
        // A zero id means no resource of that type and name exists, and this throws
        // IllegalStateException instead of returning null.
        if (resId == 0) error("Invalid android.resource URI: $value")
        return "android.resource://$packageName/$resId".toUri()
    }
}
