package app.responses.detail

import app.network.calls.create
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.AuthApi
import api.OfferResponsesApi
import api.ResumesApi
import app.cache2.ResponsesMemoryCache
import app.core.CoroutineDispatcherProvider
import app.network.calls.ResultCallAdapterFactory
import app.profile.responses.GetOfferResponseByIdUseCase
import app.profile.responses.SendSurveyResponseUseCase
import app.profile.responses.UpdateOfferResponseWithExistingResumeUseCase
import app.profile2.MyResponsesRepositoryImpl
import app.profile2.ResumeRepositoryImpl
import app.repository.ApplyRepositoryImpl
import app.repository.OfferResponseNoteRepositoryImpl
import api.ApplyApi as ApplyService
import com.beldevan.android.database.HWDatabase
import com.beldevan.android.datastore.DataStorageImpl
import com.beldevan.android.usecase.profile.responses.UpdateOfferResponseNoteUseCase
import json.buildGson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import snackbar.HwSnackbarHostState
import stubserver.StubServer
import theme.HwTheme
import viewmodel.profile.responses.ResponseDetailViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResponseDetailContentTest {
    private val server = StubServer.start()
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        base
    }.around(compose)

    @After
    fun stop() = server.stop()

    private fun retrofit(url: String, token: String? = null) = Retrofit.Builder().baseUrl(url)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(com.google.gson.GsonBuilder().buildGson()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()

    @Test
    fun theDetailShowsTheServersResponseWithItsCvAndSteps() {
        val api = runBlocking {
            val login = retrofit(server.authUrl()).create<AuthApi>().loginWithPassword(
                "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "camille.martin@example.com", "Camille2026", "api",
            ).getOrThrow()
            retrofit(server.url(), login.accessToken)
        }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val dispatchers = CoroutineDispatcherProvider()
        val responses = MyResponsesRepositoryImpl(api.create<OfferResponsesApi>(), ResponsesMemoryCache(dispatchers), dispatchers)
        val db = Room.inMemoryDatabaseBuilder(context, HWDatabase::class.java).allowMainThreadQueries().build()
        val notes = OfferResponseNoteRepositoryImpl(db.getOfferResponseNoteDao())
        val viewModel = ResponseDetailViewModel(
            401, GetOfferResponseByIdUseCase(responses, notes), SendSurveyResponseUseCase(responses, notes),
            UpdateOfferResponseNoteUseCase(notes),
            UpdateOfferResponseWithExistingResumeUseCase(ApplyRepositoryImpl(api.create<ApplyService>(), DataStorageImpl(context)), responses, notes),
            ResumeRepositoryImpl(api.create<ResumesApi>(), dispatchers, context),
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.currentOfferResponse.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val response = viewModel.currentOfferResponse.value!!
        compose.setContent {
            HwTheme {
                val ctx = LocalContext.current
                val scope = rememberCoroutineScope()
                val snackbar = remember { HwSnackbarHostState() }
                val open = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {}
                val get = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {}
                ResponseDetailContent(
                    response, viewModel, {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, {},
                    ResumeUploadActions(viewModel, open, get, ctx, scope, snackbar, remember { mutableStateOf(false) }),
                    snackbar,
                )
            }
        }
        // in the header and in the top bar
        compose.onAllNodesWithText(response.title).assertCountEquals(2)
        // an application with a survey shows the survey in place of its information
        compose.onNodeWithText(response.survey?.label ?: response.fileName!!).assertExists()
        db.close()
    }
}
