/*
 * Emits one Boolean per role: true only for WITHOUT_EMAIL, false for any other.
 */
package app.repository

import com.beldevan.android.core.models.auth.UserRole
import kotlinx.coroutines.flow.FlowCollector

class UserWithoutEmailMapper(private val upstream: FlowCollector<Boolean>) : FlowCollector<UserRole> {
    override suspend fun emit(value: UserRole) {
        upstream.emit(value == UserRole.WITHOUT_EMAIL)
    }
}
