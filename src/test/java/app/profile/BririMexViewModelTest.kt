/*
 * Drives BririMexViewModel with real repositories and use cases against the stub server, and
 * checks the CVs the server holds after each action. retrofit() first logs in on the stub's token
 * endpoint with a password grant. It then attaches the returned access token to every request
 * through AuthTokenInterceptor. The test reads server state back through ResumesApi directly and
 * compares it with the view model's resumesState. The steps run in order: fetch, change
 * visibility, switch the default, then delete.
 */
package app.profile

import app.network.calls.create
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.ExperienceApi
import api.MessagesApi
import api.ProfileApi
import api.ResumesApi
import api.TrainingApi
import app.auth.TokenProvider
import app.core.CoroutineDispatcherProvider
import app.core.LoadResult
import app.network.calls.ResultCallAdapterFactory
import app.profile2.MyProfileRepositoryImpl
import app.profile2.ResumeRepositoryImpl
import app.repository.MessagesRepositoryImpl
import app.repository.ResumeEditorRepository
import app.usecase.resume.DeleteResumeUseCase
import app.usecase.resume.FetchBririMexUseCase
import app.usecase.resume.SetResumeAsDefaultUseCase
import app.usecase.resume.SetResumeVisibilityUseCase
import app.usecase.resume.UploadResumeUseCase
import com.beldevan.android.datastore.DataStorageImpl
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import json.buildGson
import kotlinx.coroutines.runBlocking
import network.interceptors.AuthTokenInterceptor
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** The CVs screen's actions change the CVs the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BririMexViewModelTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    /**
     * The login is a blocking OkHttp call, outside Retrofit, and it must succeed, because the
     * token is read from its JSON body.
     */
    private fun retrofit(): Retrofit {
        val login = OkHttpClient().newCall(
            Request.Builder().url(server.authUrl() + "connect/token").post(
                FormBody.Builder().add("grant_type", "password").add("username", "camille.martin@example.com").add("password", "Camille2026")
                    .add("client_id", "YOUR_CLIENT_ID").add("client_secret", "YOUR_CLIENT_SECRET").build()
            ).build()
        ).execute()
        val token = JsonParser.parseString(login.body!!.string()).asJsonObject.get("access_token").asString
        // The provider ignores forceRefresh and hands back the same token every time, so no
        // refresh is ever tried.
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(object : TokenProvider {
            override fun fetchToken(forceRefresh: Boolean): String? = token
        })).build()
        return Retrofit.Builder().baseUrl(server.url()).client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().buildGson()))
            .addCallAdapterFactory(ResultCallAdapterFactory()).build()
    }

    @Test
    fun defaultVisibilityAndDeleteReachTheServer() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val retrofit = retrofit()
        val resumesApi = retrofit.create<ResumesApi>()
        val repository = ResumeRepositoryImpl(resumesApi, CoroutineDispatcherProvider(), app)
        val profile = MyProfileRepositoryImpl(retrofit.create<ProfileApi>())
        val editor = ResumeEditorRepository(retrofit.create<TrainingApi>(), retrofit.create<ExperienceApi>(), resumesApi)
        val fetch = FetchBririMexUseCase(repository, editor)
        val viewModel = BririMexViewModel(
            repository, MessagesRepositoryImpl(retrofit.create<MessagesApi>(), DataStorageImpl(app)), editor,
            UploadResumeUseCase(repository, profile, fetch), DeleteResumeUseCase(repository, profile, fetch),
            SetResumeAsDefaultUseCase(repository, profile, fetch), SetResumeVisibilityUseCase(repository, profile), fetch, app,
        )

        // fetch fills resumesState, so it must run before the state is read as a Success;
        // getOrThrow fails the test on an error.
        fetch().getOrThrow()
        val listed = (viewModel.resumesState.value as LoadResult.Success).model
        // In the stub server's data, CV 701 is the default and the CVs start out hidden.
        assertEquals(701, listed.resumes.first { it.isDefault }.id)
        assertFalse(listed.isResumeVisible)

        assertTrue(viewModel.setResumesVisible(true).isSuccess)
        assertTrue(resumesApi.getResumesList().getOrThrow().isResumeVisible)

        // Takes the id of the CV whose isHelloworkResume flag is set, the one that is kept after
        // the delete.
        val online = listed.resumes.first { it.isHelloworkResume }.id
        // Making the other CV the default comes first, so the CV being deleted is no longer the
        // default.
        SetResumeAsDefaultUseCase(repository, profile, fetch)(online).getOrThrow()
        assertTrue(viewModel.removeResume(701).isSuccess)
        val after = resumesApi.getResumesList().getOrThrow().resumes
        // The API lists the remaining CV under idFile, while the view model's model uses id; both
        // must equal the kept CV.
        assertEquals(listOf(online), after.map { it.idFile })
        assertEquals(listOf(online), (viewModel.resumesState.value as LoadResult.Success).model.resumes.map { it.id })
    }
}
