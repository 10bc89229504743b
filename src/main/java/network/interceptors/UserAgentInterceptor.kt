/*
 * Sets a fixed User-Agent header on every request, built once at construction with the given
 * osInfo appended, replacing any existing value.
 */
package network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(osInfo: String) : Interceptor {
    private val userAgent: String = "SampleApp/9.5.0 okhttp/4.12.0 $osInfo"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
