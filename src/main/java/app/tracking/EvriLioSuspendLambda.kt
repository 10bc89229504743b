package app.tracking

import app.datastore.DataStorage
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that reads the stored tracking statistics consent status.
 */
class EvriLioSuspendLambda(private val trackingConfig: DataStorage) : suspend (CoroutineScope) -> Boolean? {
    /**
     * The scope argument is ignored, and a null from storage is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean? {
        return trackingConfig.getConsultationStatus()
    }
}
