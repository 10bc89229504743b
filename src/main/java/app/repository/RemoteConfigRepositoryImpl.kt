package app.repository

import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import logging.AppLogger

class RemoteConfigRepositoryImpl : RemoteConfigRepository {

    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    override fun isLoading(): Boolean {
        return remoteConfig["is_api_down"].asBoolean()
    }

    override fun getStateFlow(): Deferred<Result<Unit>> {
        val startTime = System.currentTimeMillis()
        // Tasks.await blocks its thread and throws on the main thread, so the work runs on IO in a
        // fresh scope per call.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        return coroutineScope.async {
            try {
                // Fetch without minimum interval, then activate the fetched values
                Tasks.await(
                    remoteConfig
                        .fetch(0)
                        .addOnCompleteListener { },
                )

                Tasks.await(remoteConfig.activate())
            } catch (e: Exception) {
                AppLogger.error(e, "Error while fetching the remote config")
                // Failure still reports success, so startup continues with defaults or the last
                // activated values.
                return@async Result.success(Unit)
            }

            val fetchTime = System.currentTimeMillis() - startTime
            // Only logged. Slow fetches never fail the result.
            if (fetchTime > 3_000) {
                AppLogger.warning(
                    t = RemoteConfigException(
                        message = "RemoteConfig : Fetching execution was too long ($fetchTime ms)",
                    ),
                )
            }
            Result.success(Unit)
        }
    }

    override fun isConnected(): Boolean {
        return remoteConfig["should_be_updated"].asBoolean()
    }

    override fun isEnabled(): Boolean {
        return remoteConfig["skip_onboarding_email"].asBoolean()
    }

    override fun refresh() {
        // Unlike the startup fetch, this one is subject to the configured minimum interval. Values
        // are activated only when the fetch succeeds.
        remoteConfig
            .fetch()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    remoteConfig.activate()
                }
            }
    }

    override fun isActive(): Boolean {
        return remoteConfig["is_renlera_enabled"].asBoolean()
    }

    override fun reset() {
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = DELAY_TO_CHECK_FOR_UPDATE
            },
        )
        // XML resource holding the default values
        remoteConfig.setDefaultsAsync(2131951619)
    }

    class RemoteConfigException(
        message: String,
    ) : Exception(message)
}
