/*
 * Exercises ContractOnboardingViewModel's contract tag toggling with real repositories wired to
 * the stub server. The onboarding repository is kept as a field so the test can read its
 * selectedItemsFlow directly. It also reads the view model's own referentials state. A new
 * StubServer is started for each test instance and stopped after each test.
 */
package app.onboarding2

import app.network.calls.create
import androidx.test.core.app.ApplicationProvider
import api.CandidateApi
import api.MobileApi
import api.OnboardingOffersApi
import api.ProfileApi
import api.ReferentialService
import api.SearchApi
import app.core.CoroutineDispatcherProvider
import app.repository.DeviceRepositoryImpl
import app.repository.OnboardingRepositoryImpl
import app.repository.ReferentialRepositoryImpl
import app.repository.stubRetrofit
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.datastore.DataStorageImpl
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContractOnboardingViewModelTest {
    private val server = StubServer.start()
    private val retrofit = stubRetrofit(server)
    /**
     * Unconfined dispatchers start the repository's coroutines on the calling thread, so the state
     * can be asserted right after each call with no waiting.
     */
    private val onboarding = OnboardingRepositoryImpl(
        retrofit.create<ProfileApi>(),
        retrofit.create<SearchApi>(),
        retrofit.create<CandidateApi>(),
        retrofit.create<OnboardingOffersApi>(),
        CoroutineDispatcherProvider(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun aTappedContractIsChosenAndATappedChosenOneIsDropped() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val viewModel = ContractOnboardingViewModel(
            ReferentialRepositoryImpl(retrofit.create<ReferentialService>()),
            onboarding,
            DeviceRepositoryImpl(retrofit.create<MobileApi>(), context, DataStorageImpl(context)),
        )
        val cdd = ReferentialItem("http://www.rj.com/RJ/Contr/CDD", "CDD")
        val cdi = ReferentialItem("http://www.rj.com/RJ/Contr/CDI", "CDI")

        viewModel.onTagSelected(cdd)
        viewModel.onTagSelected(cdi)
        // Selected items are kept in the order they were tapped.
        assertEquals(listOf(cdd, cdi), onboarding.selectedItemsFlow().value)

        // Tapping an item that is already chosen drops it and leaves the other one.
        viewModel.onTagSelected(cdd)
        assertEquals(listOf(cdi), viewModel.referentials.value)
    }
}
