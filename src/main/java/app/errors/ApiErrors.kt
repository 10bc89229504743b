package app.errors

import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.network.exceptions.ApiErrorResponse
import com.beldevan.android.network.exceptions.AuthApiErrorResponse
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Reads the error bodies into their DTOs: their own fields, not those of the Throwable they extend. */
private val errorBodyGson: Gson = GsonBuilder()
    .setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes) = f.declaringClass == Throwable::class.java
        override fun shouldSkipClass(clazz: Class<*>) = false
    })
    .create()

/** Parses an API error body; returns null if it cannot be read. */
fun parseApiError(statusCode: Int, errorBody: String): ApiErrorException? {
    var exception: ApiErrorException? = null
    try {
        val response = errorBodyGson.fromJson(errorBody, ApiErrorResponse::class.java)
        val errorType = response.errorType
        val errorCode = response.errorCode
        // The code from the body wins, and the HTTP status is used only when the body
        // gives none.
        val code = errorCode ?: statusCode
        val errorMessage = response.errorMessage
        // Any failure while reading or mapping the body lands in the catch below and
        // yields null.
        exception = ApiErrorException(errorType, null, errorMessage, code, null)
    } catch (e: Exception) {
        // unreadable body: no exception is built
    }
    return exception
}

/** Parses an auth API error body; returns null if it cannot be read. */
fun parseAuthApiError(statusCode: Int, errorBody: String): ApiErrorException? {
    var exception: ApiErrorException? = null
    try {
        val response = errorBodyGson.fromJson(errorBody, AuthApiErrorResponse::class.java)
        val error = response.error
        val invalidGrantError = response.invalidGrantError
        val errorDescription = response.errorDescription
        // Unlike the plain API error, the code here is always the HTTP status.
        exception = ApiErrorException(error, invalidGrantError, errorDescription, statusCode, null)
    } catch (e: Exception) {
        // unreadable body: no exception is built
    }
    return exception
}
