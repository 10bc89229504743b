/*
 * Gson-mapped record holding a list of ExternalToken with one LocalDateTime expiration shared by
 * the whole list.
 */
package app.storage

import app.apply.ExternalToken
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class ExternalTokensStorage(
    @SerializedName("externalTokens") val externalTokens: List<ExternalToken>,
    @SerializedName("expirationDate") val expirationDate: LocalDateTime,
)
