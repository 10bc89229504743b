/*
 * Zero-argument callbacks for several screens, where kind picks one action and argument and owner
 * carry its inputs, typed per kind. The actions share the current offer, toggle the full
 * description, handle back, format a date label or launch work in coroutine scopes. Every branch
 * casts argument and owner, so a mismatched kind throws ClassCastException. Only kind 3 returns
 * something other than Unit.
 */
package app.offers.detail

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.cache.dates.DateFormatter
import app.compose.screens.unboxBoolean
import app.offer.ui.resolveCompanyName
import app.prompt.PromptKind
import app.tracking2.Tracking
import app.selvenix.scrollToTopAfterLoad
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.offers.OfferDetailViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavController2
import viewmodel.sheets.AppRatingSheetViewModel
import viewmodel.sheets.scheduleInAppReviewDateAction

/** No-argument callbacks shared by several screens; [kind] selects the action. */
class OfferMiscAction(
    private val kind: Int,
    private val argument: Any?,
    private val owner: Any?
) : () -> Any? {

    /**
     * Builds kind 1, the description toggle, keeping the Context as owner for the tracking label.
     */
    constructor(context: Context, showFullDescription: MutableState<Boolean>) : this(1, showFullDescription, context)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val offer = (argument as OfferDetailViewModel).currentDetail
                // Tracks the share before the chooser opens, with the offer id as event info.
                Tracking.trackEvent(
                    trackingName = "offer_transfer",
                    trackingData = mapOf(TrackingParam.EVENT_INFO.value to offer.offerId.toString())
                )
                return (owner as Context).let { context ->
                    val companyLabel = resolveCompanyName(context, offer.companyName, offer.isAnonymous)
                    // The offer id is passed as two format arguments, and the resulting link
                    // becomes the last argument of the summary text.
                    val offerLink = context.resources.getString(R.string.offer_id, offer.offerId, offer.offerId)
                    val shareText = context.resources.getString(R.string.offer_summary, offer.title, companyLabel, offer.typeResponse, offer.location, offerLink)
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                    sendIntent.type = "text/plain"
                    // The chooser makes the user pick a target app each time. The let block's
                    // value, Unit, is what kind 0 returns.
                    context.startActivity(Intent.createChooser(sendIntent, context.resources.getString(R.string.partager_par)))
                }
            }
            1 -> {
                val showFullDescription = argument as MutableState<Boolean>
                // The state is flipped first, so tracking fires only when expanding, not when
                // collapsing.
                showFullDescription.value = !showFullDescription.value
                if (showFullDescription.value) {
                    Tracking.trackEvent(
                        trackingName = TrackingParam.CTA_CLICK.value,
                        trackingData = mapOf(
                            TrackingParam.WORDING.value to (owner as Context).getString(R.string.button_view_more),
                            TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value
                        )
                    )
                }
                return Unit
            }
            2 -> {
                val showEdit = owner as MutableState<Boolean>
                // Back first leaves edit mode if it is on, and pops the navigation stack only when
                // it is off.
                if (unboxBoolean(showEdit)) showEdit.value = false else (argument as NavController2).popBackStack()
                return Unit
            }
            3 -> {
                val text = (argument as LocalDate?)?.let { date ->
                    val relative = DateFormatter.RelativeDates.formatDate(date)
                    // Capitalizes only the first character, so "yesterday" becomes "Yesterday". An
                    // empty result is returned unchanged, and a null date falls back to the owner
                    // string.
                    if (relative.isNotEmpty()) relative.first().toString().uppercase() + relative.substring(1) else relative
                } ?: (owner as String)
                return text
            }
            // The flag is set before the callback runs, so the callback already sees it as true.
            4 -> {
                (owner as MutableState<Boolean>).value = true
                (argument as () -> Unit)()
                return Unit
            }
            5 -> {
                (argument as (PromptKind) -> Unit)
                    .invoke(owner as PromptKind)
                return Unit
            }
            // Scheduling is launched in the view model's scope without waiting for it, and the
            // owner callback runs right after.
            6 -> {
                (argument as AppRatingSheetViewModel)
                    .viewModelScope
                    .launch{ scheduleInAppReviewDateAction(argument) }

                (owner as () -> Unit)()
                return Unit
            }
            7 -> {
                (argument as ApplyTunnelViewModel).decrementPending()
                (owner as NavController2).popBackStack()
                return Unit
            }
            else -> {
                (argument as CoroutineScope).launch {
                    // The scroll runs as a child of the given scope, so cancelling that scope
                    // cancels it.
                    scrollToTopAfterLoad(owner as LazyListState)
                }
                return Unit
            }
        }
    }
}
