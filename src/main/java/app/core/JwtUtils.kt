/*
 * Reads claims from the payload segment of a JWT. decodeJwtPayload takes the second dot-separated
 * segment, converts base64url characters, decodes it and parses it as JSON. It logs each decode or
 * parse error before rethrowing it. The two lookup functions call it and turn any failure into
 * null or UserRole.UNKNOWN.
 */
package app.core

import android.util.Base64
import com.beldevan.android.core.models.auth.UserRole
import logging.AppLogger
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets

public object JwtUtils {
    /**
     * Returns null when decoding fails, "sub" is absent or it isn't an integer; "sub":"42" gives
     * 42 and "sub":"abc" gives null, while a numeric 42 is coerced by getString to "42" and also
     * gives 42.
     */
    public fun getUserIdFromJwt(jwt: String): Int? {
        val jsonPayload = try {
            decodeJwtPayload(jwt)
        } catch (e: Exception) {
            AppLogger.error(e, "JsonPayload couldn't be obtained")
            return null
        }

        return try {
            if (jsonPayload.has("sub")) {
                jsonPayload.getString("sub").toIntOrNull()
            } else {
                null
            }
        } catch (e: JSONException) {
            AppLogger.error(e, "JsonPayload content isn't valid")
            null
        }
    }

    @Throws(JSONException::class)
    public fun decodeJwtPayload(JWTEncoded: String): JSONObject {
        // A token with fewer than two segments makes split[1] throw IndexOutOfBoundsException,
        // which passes through uncaught here; both callers catch it as Exception.
        val split = JWTEncoded.split(".")
        try {
            // Base64.DEFAULT uses the standard alphabet, so URL-safe characters such as '-' or '_'
            // are mapped to their standard equivalents before decoding.
            val data: ByteArray = Base64.decode(split[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT)
            val text = String(data, StandardCharsets.UTF_8)

            return try {
                JSONObject(text)
            } catch (e: JSONException) {
                AppLogger.error(e, "Can't parse jwt text")
                throw e
            }
        } catch (e: IllegalArgumentException) {
            AppLogger.error(e, "Can't decode jwt")
            throw e
        }
    }

    /**
     * A "Status" of "WithoutEmail" is checked first, so it wins over any role. A "role" of "User"
     * or "Guest" maps to USER. When "role" is absent, the "Guest" lookup throws JSONException,
     * which the catch turns into UNKNOWN.
     */
    public fun getUserRole(jwt: String): UserRole {
        val jsonPayload = try {
            decodeJwtPayload(jwt)
        } catch (e: Exception) {
            AppLogger.error(e, "JsonPayload couldn't be obtained")
            return UserRole.UNKNOWN
        }

        return try {
            when {
                jsonPayload.has("Status") &&
                    jsonPayload.getString("Status") == "WithoutEmail" ->
                    UserRole.WITHOUT_EMAIL
                (jsonPayload.has("role") && jsonPayload.getString("role") == "User") ||
                    jsonPayload.getString("role") == "Guest" ->
                    UserRole.USER
                else -> UserRole.UNKNOWN
            }
        } catch (e: JSONException) {
            AppLogger.error(e, "JsonPayload content isn't valid")
            UserRole.UNKNOWN
        }
    }
}
