/*
 * Reads the tokens held in the apply repository's data storage and maps each one, in stored order,
 * to an ExternalTokenDto built from its value and name.
 */
package app.repository

import com.beldevan.android.api.request.apply.ExternalTokenDto

internal class ApplyExternalTokensAction(
    private val applyRepository: ApplyRepositoryImpl,
) {
    suspend operator fun invoke(): List<ExternalTokenDto>? {
        val storedTokens = applyRepository.dataStorage.getExternalTokens()
        val dtos = storedTokens.map { token ->
            ExternalTokenDto(token.value, token.name)
        }
        // An empty token list is reported as null
        return dtos.ifEmpty { null }
    }
}
