/*
 * Acts as the click function for a prompt card. It runs the one callback mapped to its card kind,
 * then may log a card_click tracking event. Kinds without a mapping run no callback.
 */
package app.cards

import app.prompt.PromptKind
import app.tracking2.Tracking
import app.tracking2.eventInfoMap
import app.tracking2.eventName

class CardClickHandler(
    private val cardType: PromptKind,
    private val onEmptyClick: () -> Unit,
    private val onFrontClick: () -> Unit,
    private val onBackClick: () -> Unit,
    private val onOtherClick: () -> Unit,
    private val onFooterClick: () -> Unit,
    private val onDetailClick: () -> Unit,
) : (PromptKind) -> Unit {

    override fun invoke(it: PromptKind) {
        // The branch is chosen from the cardType given at construction, not from the argument, so
        // one handler always takes the same path; e.g. a CreateAlert handler always calls
        // onBackClick.
        when (cardType) {
            PromptKind.OptinNotifications -> {
                onEmptyClick()
            }
            PromptKind.CreateAlert -> {
                onBackClick()
            }
            PromptKind.OptinCv -> {
                onOtherClick()
            }
            PromptKind.AutoPromo -> {
                onFooterClick()
            }
            is PromptKind.ProfileCompletion -> {
                onFrontClick()
            }
            is PromptKind.ResumeViews -> {
                onDetailClick()
            }

            else -> {}
        }
        // Runs after any callback, for every kind including unmatched ones, but only when
        // eventName yields a name.
        cardType.eventName()?.let {
            Tracking.trackEvent(
                "card_click", eventInfoMap(it), Tracking.defaultTargets
            )
        }
    }
}
