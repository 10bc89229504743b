/*
 * Holds work-situation choices; nullable fields start as null, sectors as an empty list and
 * isHandicaped as false.
 */
package candidate

import app.referential.ReferentialConstants
import com.beldevan.android.core.models.referential.ReferentialItem

data class MySituation(
    val professionalSituation: ReferentialItem? = null,
    val isCurrentlyEmployed: Boolean? = null,
    val availability: ReferentialItem = ReferentialConstants.convenirAvailability,
    val experience: ReferentialItem? = null,
    val qualification: ReferentialItem? = null,
    val sectors: List<ReferentialItem> = emptyList(),
    val wage: ReferentialItem? = null,
    val isHandicaped: Boolean = false,
)
