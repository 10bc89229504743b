package app.apply.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import app.offer.model.Offer
import com.beldevan.android.R
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd

class CoverLetterViewModel(offer: Offer, coverLetter: String, application: Application): ViewModel() {
    // State of the cover letter text
    val coverLetterState = TextFieldState(coverLetter)

    /**
     * Resolved once at construction from the offer title and never recomputed afterwards.
     */
    val title = application.resources.getString(R.string.cover_letter_for_offer, offer.title)

    /** Replaces the letter with the template text. */
    fun useTemplate() = coverLetterState.setTextAndPlaceCursorAtEnd(title)
}
