/*
 * Two-argument callback whose kind, fixed at construction, picks between opening the company image
 * gallery for the current offer and showing one of three composables. Int parameters named unused
 * have no effect.
 */
package app.offers.detail

import androidx.compose.ui.Modifier
import app.company.augmented.MediaSection
import app.company.media2.CompanyMediaVideo
import app.companydetail.classic.WhoAreWeSection
import app.startup2.StartupResetPasswordLinkView
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.offers.OfferDetailViewModel
import navigation.NavController2

class OfferEventHandler : (Any?, Any?) -> Unit {

    /**
     * Maps to kind 3, so invoke falls through to the last branch with the string and the
     * controller.
     */
    constructor(argument: String, owner: NavController2, unused: Int) : this(0, 3, owner, argument)

    private val kind: Int
    private val owner: Any?
    private val argument: Any?

    constructor(unused: Int, kind: Int, owner: Any?, argument: Any?) {
        this.kind     = kind
        this.owner    = owner
        this.argument = argument
    }

    constructor(owner: NavController2, argument: OfferDetailViewModel) : this(0, 0, owner, argument)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> (p1 as Array<String>).apply {
                // Navigation happens only when p1 holds more than one image. p2 is passed on as an
                // Int index, and the company name comes from the view model's current detail.
                if (size > 1) (owner as NavController2).navigate(
                    Destinations.Media.ImageGallery(p1,
                        p2 as Int, (argument as OfferDetailViewModel).currentDetail.companyName)
                )
            }
            1 -> MediaSection(owner as CompanyMediaVideo, argument as (Any?) -> Unit)
            2 -> WhoAreWeSection(owner as ArrayList<Any?>, argument as Modifier)
            else -> StartupResetPasswordLinkView(argument as String, owner as NavController2)
        }
    }
}
