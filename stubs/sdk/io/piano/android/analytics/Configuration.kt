// Stands in for Configuration of the Piano Analytics SDK (io.piano.android:analytics), which no registry here
// serves: the collect domain, site and path the app configures.
package io.piano.android.analytics

import io.piano.android.analytics.model.VisitorIDType

class Configuration private constructor(
    val collectDomain: String,
    val site: Int,
    val path: String,
    val visitorIDType: VisitorIDType,
) {
    class Builder(
        private var collectDomain: String = "",
        private var site: Int = 0,
        private var path: String = "event",
        private var visitorIDType: VisitorIDType = VisitorIDType.UUID,
    ) {
        fun collectDomain(collectDomain: String) = apply { this.collectDomain = collectDomain }
        fun site(site: Int) = apply { this.site = site }
        fun path(path: String) = apply { this.path = path }
        fun visitorIDType(visitorIDType: VisitorIDType) = apply { this.visitorIDType = visitorIDType }
        fun build() = Configuration(collectDomain, site, path, visitorIDType)
    }
}
