/*
 * Retries failed calls with up to two attempts inside the loop, then one final unguarded attempt
 * whose result or exception goes straight to the caller. Each attempt first checks for an active
 * network with a Wi-Fi, cellular, Ethernet or Bluetooth transport, and sleeps one second before
 * any attempt after the first. A failed response is returned as it is when its body parses as an
 * API or auth error or its code is 401 or 403. Other failures are logged, closed and retried.
 */
package network.interceptors

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import app.errors.parseApiError
import app.errors.parseAuthApiError
import logging.AppLogger
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.network.exceptions.HWNetworkException
import com.beldevan.android.network.exceptions.RetryErrorException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Internal interceptor to retry a network call if it fails and handle error before returning http response
 */
class NetworkRetryInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()

        // Trace: two unparseable 500 responses leave tryCount at 0 and then 1, after which the
        // final call runs with attempt 2, adding two one-second sleeps in all.
        var tryCount = 0
        while (tryCount < 2) {
            var response: Response? = null
            try {
                response = proceedWithNetworkCheck(chain = chain, request = origin, attempt = tryCount)
                if (!response.isSuccessful) {
                    val errorCode = response.code
                    // peekBody leaves the body unread, so a response returned below still has its
                    // full body for the caller.
                    val errorBody = response.peekBody(Long.MAX_VALUE).string()
                    var apiError = parseApiError(errorCode, errorBody)
                    if (apiError == null) {
                        apiError = parseAuthApiError(errorCode, errorBody)
                    }
                    if (apiError == null) {
                        when (errorCode) {
                            401 -> apiError = ApiErrorException("unauthorized", errorMessage = "unauthorized error", errorCode = 401, cause = null)
                            403 -> apiError = ApiErrorException("forbiddenError", errorMessage = "forbidden error", errorCode = 403, cause = null)
                        }
                    }
                    // The parsed exception only decides the branch; it is not thrown, and the
                    // caller gets the raw error response.
                    if (apiError != null) {
                        return response
                    } else {
                        AppLogger.error(RetryErrorException(message = "errorCode: ${response.code} - $errorBody"))
                        // Closed before retrying so the discarded response does not keep holding
                        // its connection.
                        response.close()
                        tryCount++
                        continue
                    }
                }else{
                    return response
                }
            } catch (e: Throwable) {
                when {
                    // Exceptions here include HWNetworkException from the connectivity check, so
                    // an offline attempt also counts toward the two tries.
                    e.message != "Canceled" -> {
                        AppLogger.error(RetryErrorException(message = e.message))
                        e.printStackTrace()
                    }
                    else -> {
                        AppLogger.warning("Request Canceled")
                        // A canceled call is not retried in the loop. It returns the response if
                        // one was obtained, otherwise it makes one more checked call.
                        return response ?: proceedWithNetworkCheck(chain = chain, request = origin, attempt = tryCount)
                    }
                }
                response?.close()
                tryCount++
            }
        }
        return proceedWithNetworkCheck(chain = chain, request = origin, attempt = tryCount)
    }

    /**
     * attempt only controls the delay: any value above zero sleeps one second on the calling
     * thread.
     */
    private fun proceedWithNetworkCheck(chain: Interceptor.Chain, request: Request, attempt: Int): Response {
        if (attempt > 0) {
            Thread.sleep(1000)
        }
        val connectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = connectivityManager.activeNetwork
        if (network != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && (
                        networkCapabilities.hasTransport(TRANSPORT_WIFI)
                                || networkCapabilities.hasTransport(TRANSPORT_CELLULAR)
                                || networkCapabilities.hasTransport(TRANSPORT_ETHERNET)
                                || networkCapabilities.hasTransport(TRANSPORT_BLUETOOTH)
                        )
            ) {
                return chain.proceed(request)
            }
        }
        // Reached when there is no active network or it has none of the four accepted transports.
        throw HWNetworkException()
    }
}
