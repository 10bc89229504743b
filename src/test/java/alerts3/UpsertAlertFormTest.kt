/*
 * Checks, without UI, that the job modal's view model and the alert form's view model work on the
 * same draft, because both are built on one AlertsRepositoryImpl instance. One Retrofit instance,
 * set up with the project's Gson, serves both the alerts API and the referential API from the stub
 * server. The modal must save before the form's alertFlow is read.
 */
package alerts3

import app.network.calls.create
import androidx.test.core.app.ApplicationProvider
import api.AlertsApi
import api.ReferentialService
import app.network.calls.ResultCallAdapterFactory
import app.repository.AlertOffersRepositoryImpl
import app.repository.AlertsRepositoryImpl
import app.repository.ReferentialRepositoryImpl
import com.beldevan.android.datastore.DataStorageImpl
import com.google.gson.GsonBuilder
import ixbedex.IxbeDexJobModalViewModel
import json.buildGson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** The alert form and its job picker, sharing the alerts repository's draft, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpsertAlertFormTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun jobPickedInTheModalReachesTheFormWhichRefusesAnIncompleteAlert() = runBlocking {
        val retrofit = Retrofit.Builder().baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().buildGson()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
        val alertsApi = retrofit.create<AlertsApi>()
        val alerts = AlertsRepositoryImpl(alertsApi, DataStorageImpl(ApplicationProvider.getApplicationContext()))
        val referential = ReferentialRepositoryImpl(retrofit.create<ReferentialService>())
        val form = UpsertAlertViewModel(referential, alerts, AlertOffersRepositoryImpl(alertsApi), false, null, false)
        form.updateName("Android")

        val modal = IxbeDexJobModalViewModel(alerts, referential)
        // Takes the first job that the stub referential returns for the query; getOrThrow fails
        // the test if the call failed, and first() fails it if the list is empty.
        val job = modal.fetchResults("dev").getOrThrow().first()
        modal.selectedItems.add(job)
        modal.saveAlerts()
        // The form never received the job directly, so it can only hold the job through the shared
        // repository.
        assertEquals(listOf(job), form.alertFlow.value.jobs)
        assertEquals("Android", form.alertFlow.value.name)

        // no locality nor contract yet: nothing is saved
        form.submit()
        // isSaving staying false is how the test sees that submit refused the draft.
        assertFalse(form.isSaving.value)
    }
}
