/*
 * Records user ids as seen and exposes the recorded ids as a stream.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow

interface SeenUserIdsStore {
    suspend fun markUserSeen(userId: Int)
    fun getUserIdsFlow(): Flow<List<Int>>
}
