/*
 * Checks that OptinCvAutocompleteViewModel asks the referential for jobs only once the query
 * reaches three characters. Retrofit is built directly against the stub server with the app's Gson
 * setup and Result call adapter, and no login step is involved.
 */
package app.optin

import app.network.calls.create
import android.os.Looper
import api.ReferentialService
import app.network.calls.ResultCallAdapterFactory
import app.repository.ReferentialRepositoryImpl
import com.google.gson.GsonBuilder
import json.buildGson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OptinCvAutocompleteViewModelTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun theModalSuggestsTheReferentialJobsOnlyFromThreeCharacters() {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().buildGson()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
        val viewModel = OptinCvAutocompleteViewModel(ReferentialRepositoryImpl(retrofit.create<ReferentialService>()))

        // Two characters fall below the threshold, so no request is made and loading stays false.
        viewModel.search("dé")
        assertTrue(viewModel.results.isEmpty())
        assertEquals(false, viewModel.loading.value)

        viewModel.search("Développeur")
        // Polls for up to 10 seconds, idling the main looper in 100 ms steps so posted work runs,
        // and sleeping so the network thread can answer.
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.results.isEmpty() || viewModel.loading.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The labels are sorted because the order in which results come back is not asserted.
        assertEquals(listOf("Développeur Android", "Développeur web"), viewModel.results.map { it.label }.sorted())
    }
}
