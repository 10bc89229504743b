package app.company.augmented

import androidx.compose.ui.Modifier
import app.company.media2.Company
import app.offer.model.SerpOffer
import app.vitae.VitaeDefaults
import app.vitae.VitaeDimensions
import app.vm.company.CompanyDetailViewModel2

class CompanyOffersPagerContent(
    val listState: D.H_2,
    val pagerState: G.b_2,
    val company: Company,
    val list: ArrayList<*>?,
    val offersState: CompanyDetailViewModel2.OffersState,
    val onTapOffer: Function2<Int, Int, Unit>,
    val onTapNetwork: Function1<String, Unit>,
    val onTapImage: Function1<Int, Unit>,
    val onTapSeePerks: Function0<Unit>,
    val onTapSeeHiringProcesses: Function0<Unit>,
    val onTapOnVideo: Function1<String, Unit>,
    val modifier: Modifier,
    val onTapOffersFilter: Function0<Unit>,
    val onOfferViewed: Function2<SerpOffer, Int, Unit>,
    val bookmarksIds: List<Int>,
    val responsesOfferIds: List<Int>,
    val onTapBookmark: Function1<SerpOffer, Unit>,
    val enabled: Boolean
) : pb.o_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val page = (p2 as Number).toInt()
        val composer = p3 as Y.i_2
        val changed = (p4 as Number).toInt()
        val dimensionsLocal = VitaeDefaults.localDimensions
        val contentPadding = androidx.compose.foundation.layout.d_2.a(
            0.0f,
            0.0f,
            0.0f,
            (composer.w(dimensionsLocal) as VitaeDimensions).spacingL,
            7
        )
        val verticalArrangement = C.c_2.g((composer.w(dimensionsLocal) as VitaeDimensions).spacingM)
        val fillModifier = androidx.compose.foundation.layout.e_2.c
        composer.J(98849375)
        // The page counts as changed when its field reads 32. It also counts as changed when the
        // field is 0 or has bit 6 set and the check on page reports a change.
        val pageChanged = ((changed and 0x70) xor 0x30) > 32 && composer.h(page) || (changed and 0x30) == 32
        val pagerState = this.pagerState
        // Every captured value takes part in this check. A value left out would let the stored
        // content keep its old copy after that value changes.
        val stateChanged = pageChanged or composer.I(pagerState) or composer.I(this.listState) or composer.k(company)
        val list = this.list
        val anyChanged = stateChanged or composer.k(list) or composer.k(this.offersState) or composer.I(this.onTapOffer) or
            composer.I(this.onTapNetwork) or composer.I(this.onTapImage) or composer.I(this.onTapSeePerks) or
            composer.I(this.onTapSeeHiringProcesses) or composer.I(this.onTapOnVideo) or composer.I(this.modifier) or
            composer.I(onTapOffersFilter) or composer.I(onOfferViewed) or composer.k(bookmarksIds) or
            composer.k(responsesOfferIds) or composer.I(onTapBookmark) or composer.c(enabled)
        var remembered = composer.f()
        if (anyChanged || remembered === Y.i_2.a_2.a) {
            // Rebuilt only when something changed or nothing is stored. Otherwise the instance
            // from an earlier pass is reused with the page it captured.
            val content = CompanyOffersListContent(
                page,
                offersState,
                pagerState,
                listState,
                company,
                list,
                onTapOffer,
                onTapNetwork,
                onTapImage,
                onTapSeePerks,
                onTapSeeHiringProcesses,
                onTapOnVideo,
                modifier,
                onTapOffersFilter,
                onOfferViewed,
                bookmarksIds,
                responsesOfferIds,
                onTapBookmark,
                enabled
            )
            composer.B(content)
            remembered = content
        }
        val listContent = remembered as Function1<*, *>
        composer.A()
        // Every page passes the same listState, so all pages share one list state object.
        D.d_2.a(fillModifier, this.listState, contentPadding, verticalArrangement, null, null, false, listContent, composer, 6, 232)
        return Unit
    }
}
