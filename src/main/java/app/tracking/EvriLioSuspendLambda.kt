package app.tracking

import app.datastore.DataStorage
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that reads the stored tracking statistics consent status.
 */
class EvriLioSuspendLambda(private val trackingConfig: DataStorage) : suspend (CoroutineScope) -> EvriLioStatus {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope): EvriLioStatus {
        return trackingConfig.getEvriLioStatus()
    }
}
