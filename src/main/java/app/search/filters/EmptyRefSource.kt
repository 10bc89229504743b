/*
 * Serves the fixed radiusOptions constants as this filter's items and calls loadItems as soon as
 * it is constructed.
 */
package app.search.filters

import app.referential.ReferentialConstants
import app.search.filters.ProfileState as OfferDetailContent
import com.beldevan.android.core.models.referential.ReferentialItem

class EmptyRefSource : OfferDetailContent() {
    override suspend fun getRefItems(): List<ReferentialItem> = ReferentialConstants.radiusOptions

    init {
        loadItems()
    }
}
