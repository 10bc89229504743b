/*
 * Holds a company's reassignable offer filter lists, each empty by default.
 */
package app.company.media2

import com.beldevan.android.core.models.referential.ReferentialItem

data class SearchOfferCompany(
    val companyId: Int,
    var contracts: List<ReferentialItem> = emptyList(),
    var categories: List<ReferentialItem> = emptyList(),
    var localisations: List<CompanyLocation> = emptyList()
) {
    /**
     * Builds fresh list copies so the copy's lists are distinct objects, while the list elements
     * themselves stay shared.
     */
    fun copy(): SearchOfferCompany {
        return SearchOfferCompany(
            companyId = this.companyId,
            contracts = this.contracts.toMutableList(),
            categories = this.categories.toMutableList(),
            localisations = this.localisations.toMutableList()
        )
    }
}
