package app.search.vm

import androidx.lifecycle.ViewModel
import app.keyinput.ComposeSupport

class ResultsHolderViewModel() : ViewModel() {
    /**
     * Elements are typed Any, so readers must cast them; kept in a ViewModel, the state survives
     * configuration changes.
     */
    val pendingResults = ComposeSupport.newState(ArrayList<Any>())
}
