/*
 * Holds an access and refresh token pair with its token type and expiry times. Hand-written
 * equals, hashCode and toString over all five fields give it value semantics.
 */
package com.beldevan.android.core.models.auth

import java.time.LocalDateTime

class Jwt (
    val tokenType: String,
    val accessToken: String,
    val refreshToken: String,
    val expirationDate: LocalDateTime,
    val refreshExpirationDate: LocalDateTime?
) {

    /**
     * Two instances are equal only when every field matches. The identity check first
     * short-circuits comparing an object with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Jwt) return false

        if (tokenType != other.tokenType) return false
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (expirationDate != other.expirationDate) return false
        if (refreshExpirationDate != other.refreshExpirationDate) return false

        return true
    }

    /**
     * Uses the multiply-by-31 pattern over the same fields that equals checks, so equal tokens
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = tokenType.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + expirationDate.hashCode()
        // A null refresh expiry adds 0 instead of throwing.
        result = 31 * result + (refreshExpirationDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Jwt(tokenType=" + tokenType + ", accessToken=" + accessToken + ", refreshToken=" + refreshToken +
                ", expirationDate=" + expirationDate + ", refreshExpirationDate=" + refreshExpirationDate + ")"
    }
}
