/*
 * Holds job, location and contract selections, and redefines equality so two searches match when
 * each list holds the same values in any order.
 */
package candidate

import com.beldevan.android.core.models.referential.ReferentialItem

data class MySearch(
    val jobs: List<ReferentialItem> = emptyList(),
    val locations: List<ReferentialItem> = emptyList(),
    val contracts: List<ReferentialItem> = emptyList(),
) {
    // Compares the selected items by their values, regardless of order
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MySearch) return false

        // Each list is reduced to its items' values and sorted with nulls first, so [b, a] equals
        // [a, b], while duplicates still count: [a, a] differs from [a].
        return (
            jobs.map { it.value }.sortedWith(nullsFirst()) == other.jobs.map { it.value }.sortedWith(nullsFirst()) &&
                locations.map { it.value }.sortedWith(nullsFirst()) == other.locations.map { it.value }.sortedWith(nullsFirst()) &&
                contracts.map { it.value }.sortedWith(nullsFirst()) == other.contracts.map { it.value }.sortedWith(nullsFirst())
        )
    }
}
