/*
 * Adds a bearer token to each request, fetched from TokenProvider without forcing a refresh; when
 * no token is returned, the request goes on unchanged.
 */
package network.interceptors

import app.auth.TokenProvider
import app.network.util.addBearerToken
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(private val tokenProvider: TokenProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = tokenProvider.fetchToken(forceRefresh = false)
        var request = chain.request()
        if(accessToken!=null){
            request = request.addBearerToken(accessToken)
        }
        return chain.proceed(request)
    }
}
