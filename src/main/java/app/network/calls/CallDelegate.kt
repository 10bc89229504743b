package app.network.calls

import app.errors.parseApiError
import app.errors.parseAuthApiError
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.network.exceptions.FirebaseAppCheckException
import com.beldevan.android.network.exceptions.HWNetworkException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.net.SocketException
import java.util.concurrent.CountDownLatch

// Delivers every outcome as a successful Response whose body is a Result.
class CallDelegate<T>(
    private val delegate: Call<T>,
) : Call<Result<T>> {

    override fun enqueue(callback: Callback<Result<T>>) {
        // Passes this wrapper, not the delegate, so callers see the Result-typed call.
        val enqueued = CountDownLatch(1)
        delegate.enqueue(CallbackWrapper(callback, this, enqueued))
        enqueued.countDown()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted()
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun timeout(): Timeout = delegate.timeout()

    // Retrofit's suspend and Call<Result> users go through enqueue only.
    override fun execute(): Response<Result<T>> = throw UnsupportedOperationException("CallDelegate supports enqueue only")

    override fun clone(): Call<Result<T>> {
        // The copy is wrapped again so it still yields Result.
        return CallDelegate(delegate.clone())
    }

    private inner class CallbackWrapper(
        private val callback: Callback<Result<T>>,
        private val resultCall: Call<Result<T>>,
        private val enqueued: CountDownLatch,
    ) : Callback<T> {

        /**
         * The answer must reach a caller that has suspended: a suspend function returning Result
         * that completes at once hands Kotlin the boxed Result where it reads the value
         * (ClassCastException), so an answer faster than the caller's suspension waits a moment.
         */
        private fun afterSuspension() {
            enqueued.await()
            Thread.sleep(5)
        }

        /**
         * Every branch reports through onResponse, never onFailure, so callers check the Result
         * alone.
         */
        override fun onResponse(call: Call<T>, response: Response<T>) {
            afterSuspension()
            val rawResponse = response.raw()
            val code = rawResponse.code
            if (rawResponse.isSuccessful) {
                response.body()?.let {
                    val r: Result<T> = Result.success(it)
                    // The original status code is kept on the wrapped success.
                    callback.onResponse(resultCall, Response.success(code, r))
                } ?: run {
                    // A successful status with no body, such as 204, becomes a failure with status
                    // code -1.
                    val r: Result<T> = Result.failure(ApiErrorException("emptyBody", null, null, -1, null))
                    callback.onResponse(resultCall, Response.success(r))
                }
            } else {
                // The error body can be read only once; a missing body becomes an empty string.
                val httpError = response.errorBody()?.string().orEmpty()
                Timber.d("ERROR HTTP : $code")
                // API error format is tried first, then the auth format, then a generic error
                // carrying code and body.
                val apiError = parseApiError(code, httpError)
                    ?: parseAuthApiError(code, httpError)
                    ?: ApiErrorException("unknown_error", errorMessage = "$code $httpError", errorCode = code, cause = null)
                val r: Result<T> = Result.failure(apiError)
                callback.onResponse(resultCall, Response.success(r))
            }
        }

        override fun onFailure(call: Call<T>, throwable: Throwable) {
            afterSuspension()
            // The first match wins, and SocketException subclasses IOException, so its branch must
            // stay above the IOException branch.
            val error: ApiErrorException = when (throwable) {
                is SocketException -> {
                    ApiErrorException("socket_error", errorMessage = throwable.message, cause = throwable)
                }

                is FirebaseAppCheckException -> {
                    ApiErrorException("app_check_error", errorMessage = throwable.message, cause = throwable)
                }

                is HWNetworkException -> {
                    ApiErrorException("network_error", errorMessage = throwable.message, cause = throwable)
                }

                is IOException -> {
                    ApiErrorException("io_error", errorMessage = throwable.message, cause = throwable)
                }

                else -> {
                    ApiErrorException("unknown_error", errorMessage = throwable.toString(), cause = throwable)
                }
            }
            // OkHttp reports a cancelled call with the message "Canceled", so cancellations are
            // not logged.
            if (error.message != "Canceled") {
                Timber.e(error)
            }
            val r: Result<T> = Result.failure(error)
            val response = Response.success(r)
            callback.onResponse(resultCall, response)
        }
    }
}
