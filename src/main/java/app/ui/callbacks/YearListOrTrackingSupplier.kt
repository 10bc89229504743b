/*
 * A no-argument supplier with two modes chosen by kind. Kind 0 returns year strings between
 * optional LocalDate bounds, with value as the reference year. Any other kind pops the navigation
 * back stack, reads the company view model's current filters and sends an
 * offer_company_filter_apply event, returning Unit. value does double duty: a year in the first
 * mode and event info in the second.
 */
package app.ui.callbacks

import app.vm.company.CompanyDetailOffersFilterViewModel as CompanyDetailViewModel
import androidx.navigation.NavController
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam
import java.time.LocalDate

class YearListOrTrackingSupplier(
    val value: Int,
    val kind: Int,
    val marker: Any?,
    val entry: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Years between the bounds, defaulting to 100 years back and one year ahead
                val min = (marker as LocalDate?)?.year ?: (value - 100)
                // With value 2024 and no bounds, the list runs from "1924" to "2025", 102 entries.
                // If the lower year is after the upper one, the list is empty.
                val max = (entry as LocalDate?)?.year ?: (value + 1)
                (min..max).map { it.toString() }
            }

            else -> {
                // Analytics: offer_company_filter_apply button
                (marker as NavController).popBackStack()
                // The back stack is popped before the filter state is read, so the event is sent
                // after navigating away.
                val company = entry as CompanyDetailViewModel
                val state = company.companyDetail.value
                // Each filter list is joined with " | ". An empty list is sent as the literal text
                // "null", not as an empty string.
                val contractsText =
                    if (state.contracts.isNotEmpty()) state.contracts.joinToString(
                        " | ",
                        transform = { it.getName() }
                    ) else "null"
                val locationsText =
                    if (state.localisations.isNotEmpty()) state.localisations.joinToString(
                        " | ",
                        transform = { it.label }
                    ) else "null"
                val categoriesText =
                    if (state.categories.isNotEmpty()) state.categories.joinToString(
                        " | ",
                        transform = { it.getName() }
                    ) else "null"
                val eventInfoKey = TrackingParam.EVENT_INFO.value
                // value is sent as a string under the shared EVENT_INFO key, beside a fixed method
                // of "button".
                Tracking.trackEvent(
                    "offer_company_filter_apply", mapOf(
                        eventInfoKey to value.toString(),
                        "method" to "button",
                        "contract" to contractsText,
                        "location" to locationsText,
                        "category" to categoriesText
                    ), Tracking.defaultTrackers
                )
                // Returns Unit explicitly so this branch yields a value for the Any? result.
                Unit
            }
        }
    }
}
