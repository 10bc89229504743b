package app.repository

import com.beldevan.android.core.models.auth.UserRole
import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every collect starts a new subscription, receiving the current role first; the call only ends by
 * cancellation.
 */
@Suppress("UNCHECKED_CAST")
class UserRoleFlowSource(
    private val source: MutableStateFlow<*>,
    private val kind: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // kind 0 maps the role to "is a user without e-mail"; any other kind uses the functions mapping
        when (kind) {
            0 -> (source as MutableStateFlow<UserRole>).collect(UserWithoutEmailMapper(collector))
            else -> (source as MutableStateFlow<Referential?>).collect(ReferentialFunctionsCollector(collector as FlowCollector<Any>))
        }
    }
}
