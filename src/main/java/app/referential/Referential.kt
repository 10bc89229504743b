/*
 * Groups twelve lists of ReferentialItem, one per category, into a single value.
 */
package app.referential

import com.beldevan.android.core.models.referential.ReferentialItem

/**
 * As a data class, equals and hashCode cover every list. Because the lists are mutable ArrayLists,
 * adding to one changes the value's equality and hash.
 */
data class Referential(
    val contracts: ArrayList<ReferentialItem>,
    val experiences: ArrayList<ReferentialItem>,
    val qualifications: ArrayList<ReferentialItem>,
    val sectors: ArrayList<ReferentialItem>,
    val wages: ArrayList<ReferentialItem>,
    val availabilities: ArrayList<ReferentialItem>,
    val teleworkTypes: ArrayList<ReferentialItem>,
    val companyTypes: ArrayList<ReferentialItem>,
    val functions: ArrayList<ReferentialItem>,
    val rseLabels: ArrayList<ReferentialItem>,
    val duration: ArrayList<ReferentialItem>,
    val professionnalSituations: ArrayList<ReferentialItem>
)
