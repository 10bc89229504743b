/*
 * Reports each offers list to analytics. On every emission it builds a string map from the result
 * count, the page number and the current search's filters. It then logs that map as "page.display"
 * to the Piano tracker and as "search_view" to the Firebase tracker, and skips any tracker that
 * findTracker does not return.
 */
package app.search.vm

import app.firebase.Sanitizer
import app.offer.model.SerpOffer
import app.tracking2.Tracking
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.tracking.models.TrackerType
import kotlinx.coroutines.flow.FlowCollector

class TrackPageDisplayCollector(
    val viewModel: SearchResultViewModel,
) : FlowCollector<List<SerpOffer>> {
    override suspend fun emit(offersList: List<SerpOffer>) {
        val offersCount = offersList.size
        // 10 offers per page
        val pageCount: Int = (maxOf(offersCount - 1, 0) / 10) + 1
        // Reads the search value current at the moment the list arrives.
        val search: Search = viewModel.searchFlow.value

        val properties = mutableMapOf<String, String>()
        properties["compteur_offres"] = offersCount.toString()
        properties["page"] = "resultats_recherche"
        properties["page_number"] = pageCount.toString()
        properties["search_what"] = Sanitizer.sanitize(search.what ?: "").trim()
        properties["search_where"] = Sanitizer.sanitize(search.location?.label ?: "").trim()
        // Multi-valued filters join each item's value with "|", so values 1 and 3 give "1|3", and
        // an empty filter gives an empty string before sanitizing and trimming.
        properties["search_contract"] =
            Sanitizer.sanitize(
                search.contracts.joinToString(
                    "|",
                    transform = { it.value.toString() })
            )
                .trim()
        properties["search_category"] =
            Sanitizer.sanitize(
                search.functions.joinToString(
                    "|",
                    transform = { it.value.toString() })
            )
                .trim()
        properties["search_company_type"] =
            Sanitizer.sanitize(
                search.companyTypes.joinToString(
                    "|",
                    transform = { it.value.toString() })
            )
                .trim()
        properties["search_sector"] =
            Sanitizer.sanitize(
                search.sectors.joinToString(
                    "|",
                    transform = { it.value.toString() })
            )
                .trim()
        // Telework values use orEmpty, so a null value contributes an empty segment.
        properties["search_remote"] =
            Sanitizer.sanitize(
                search.teleworkTypes.joinToString(
                    "|",
                    transform = { it.value.orEmpty() })
            )
                .trim()
        properties["search_rse_label"] =
            Sanitizer.sanitize(
                search.rseLabels.joinToString(
                    "|",
                    transform = { it.value.toString() })
            )
                .trim()
        // Single-choice filters are sent without sanitizing and as an empty string when unset;
        // isSuperRecruiter is always "true" or "false".
        properties["search_date"] = search.publishDate?.label ?: ""
        properties["search_radius"] = search.radius?.label ?: ""
        properties["search_super_recruiter"] = search.isSuperRecruiter.toString()
        properties["search_duration"] = search.contractDuration?.label ?: ""
        properties["search_salary"] = search.minimumSalary?.toString() ?: ""
        Tracking.findTracker(TrackerType.PIANO)?.logEvent2("page.display", properties)
        Tracking.findTracker(TrackerType.FIREBASE)?.logEvent2("search_view", properties)
    }
}
