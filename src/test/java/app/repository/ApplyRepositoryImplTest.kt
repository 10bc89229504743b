/*
 * Tests applying to an offer and what the candidate's responses show afterwards, against the stub
 * server with a token from a real password login. retrofit builds a client for any base URL with
 * an optional Bearer header. signedIn uses it twice: once without a token on the auth URL to log
 * in, and once on the API URL with the returned token. The first test applies and then reads the
 * responses through MyResponsesViewModel, polling the main looper until they load. The second test
 * keeps a note on a response in an in-memory Room database and reads it back with the response.
 */
package app.repository

import app.network.calls.create
import androidx.test.core.app.ApplicationProvider
import api.AuthApi
import api.OfferResponsesApi
import app.apply.ApplyData
import app.cache2.ResponsesMemoryCache
import app.core.CoroutineDispatcherProvider
import app.network.calls.ResultCallAdapterFactory
import app.profile.responses.GetOfferResponseByIdUseCase
import app.profile2.MyResponsesRepositoryImpl
import androidx.room.Room
import com.beldevan.android.database.HWDatabase
import com.beldevan.android.usecase.profile.responses.UpdateOfferResponseNoteUseCase
import com.beldevan.android.usecase.profile.responses.UpdateOfferResponseNoteUseCase.NoteUpdateOperation
import com.beldevan.android.R
import com.beldevan.android.core.models.response.OfferResponseStatus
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
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import viewmodel.profile.responses.MyResponsesViewModel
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
            // Without a token no Authorization header is set, so the login request goes out
            // without one.
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(com.google.gson.GsonBuilder().buildGson()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()

    /** Retrofit on the stub server, signed in as the seed account. */
    private suspend fun signedIn(): Retrofit {
        // loginWithPassword returns a Result, and getOrThrow makes a failed login fail the test at
        // this point.
        val login = retrofit(server.authUrl()).create<AuthApi>().loginWithPassword(
            "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "camille.martin@example.com", "Camille2026", "api",
        ).getOrThrow()
        return retrofit(server.url(), login.accessToken)
    }

    @Test
    fun anApplicationWithTheChosenCvAndLetterShowsInTheResponses() = runBlocking {
        val api = signedIn()
        val repository = ApplyRepositoryImpl(
            api.create<ApplyService>(), DataStorageImpl(ApplicationProvider.getApplicationContext()),
        )

        // fileId 701 and its file name are sent as the chosen CV, and the same name is expected
        // back on the response.
        val sent = repository.apply(
            ApplyData(offerId = 1001, lastName = "Martin", firstName = "Camille", email = "camille.martin@example.com",
                coverLetter = "Kotlin et Compose, c'est mon quotidien.", fileId = 701, fileName = "CV_Camille_Martin.pdf"),
        ).getOrThrow()
        // Exactly one response entry is expected, and it must report success. The !! fails the
        // test if the list is null.
        assertTrue(sent.offerResponses!!.single().isSuccess)

        // the candidate's responses, through the app's repository and view model: grouped by day, newest first
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val dispatchers = CoroutineDispatcherProvider()
        // The test never asks the view model to load anything. The loop below waits for the
        // responses it loads on its own.
        val viewModel = MyResponsesViewModel(
            MyResponsesRepositoryImpl(api.create<OfferResponsesApi>(), ResponsesMemoryCache(dispatchers), dispatchers), app,
        )
        // Polls for up to 10 seconds, idling the main looper every 20 ms so that posted work runs.
        // On timeout the loop ends and the asserts below fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.responsesFlow.value.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val groups = viewModel.responsesFlow.value
        // Keys are day labels. The first key being today's string means the new application sits
        // in the first group.
        assertEquals(app.getString(R.string.today), groups.keys.first())
        // getValue throws if there is no group for today, and single requires the new application
        // to be the only one today.
        val response = groups.getValue(app.getString(R.string.today)).single()
        assertEquals(1001, response.offerId)
        assertEquals(OfferResponseStatus.SENT, response.status)
        assertEquals("CV_Camille_Martin.pdf", response.fileName)
        assertEquals("Kotlin et Compose, c'est mon quotidien.", response.coverLetter)
        // the seeded application of a week ago stands in a later group
        assertEquals(listOf(1003), groups.values.drop(1).flatten().map { it.offerId })
        assertEquals(2, viewModel.pageFlow.value)
    }

    @Test
    fun notesAreKeptInRoomAndComeWithTheResponse() = runBlocking {
        val dispatchers = CoroutineDispatcherProvider()
        val responses = MyResponsesRepositoryImpl(signedIn().create<OfferResponsesApi>(), ResponsesMemoryCache(dispatchers), dispatchers)
        // The in-memory Room database starts empty, and the note repository uses only its DAO, so
        // notes stay local.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), HWDatabase::class.java).build()
        val notes = OfferResponseNoteRepositoryImpl(db.getOfferResponseNoteDao())
        // The use case combines server response 401 with its stored note. With no row yet,
        // userNotes is null.
        val response = GetOfferResponseByIdUseCase(responses, notes)(401, true).getOrThrow()
        assertEquals(null, response.userNotes)

        // Saving a non-empty note on a response that has none reports UPDATED, and the next read
        // of 401 carries the note.
        val updated = UpdateOfferResponseNoteUseCase(notes).updateNote(response, "Relancer lundi").getOrThrow()
        assertEquals(NoteUpdateOperation.UPDATED, updated.second)
        assertEquals("Relancer lundi", GetOfferResponseByIdUseCase(responses, notes)(401, true).getOrThrow().userNotes)
        // an empty note deletes the row
        assertEquals(NoteUpdateOperation.DELETED, UpdateOfferResponseNoteUseCase(notes).updateNote(response, "").getOrThrow().second)
        // After the deletion, fetchOfferSummary finds no row for 401.
        assertEquals(null, notes.fetchOfferSummary(401))
        db.close()
    }
}
