/*
 * Runs one of several deferred actions on an untyped target, chosen by id, so one Runnable type
 * serves unrelated jobs. Ids 0 to 3 cast target and make one or two calls on it. Any other id runs
 * an installation sync for a RegistrationTask: it reads the stored entry, registers or refreshes
 * it, and writes it back. It then tells listeners of an id change, caches a registered id and
 * reports the result.
 */
package app.installations

import app.installations.state.InstallationEntry
import app.installations.state.InstallationState
import app.listeners.InstallationListener
import app.compose.ProcessLock
import app.profile.MyProfileRepository
import app.registration.RegistrationTask
import android.text.TextUtils
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFd1gSDK
import com.google.firebase.installations.FirebaseInstallationsException
import java.io.IOException

/**
 * id is fixed at construction and must match the runtime type of target, otherwise the cast in run
 * throws ClassCastException.
 */
class BackgroundTask(
    val id: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val job: InstallationJob = target as InstallationJob
                val executor: ChannelExecutor = job.channelExecutor
                val enabled: Boolean = job.enabled
                executor.primary.setEnabled(enabled)
                executor.secondary.setEnabled(enabled)
            }

            1 -> {
                app.cache.overlay.PreferencesStore.update(target as app.cache.overlay.PreferencesStore)
            }

            2 -> {
                (target as MyProfileRepository).invoke()
            }

            3 -> {
                AFb1tSDK.b(target as AFd1gSDK)
            }

            else -> {
                val registration: RegistrationTask = target as RegistrationTask
                var entry: InstallationEntry
                // The store read holds the shared LOCK and, when acquire returns non-null, the
                // ProcessLock too; release sits in finally so a failing read still frees it.
                synchronized(RegistrationTask.LOCK) {
                    registration.firebaseApp.ensureNotDeleted()
                    val lock: ProcessLock? = ProcessLock.acquire(registration.firebaseApp.context)

                    try {
                        entry = registration.store.read()
                    } finally {
                        if (lock != null) {
                            lock.release()
                        }
                    }
                }
                var updated: InstallationEntry
                try {
                    // Entries in REGISTER_ERROR or UNREGISTERED go to registerWithServer; any
                    // other status only needs a token refresh, and an unexpired token ends the
                    // task here with no write and no callback.
                    if (entry.currentStatus() != InstallationState.Status.REGISTER_ERROR && entry.currentStatus() !== InstallationState.Status.UNREGISTERED) {
                        if (!registration.tokenChecker.isExpired(entry)) {
                            return
                        }
                        updated = registration.refreshAuthToken(entry)
                    } else {
                        updated = registration.registerWithServer(entry)
                    }
                } catch (e: FirebaseInstallationsException) {
                    registration.notifyFailure(e)
                    return
                }
                synchronized(RegistrationTask.LOCK) {
                    registration.firebaseApp.ensureNotDeleted()
                    val lock: ProcessLock? = ProcessLock.acquire(registration.firebaseApp.context)

                    try {
                        registration.store.write(updated)
                    } finally {
                        if (lock != null) {
                            lock.release()
                        }
                    }
                }
                synchronized(registration) {
                    // Listeners hear only of an id change, for example after registration replaces
                    // the id; an unchanged id, or no listeners, skips the loop.
                    if (registration.listeners.size != 0 && !TextUtils.equals(entry.id, updated.id)) {
                        val iterator: Iterator<*> = registration.listeners.iterator()

                        while (iterator.hasNext()) {
                            (iterator.next() as InstallationListener).onIdChanged()
                        }
                    }
                }
                if (updated.currentStatus() === InstallationState.Status.REGISTERED) {
                    val installationId = updated.id
                    synchronized(registration) {
                        registration.cachedId = installationId
                    }
                }
                // REGISTER_ERROR fails with a plain exception; a registrationStatus other than
                // NOT_GENERATED or ATTEMPT_MIGRATION succeeds with the new entry; the remaining
                // cases fail with an IOException asking the caller to retry.
                if (updated.currentStatus() === InstallationState.Status.REGISTER_ERROR) {
                    registration.notifyFailure(FirebaseInstallationsException())
                } else if (updated.registrationStatus !== InstallationState.Status.NOT_GENERATED && updated.registrationStatus !== InstallationState.Status.ATTEMPT_MIGRATION) {
                    registration.notifySuccess(updated)
                } else {
                    registration.notifyFailure(
                        IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.")
                    )
                }
            }
        }
    }
}
