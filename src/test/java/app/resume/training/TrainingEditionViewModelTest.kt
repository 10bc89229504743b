/*
 * Builds TrainingEditionViewModel on real repositories, whose Retrofit services point at the stub
 * server, and checks the form's validation without any UI. One complete form state is the
 * baseline; copies of it change one field to trigger an error. After each state is set,
 * validate(true) runs before isValid and getErrorState() are read.
 */
package app.resume.training

import app.network.calls.create
import android.app.Application
import api.ExperienceApi
import api.ReferentialService
import api.ResumesApi
import api.TrainingApi
import app.repository.ReferentialRepositoryImpl
import app.repository.ResumeEditorRepository
import app.repository.stubRetrofit
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The training form's validation, on the resume repository and referential of the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainingEditionViewModelTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun anEmptyTitleIsAnErrorAndACompleteFormIsValid() {
        val retrofit = stubRetrofit(server)
        // The three APIs share one Retrofit instance built by stubRetrofit for the stub server.
        val viewModel = TrainingEditionViewModel(
            ResumeEditorRepository(retrofit.create<TrainingApi>(), retrofit.create<ExperienceApi>(), retrofit.create<ResumesApi>()),
            ReferentialRepositoryImpl(retrofit.create<ReferentialService>()),
            null,
        )
        // Every field is filled, with the start date before the end date, so this state alone is
        // expected to pass validation.
        val complete = ResumeTrainingCompletionState(title = "Master", organizationName = "School", location = "Paris",
            startDate = LocalDate.of(2020, 9, 1), endDate = LocalDate.of(2022, 6, 30), qualification = "Bac+5")

        // A title of a single space counts as empty: validation sets the title error but not the
        // location error, which is filled.
        viewModel.setTrainingState(complete.copy(title = " "))
        viewModel.validate(true)
        assertFalse(viewModel.isValid.value)
        assertTrue(viewModel.getErrorState().title)
        assertFalse(viewModel.getErrorState().location)

        // Putting the full state back clears the errors, so isValid turns true.
        viewModel.setTrainingState(complete)
        viewModel.validate(true)
        assertTrue(viewModel.isValid.value)
    }
}
