package network.interceptors

import app.config.ApiConfigurationProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Custom interceptor used to add a custom header "X-Api-Version" to the requests
 */
class ApiVersionInterceptor(private val apiConfigurationProvider: ApiConfigurationProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Every request carries the same fixed version value, whatever the endpoint.
        val newRequest = chain.request().newBuilder()
            .header("X-Api-Version", "2.7.0")
            .build()
        return chain.proceed(newRequest)
    }
}
