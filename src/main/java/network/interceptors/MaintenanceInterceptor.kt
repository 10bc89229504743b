package network.interceptors

import android.content.Context
import android.content.Intent
import android.net.Uri
import okhttp3.Interceptor
import okhttp3.Response

class MaintenanceInterceptor(private val appContext: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 503) {
            val customIntent = Intent(Intent.ACTION_VIEW)
            // Needed because the activity is started from a context that is not an activity.
            customIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            customIntent.data =
                Uri.parse("jobapp://apidown")
            appContext.startActivity(customIntent)
            Runtime.getRuntime().exit(0)
        }
        return response
    }
}
