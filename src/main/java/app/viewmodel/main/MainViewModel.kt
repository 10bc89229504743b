/*
 * Holds the repositories and storage that the continuation classes reach through this view model
 * instead of holding their own. Routing state is taken once from the redirection handler when the
 * view model is built, and sheet modes travel over a buffered channel.
 */
package app.viewmodel.main

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datastore.DataStorage
import app.repository.NotificationDataSource
import app.repository.RedirectionHandler
import app.review.StartInAppReviewUseCase
import com.beldevan.android.core.models.redirection.RedirectionModalType
import com.beldevan.android.tracking.models.EvriLioStatus
import com.beldevan.android.ui.compose.main.MainViewSheetMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

class MainViewModel(
    val routingRepository: RedirectionHandler,
    val dataStorage: DataStorage,
    val notificationRepository: NotificationDataSource,
    val startInAppReviewUseCase: StartInAppReviewUseCase
) : ViewModel() {

    val routingState = routingRepository.getRedirectState()

    /**
     * Buffered, so a send suspends only once the buffer is full.
     */
    val redirectionChannel = Channel<MainViewSheetMode>(Channel.BUFFERED)
    var redirectionModalType = RedirectionModalType.ERROR

    /**
     * True only when the stored status equals UNKNOWN.
     */
    suspend fun isEvriLioUnknown(): Boolean =
        dataStorage.getEvriLioStatus() == EvriLioStatus.UNKNOWN

    /**
     * Runs the review continuation in viewModelScope, so clearing the view model cancels it.
     */
    fun requestAppReview(activity: Activity) {
        viewModelScope.launch { StartInAppReviewContinuation(this@MainViewModel, activity)() }
    }
}
