/*
 * Forwards true for each UserRole equal to USER and false for every other role.
 */
package app.repository

import com.beldevan.android.core.models.auth.UserRole
import kotlinx.coroutines.flow.FlowCollector

class UserWithEmailMapper(private val upstream: FlowCollector<Boolean>) : FlowCollector<UserRole> {
    override suspend fun emit(value: UserRole) {
        upstream.emit(value == UserRole.USER)
    }
}
