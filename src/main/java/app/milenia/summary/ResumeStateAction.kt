/*
 * Follows ResumeActionFunction's pattern of dispatching on kind over three untyped slots. Kind 0
 * selects the INFO section, and kind 1 inspects an edition form's state. Kind 2 applies the chosen
 * contracts and resets the tab to NONE. Any other kind writes a denied consent and saves it.
 */
package app.milenia.summary

import Y.j0_2
import viewmodel.sheets.EvriLioViewModel
import app.consent.ui.saveEvriLio
import app.edition.EditionFormState
import app.resume.experience.EditionMode
import app.mysearch.MySearchTab
import app.profile.MySearchViewModel
import com.beldevan.android.tracking.models.EvriLioStatus
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType

@Suppress("UNCHECKED_CAST")
class ResumeStateAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function0<Unit> {

    /**
     * Maps to kind 3, which falls into the else branch: onDone goes first, consentState second and
     * viewModel third.
     */
    constructor(viewModel: EvriLioViewModel, consentState: j0_2<*>, onDone: Function0<Unit>) :
        this(onDone, consentState, viewModel, 3)

    override fun invoke() {
        when (kind) {
            0 -> selectSection(
                first as Function0<Unit>,
                second as Function1<Any?, Unit>,
                third as Function1<Any?, Unit>,
                HelloworkResumeSectionType.INFO
            )
            1 -> {
                val state = first as EditionFormState
                // A dirty form only updates the mode: a completed form gives NOT_SAVED, otherwise
                // NOT_COMPLETE. For example, a form that is dirty but incomplete yields
                // NOT_COMPLETE. q() on the second slot is called only for a clean form.
                if (state.isDirty.value) {
                    (third as j0_2<EditionMode>).value =
                        if (state.isCompleted.value) {
                            EditionMode.NOT_SAVED
                        } else {
                            EditionMode.NOT_COMPLETE
                        }
                } else {
                    (second as k2.l_2).q()
                }
            }
            // The contract selection is applied before the tab is reset to NONE.
            2 -> {
                val contracts = (second as j0_2<*>).value as List<*>
                (first as MySearchViewModel).contractsFilter.select(contracts)
                (third as j0_2<MySearchTab>).value = MySearchTab.NONE
            }
            else -> {
                val consentState = second as j0_2<EvriLioStatus>
                // DENIED is written before saving, so saveEvriLio receives the denied
                // value.
                consentState.value = EvriLioStatus.DENIED
                saveEvriLio(third as EvriLioViewModel, consentState, first as Function0<Unit>)
            }
        }
    }
}
