/*
 * Reacts to the outcome of a note update. Additions and deletions are only tracked, a failure
 * shows an error snackbar, and the empty outcome is ignored.
 */
package app.responses.detail

import android.content.Context
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import snackbar.HwSnackbarHostState
import com.beldevan.android.usecase.profile.responses.UpdateOfferResponseNoteUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.tracking2.Tracking

class NoteUpdateHandler(private val scope: CoroutineScope, private val context: Context, private val snackbarState: HwSnackbarHostState) : Function1<UpdateOfferResponseNoteUseCase.NoteUpdateOperation, Unit> {

    override operator fun invoke(noteUpdateOperation: UpdateOfferResponseNoteUseCase.NoteUpdateOperation) {
        // Each outcome has its own branch. UPDATED and DELETED send the same CTA_CLICK event with
        // the BUTTON type and differ only in their wording value.
        when (noteUpdateOperation) {
            UpdateOfferResponseNoteUseCase.NoteUpdateOperation.UPDATED -> Tracking.instance.trackEvent(TrackingParam.CTA_CLICK.value, mapOf(TrackingParam.WORDING.value to "dc_note_ajoutee", TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value), Tracking.defaultTrackers)
            UpdateOfferResponseNoteUseCase.NoteUpdateOperation.DELETED -> Tracking.instance.trackEvent(TrackingParam.CTA_CLICK.value, mapOf(TrackingParam.WORDING.value to "dc_note_supprimee", TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value), Tracking.defaultTrackers)
            // The error display runs inside a coroutine launched in scope, so invoke returns
            // without waiting for the snackbar.
            UpdateOfferResponseNoteUseCase.NoteUpdateOperation.ERROR -> scope.launch { showNoteUpdateError(snackbarState, context) }
            // NONE does nothing: no tracking and no snackbar.
            UpdateOfferResponseNoteUseCase.NoteUpdateOperation.NONE -> {
            }
        }
    }
}
