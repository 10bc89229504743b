/*
 * Syncs a response's user note with the repository when it has changed, then sets the note on the
 * passed object and returns that object with the operation performed.
 */
package com.beldevan.android.usecase.profile.responses

import app.offer.response.OfferResponse
import app.repository.OfferDetailRepository

class UpdateOfferResponseNoteUseCase(private val offerResponseNoteRepository: OfferDetailRepository) {
    enum class NoteUpdateOperation {
        NONE,
        UPDATED,
        DELETED,
        ERROR
    }

    suspend fun updateNote(offerResponse: OfferResponse, newNote: String?): Result<Pair<OfferResponse, NoteUpdateOperation>> {
        var noteUpdateOperation = NoteUpdateOperation.NONE
        // Equal values, for example both null, skip the repository and yield NONE.
        if (offerResponse.userNotes != newNote) {
            try {
               // Null and empty notes both lead to deletion; any other text leads to an update.
               if(newNote.isNullOrEmpty()) {
                   offerResponseNoteRepository.fetchOfferDetail(offerResponse.offerResponseId)
                   noteUpdateOperation = NoteUpdateOperation.DELETED
               }else {
                  offerResponseNoteRepository.fetchOfferPage(newNote, offerResponse.offerResponseId)
                  noteUpdateOperation = NoteUpdateOperation.UPDATED
               }
            } catch (e: Exception) {
                return Result.failure(e)
            }
        }
        // Mutates the caller's object; this is skipped when the repository throws, so the old note
        // stays.
        offerResponse.userNotes = newNote
        return Result.success(Pair(offerResponse, noteUpdateOperation))
    }
}
