package app.search.tunnel

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import app.testing.AppTest
import app.testing.consentAlreadyGiven

/** The search form's steps shared by the search and results job tests. */
abstract class SearchSteps : AppTest() {
    /** Signed in, from the home to the search form, where [typed] picks the job [job] among the suggestions. */
    protected fun searchJob(typed: String, job: String) {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Explore the offers")
        clickText("Job title, keyword")
        compose.onNode(hasSetTextAction()).performTextInput(typed)
        clickText(job, exact = true)
    }

    /** In the search form, [typed] picks the place [place] among the suggestions. */
    protected fun searchPlace(typed: String, place: String) {
        clickText("City, postcode")
        compose.onNode(hasSetTextAction()).performTextInput(typed)
        clickText(place, exact = true)
    }
}
