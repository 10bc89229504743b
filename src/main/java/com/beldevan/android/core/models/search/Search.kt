/*
 * Holds one job search, with its keywords, location and filter choices as Gson-mapped fields, and
 * compares, copies, counts and prints it. The secondary constructors fill defaults
 * (ReferentialConstants.radius20Km, allDates, empty lists) and give each new search a random UUID
 * with both flags false; only the primary constructor and copy can set the id or flags. equals and
 * hashCode ignore uuid and workTime, while copy carries both over, so searches with different ids
 * can still be equal.
 */
package com.beldevan.android.core.models.search

import app.referential.ReferentialConstants
import com.google.gson.annotations.SerializedName
import com.beldevan.android.core.models.referential.ReferentialItem
import java.util.UUID

/**
 * isSuperRecruiter is the only field without a SerializedName.
 */
class Search(@SerializedName("what") var what: String?,
             @SerializedName("location") var location: ReferentialItem?,
             @SerializedName("radius") var radius: ReferentialItem?,
             @SerializedName("contracts") var contracts: List<ReferentialItem>,
             @SerializedName("teleworkTypes") var teleworkTypes: List<ReferentialItem>,
             @SerializedName("categories") var functions: List<ReferentialItem>,
             @SerializedName("companyTypes") var companyTypes: List<ReferentialItem>,
             @SerializedName("sectors") var sectors: List<ReferentialItem>,
             @SerializedName("publishDate") var publishDate: ReferentialItem?,
             @SerializedName("minimumSalary") var minimumSalary: Int?,
             @SerializedName("id") val uuid: UUID,
             @SerializedName("isSortedByDate") val isSortedByDate: Boolean,
             val isSuperRecruiter: Boolean,
             @SerializedName("rseLabels") val rseLabels: List<ReferentialItem>,
             @SerializedName("contractDuration") var contractDuration: ReferentialItem?) {
    /**
     * rseLabels has no default, so callers must pass it. Every search built here gets
     * UUID.randomUUID(), so two calls with the same arguments give different ids yet compare
     * equal.
     */
    constructor(what: String? = null,
                location: ReferentialItem? = null,
                radius: ReferentialItem? = ReferentialConstants.radius20Km,
                contracts: List<ReferentialItem> = emptyList(),
                teleworkTypes: List<ReferentialItem> = emptyList(),
                functions: List<ReferentialItem> = emptyList(),
                companyTypes: List<ReferentialItem> = emptyList(),
                sectors: List<ReferentialItem> = emptyList(),
                publishDate: ReferentialItem? = ReferentialConstants.allDates,
                minimumSalary: Int? = null,
                rseLabels: List<ReferentialItem>,
                contractDuration: ReferentialItem? = null):
            this(what, location, radius, contracts, teleworkTypes, functions, companyTypes, sectors, publishDate, minimumSalary, UUID.randomUUID(),
                false, false, rseLabels, contractDuration)

    /**
     * Delegates by name to the constructor above, leaving teleworkTypes and minimumSalary to their
     * defaults; the values given match that constructor's defaults, so this equals calling it with
     * only rseLabels = emptyList().
     */
    constructor(): this(
            what = null,
            location = null,
            radius = ReferentialConstants.radius20Km,
            contracts = emptyList(),
            functions = emptyList(),
            companyTypes = emptyList(),
            sectors = emptyList(),
            publishDate = ReferentialConstants.allDates,
            rseLabels = emptyList(),
            contractDuration = null
    )

    /**
     * Positional call to the constructor above: after contracts come teleworkTypes, functions,
     * companyTypes and sectors (all empty), then allDates, no salary, no RSE labels and no
     * duration; adding a parameter there shifts these positions.
     */
    constructor(what: String, location: ReferentialItem, contracts: List<ReferentialItem>): this(
            what, location, ReferentialConstants.radius20Km, contracts, emptyList(), emptyList(), emptyList(), emptyList(),
            ReferentialConstants.allDates, null, emptyList(), null
    )

    /**
     * The work time that app.search.filters2.ReferentialItemSetter sets; no request sends it.
     */
    var workTime: ReferentialItem? = null

    /**
     * Search is not a data class, so this copy is written by hand; it keeps the uuid unless one is
     * passed, and the lists are handed over as the same objects rather than duplicated.
     */
    fun copy(what: String? = this.what,
             location: ReferentialItem? = this.location,
             radius: ReferentialItem? = this.radius,
             contracts: List<ReferentialItem> = this.contracts,
             teleworkTypes: List<ReferentialItem> = this.teleworkTypes,
             functions: List<ReferentialItem> = this.functions,
             companyTypes: List<ReferentialItem> = this.companyTypes,
             sectors: List<ReferentialItem> = this.sectors,
             publishDate: ReferentialItem? = this.publishDate,
             minimumSalary: Int? = this.minimumSalary,
             uuid: UUID = this.uuid,
             isSortedByDate: Boolean = this.isSortedByDate,
             isSuperRecruiter: Boolean = this.isSuperRecruiter,
             rseLabels: List<ReferentialItem> = this.rseLabels,
             contractDuration: ReferentialItem? = this.contractDuration,
             workTime: ReferentialItem? = this.workTime): Search {
        // workTime is not a constructor parameter, so it is set on the new instance after
        // construction; without the also block every copy would lose it.
        return Search(what, location, radius, contracts, teleworkTypes, functions, companyTypes, sectors, publishDate, minimumSalary, uuid,
                isSortedByDate, isSuperRecruiter, rseLabels, contractDuration).also { it.workTime = workTime }
    }

    /**
     * A null radius is not counted by countActiveFilters, and equals treats it as different from
     * the default radius20Km.
     */
    fun clearRadius() {
        radius = null
    }

    // Same query means same keywords and same location.
    fun isSameQuery(oldQuery: Search?): Boolean {
        // ReferentialItem compares by uri only, so two locations with different labels but the
        // same uri still count as the same query; a null argument gives false.
        oldQuery ?: return false
        if (this === oldQuery) return true
        return (what == oldQuery.what) && (location == oldQuery.location)
    }

    fun countActiveFilters(): Int {
        // Each single-value filter maps to true, false or null, and only true counts: radius
        // unless null or exactLocationRadius, publishDate unless null or allDates, any non-null
        // minimumSalary (0 too), isSuperRecruiter when set, and any contractDuration. Every list
        // entry adds one. Example: exactLocationRadius, allDates, salary 0, two contracts and one
        // sector give 1 + 2 + 1 = 4. what, location, workTime and isSortedByDate are never
        // counted.
        return listOf(radius?.let { radius != ReferentialConstants.exactLocationRadius}, publishDate?.let { publishDate != ReferentialConstants.allDates },
                      minimumSalary?.let { true }, if (isSuperRecruiter) true else null, contractDuration?.let { true }
                     ).count { it == true } + contracts.size + functions.size + teleworkTypes.size + companyTypes.size + sectors.size + rseLabels.size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Search
        // uuid and workTime are left out, so a search with another id still equals this one; list
        // fields compare element by element in order, so the same contracts in another order are
        // not equal.
        return what == other.what &&
                location == other.location &&
                radius == other.radius &&
                contracts == other.contracts &&
                functions == other.functions &&
                teleworkTypes == other.teleworkTypes &&
                companyTypes == other.companyTypes &&
                sectors == other.sectors &&
                rseLabels == other.rseLabels &&
                publishDate == other.publishDate &&
                minimumSalary == other.minimumSalary &&
                isSuperRecruiter == other.isSuperRecruiter &&
                contractDuration == other.contractDuration &&
                isSortedByDate == other.isSortedByDate
    }

    override fun hashCode(): Int {
        // Uses the fields equals compares, minus isSortedByDate, so equal searches always hash
        // alike, and searches differing only in sort order collide.
        var result = what?.hashCode() ?: 0
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (radius?.hashCode() ?: 0)
        result = 31 * result + contracts.hashCode()
        result = 31 * result + functions.hashCode()
        result = 31 * result + teleworkTypes.hashCode()
        result = 31 * result + companyTypes.hashCode()
        result = 31 * result + sectors.hashCode()
        result = 31 * result + rseLabels.hashCode()
        result = 31 * result + (publishDate?.hashCode() ?: 0)
        // The salary is added as is, so null and 0 hash the same even though equals tells them
        // apart.
        result = 31 * result + (minimumSalary ?: 0)
        result = 31 * result + isSuperRecruiter.hashCode()
        result = 31 * result + (contractDuration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // List filters print only their labels, joined with ", "; the single-item fields print
        // through ReferentialItem.toString.
        val sectorsString = sectors.joinToString { ref -> ref.getName() }
        val contractsString = contracts.joinToString { ref -> ref.getName() }
        val functionsString = functions.joinToString { ref -> ref.getName() }
        val rseLabelsString = rseLabels.joinToString { ref -> ref.getName() }
        val companyTypesString = companyTypes.joinToString { ref -> ref.getName() }
        val teleworkTypesString = teleworkTypes.joinToString { ref -> ref.getName() }

        // A non-null single-item field brings its own multi-line text, whose closing brace starts
        // at column 0, so trimIndent then finds a minimum indent of zero and keeps the 16-space
        // indents; when all of them are null, each line loses 12 spaces. uuid, workTime and
        // isSortedByDate are not printed.
        return ("\n            Search: {" +
               "\n                what: $what" + "\n                where: $location" +
               "\n                radius: $radius" + "\n                sectors: $sectorsString" +
               "\n                contracts: $contractsString" + "\n                functions: $functionsString" +
               "\n                rseLabels: $rseLabelsString" + "\n                publishDate: $publishDate" +
               "\n                companyTypes: $companyTypesString" + "\n                teleworkTypes : $teleworkTypesString" +
               "\n                minimumSalary: $minimumSalary" + "\n                isSuperRecruiter: $isSuperRecruiter" +
               "\n                duration: $contractDuration" +
               "\n            }" +
               "\n        ").trimIndent()
    }
}
