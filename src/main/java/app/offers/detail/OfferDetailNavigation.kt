/*
 * Bundles detail-screen navigation actions into one function object chosen by kind, with onClick
 * and state cast to each branch's expected types. The branches open the photo gallery at index 0,
 * clear focus before switching the edition mode to DELETE, invoke a prompt callback, open a web
 * view, or run a callback and then go to the welcome screen. The suppression lets kind 2 reach
 * kotlinx.serialization's internal EnumDescriptor and EnumSerializer.values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.offers.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import app.compose.screens.NavigateAction
import app.resume.experience.EditionMode
import app.offer.model.Offer
import app.prompt.PromptKind
import com.beldevan.android.R
import com.beldevan.android.ui.compose.navigation.Destinations
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer

class OfferDetailNavigation(private val kind: Int, private val onClick: Any?, private val state: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> (onClick as (Array<String>, Int) -> Unit).invoke((state as Offer).photoUrls.toTypedArray(), 0)
        1 -> { (onClick as FocusManager).clearFocus(false); (state as MutableState<EditionMode>).value = EditionMode.DELETE }
        // Kind 2 returns a descriptor named by state, with one non-optional element per enum
        // constant name in the serializer's order.
        2 -> { val serializer = onClick as EnumSerializer<*>; val values = serializer.values; val descriptor = EnumDescriptor(state as String, values.size); for (value in values) { descriptor.addElement(value.name, false) }; descriptor }
        3 -> (onClick as (PromptKind) -> Unit).invoke(state as PromptKind)
        4 -> { val p = state as Context; val url = p.getString(R.string.en_savoir_plus_hellowork_url); val pature = Destinations.Utils.HWWebView(url); (onClick as NavController).navigate(pature) }
        else -> { (onClick as () -> Unit).invoke(); (state as NavController).navigate(Destinations.Start.WelcomeScreen, NavigateAction(2, state)) }

    }
}
