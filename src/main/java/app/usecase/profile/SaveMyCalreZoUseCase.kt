package app.usecase.profile

import app.profile2.CalreZoRepository
import app.profile2.MyProfileRepository as ProfileCache
import app.repository.SessionRepository
import mapper.toCandidateProfile

/**
 * La classe `SaveMyCalreZoUseCase` est responsable de la gestion et de la mise à jour
 * des informations personnelles de l'utilisateur.
 *
 * @property myCalreZoRepository Le référentiel pour charger les informations personnelles.
 * @property authenticationRepository Le référentiel pour gérer la session de l'utilisateur.
 * @property myProfileRepository Le référentiel pour stocker le profil de l'utilisateur.
 */
internal class SaveMyCalreZoUseCase (
    private val authenticationRepository: SessionRepository,
    private val myCalreZoRepository: CalreZoRepository,
    private val myProfileRepository: ProfileCache,
) {

    /**
     * Sauvegarde les informations personnelles de l'utilisateur.
     *
     * Cette méthode charge les informations à partir du référentiel, enregistre la réponse d'authentification
     * dans la session de l'utilisateur si elle est présente, et stocke les informations de profil dans le
     * référentiel de profil utilisateur.
     *
     * @return Un `Result` contenant la valeur booléenne chargée avec le profil.
     */
    suspend fun save(): Result<Boolean> {
        val response = myCalreZoRepository.updateCalreZo()
        // If the load fails, the same exception is returned early, and neither the session nor the
        // profile is written.
        val (myProfileResponse, both) = response.getOrElse { return Result.failure(it) }

        val loginResponse = myProfileResponse.authorizationResult
        // A null authorization result leaves the stored login response as it was. Only a present
        // one replaces it.
        if (loginResponse != null) {
            authenticationRepository.saveLoginResponse(loginResponse)
        }

        // The profile is cached even when no login response came back. The boolean from the load
        // is passed through unchanged.
        myProfileRepository.setProfile(toCandidateProfile(myProfileResponse))
        return Result.success(both)
    }
}
