/*
 * Holds one alert's search criteria, with defaults that describe a new, unsaved alert. isComplete
 * decides whether the criteria suffice, while equals and hashCode compare and hash every
 * constructor property. Because isActive is a var and is hashed, changing it alters the hash of an
 * alert already stored in a hash-based set or map.
 */
package alerts2

import com.beldevan.android.core.models.alerts.AlertFrequency
import com.beldevan.android.core.models.referential.ReferentialItem

/**
 * Represents a single job alert.
 */
data class Alert(
    val alertId: Int? = null,
    val applicationId: Int = 41,
    val name: String = "",
    val frequency: AlertFrequency = AlertFrequency.DAILY,
    val localities: List<ReferentialItem> = emptyList(),
    val jobs: List<ReferentialItem> = emptyList(),
    val contracts: List<ReferentialItem> = emptyList(),
    val keywords: String = "",
    val companyName: String? = null,
    var isActive: Boolean = false
) {
    /**
     * The name must have a non-whitespace character, so "  " fails; keywords, companyName and
     * frequency are not required.
     */
    fun isComplete(): Boolean =
        name.isNotBlank() && jobs.isNotEmpty() && localities.isNotEmpty() && contracts.isNotEmpty()

    // isActive is compared and hashed before companyName
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass here, so it returns false.
        if (javaClass != other?.javaClass) return false

        other as Alert

        if (alertId != other.alertId) return false
        if (applicationId != other.applicationId) return false
        if (name != other.name) return false
        if (frequency != other.frequency) return false
        if (localities != other.localities) return false
        if (jobs != other.jobs) return false
        if (contracts != other.contracts) return false
        if (keywords != other.keywords) return false
        if (isActive != other.isActive) return false
        return companyName == other.companyName
    }

    override fun hashCode(): Int {
        // A null alertId starts at 0, the same as alertId 0, but equals still tells them apart.
        var result = alertId ?: 0
        result = 31 * result + applicationId
        result = 31 * result + name.hashCode()
        result = 31 * result + frequency.hashCode()
        result = 31 * result + localities.hashCode()
        result = 31 * result + jobs.hashCode()
        result = 31 * result + contracts.hashCode()
        result = 31 * result + keywords.hashCode()
        result = 31 * result + isActive.hashCode()
        // A null companyName adds 0.
        result = 31 * result + (companyName?.hashCode() ?: 0)
        return result
    }
}
