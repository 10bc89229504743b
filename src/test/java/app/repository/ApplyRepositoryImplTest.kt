package app.repository

import androidx.test.core.app.ApplicationProvider
import api.AuthApi
import api.OfferResponsesApi
import app.apply.ApplyData
import app.network.calls.ResultCallAdapterFactory
import com.beldevan.android.datastore.DataStorageImpl
import json.buildGson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import api.ApplyApi as ApplyService

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApplyRepositoryImplTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    private fun retrofit(url: String, token: String? = null) = Retrofit.Builder().baseUrl(url)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(com.google.gson.GsonBuilder().buildGson()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()

    @Test
    fun anApplicationWithTheChosenCvAndLetterShowsInTheResponses() = runBlocking {
        val login = retrofit(server.authUrl()).create(AuthApi::class.java).loginWithPassword(
            "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "camille.martin@example.com", "Camille2026", "api",
        ).getOrThrow()
        val api = retrofit(server.url(), login.accessToken)
        val repository = ApplyRepositoryImpl(
            api.create(ApplyService::class.java), DataStorageImpl(ApplicationProvider.getApplicationContext()),
        )

        val sent = repository.apply(
            ApplyData(offerId = 1001, lastName = "Martin", firstName = "Camille", email = "camille.martin@example.com",
                coverLetter = "Kotlin et Compose, c'est mon quotidien.", fileId = 701, fileName = "CV_Camille_Martin.pdf"),
        ).getOrThrow()
        assertTrue(sent.offerResponses!!.single().isSuccess)

        val responses = api.create(OfferResponsesApi::class.java).getOfferResponses(1, 10).getOrThrow()
        val response = responses.listOfferResponses.single { it.offerId == 1001 }
        assertEquals("CV_Camille_Martin.pdf", response.fileName)
        assertEquals("Kotlin et Compose, c'est mon quotidien.", response.coverLetter)
    }
}
