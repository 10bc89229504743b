package app.repository

import com.beldevan.android.core.models.auth.UserRole
import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each collect subscribes to source anew and never returns normally; negative kinds also take the
 * fallback branch.
 */
@Suppress("UNCHECKED_CAST")
class EmailUserFlowSource(
    private val source: MutableStateFlow<*>,
    private val kind: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // kind 0 maps the role to "is a user with e-mail"; any other kind uses the experiences mapping
        when (kind) {
            0 -> (source as MutableStateFlow<UserRole>).collect(UserWithEmailMapper(collector))
            else -> (source as MutableStateFlow<Referential?>).collect(ExperiencesFlow(collector as FlowCollector<List<ReferentialItem>>))
        }
    }
}
