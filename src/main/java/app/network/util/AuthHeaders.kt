package app.network.util

import okhttp3.Request

/**
 * Returns a copy of this request carrying the access token as a Bearer authorization header.
 */
fun Request.addBearerToken(accessToken: String): Request {
    // addHeader appends, so any Authorization header already on the request is kept alongside this
    // one.
    return newBuilder()
        .addHeader("Authorization", "Bearer $accessToken")
        .build()
}
