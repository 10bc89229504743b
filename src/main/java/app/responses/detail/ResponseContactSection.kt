/*
 * Renders the notes editing block for a response as a lazy-list item and shows the response's user
 * notes. Clicks go to onClick through a CallbackRunner that is remembered per onClick, so a new
 * runner is built only when onClick changes.
 */
package app.responses.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.offer.response.OfferResponse
import app.offers.detail.CallbackRunner
import app.vitae.VitaeDimensions
import app.offers.ui2.NotesSection

class ResponseContactSection(
    private val response: OfferResponse,
    private val onClick: () -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        NotesSection.showNotesEdition(
            modifier = Modifier.padding(horizontal = VitaeDimensions.spacing2xl, vertical = VitaeDimensions.spacingL),
            userNotes = response.userNotes,
            onClick = remember(onClick) { CallbackRunner(3, onClick) }
        )
    }
}
