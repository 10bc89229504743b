package app.errors

import com.beldevan.android.network.exceptions.ApiErrorException
import com.google.gson.JsonObject
import com.google.gson.JsonParser

// The parsers of app/update/AppUtils.kt (a file the build leaves out), for the callers that import
// them from here. Each returns null when the body can't be read as its error format.

/** Parses an API error body ({errorType, errorMessage, errorCode}); returns null if it cannot be read. */
fun parseApiError(statusCode: Int, errorBody: String): ApiErrorException? = try {
    val response = JsonParser.parseString(errorBody).asJsonObject
    // The code from the body wins, and the HTTP status is used only when the body gives none.
    val code = response.optInt("errorCode") ?: statusCode
    ApiErrorException(response.get("errorType").asString, null, response.optString("errorMessage"), code, null)
} catch (e: Exception) {
    null
}

/** Parses an auth API error body ({error, error_description, invalid_grant_error}); returns null if it cannot be read. */
fun parseAuthApiError(statusCode: Int, errorBody: String): ApiErrorException? = try {
    val response = JsonParser.parseString(errorBody).asJsonObject
    // Unlike the plain API error, the code here is always the HTTP status.
    ApiErrorException(
        response.get("error").asString,
        response.optInt("invalid_grant_error") ?: 0,
        response.optString("error_description"),
        statusCode,
        null,
    )
} catch (e: Exception) {
    null
}

private fun JsonObject.optString(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

private fun JsonObject.optInt(name: String): Int? = get(name)?.takeUnless { it.isJsonNull }?.asInt
