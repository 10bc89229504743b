package app.company.augmented

import androidx.compose.ui.Modifier
import app.company.media2.Company
import app.lists.ListStateLambda
import app.offer.model.SerpOffer
import app.vm.company.CompanyDetailViewModel2

fun CompanyOffersContent(
    pagerState: G.b_2,
    listState: D.H_2,
    company: Company,
    list: ArrayList<*>?,
    offersState: CompanyDetailViewModel2.OffersState,
    bookmarksIds: List<Int>,
    responsesOfferIds: List<Int>,
    enabled: Boolean,
    contentPaddingProvider: Function0<Int>,
    onListPaddingPositioned: Function1<*, Unit>,
    onTapOffer: Function2<Int, Int, Unit>,
    onTapNetwork: Function1<String, Unit>,
    onTapImage: Function1<Int, Unit>,
    onTapSeePerks: Function0<Unit>,
    onTapSeeHiringProcesses: Function0<Unit>,
    onTapBookmark: Function1<SerpOffer, Unit>,
    onLoadMoreOffers: Function0<Unit>,
    onTapOffersFilter: Function0<Unit>,
    onTapOnVideo: Function1<String, Unit>,
    onOfferViewed: Function2<SerpOffer, Int, Unit>,
    composer: Y.i_2?,
    changed: Int,
    changed1: Int
) {
    // composer must not be null; the !! throws NullPointerException otherwise.
    val restartComposer = composer!!.o(-713923612)
    var dirty: Int
    // Each argument owns a three-bit field, in parameter order, within changed or changed1. A
    // field the caller left at 0 gets the higher value (4, 32, 256 and so on) when the composer
    // sees a change. Otherwise it gets the lower one (2, 16, 128 and so on).
    if ((changed and 6) == 0) {
        dirty = changed or (if (restartComposer.I(pagerState)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.I(listState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // Bit 0x200 in changed picks which of the two change checks is applied to company.
        val companyChanged = if ((changed and 0x200) == 0) restartComposer.I(company) else restartComposer.k(company)
        dirty = dirty or (if (companyChanged) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.k(list)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.k(offersState)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.k(bookmarksIds)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.k(responsesOfferIds)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (restartComposer.c(enabled)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (restartComposer.k(contentPaddingProvider)) 67108864 else 33554432)
    }
    val dirtyFirst = if ((changed and 0x30000000) == 0) {
        dirty or (if (restartComposer.k(onListPaddingPositioned)) 536870912 else 268435456)
    } else {
        dirty
    }
    var dirty1: Int
    if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (restartComposer.k(onTapOffer)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (restartComposer.k(onTapNetwork)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (restartComposer.k(onTapImage)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (restartComposer.k(onTapSeePerks)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.k(onTapSeeHiringProcesses)) 16384 else 8192)
    }
    if ((0x30000 and changed1) == 0) {
        dirty1 = dirty1 or (if (restartComposer.k(onTapBookmark)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.k(onLoadMoreOffers)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.k(onTapOffersFilter)) 8388608 else 4194304)
    }
    if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.k(onTapOnVideo)) 67108864 else 33554432)
    }
    val dirtySecond = if ((changed1 and 0x30000000) == 0) {
        dirty1 or (if (restartComposer.k(onOfferViewed)) 536870912 else 268435456)
    } else {
        dirty1
    }
    // Skips when no argument changed and the composer allows it.
    if ((dirtyFirst and 0x12492493) == 306783378 && (dirtySecond and 0x12492493) == 306783378 && restartComposer.r()) {
        restartComposer.v()
    } else {
        // Density is read here so that ListPaddingCallback can capture it.
        val density = (restartComposer.w(K0.x0_2.f_4) as e1.b_2).density
        restartComposer.J(33637486)
        // ListPaddingCallback is rebuilt when the field for onListPaddingPositioned reads
        // 0x20000000 or when density differs from the stored value.
        val positionChanged = ((dirtyFirst and 0x70000000) == 536870912) or restartComposer.g(density)
        var remembered = restartComposer.f()
        val empty = Y.i_2.a_2.a
        if (positionChanged || remembered === empty) {
            remembered = ListPaddingCallback(onListPaddingPositioned, density)
            restartComposer.B(remembered)
        }
        val onPositioned = remembered as Function1<*, *>
        restartComposer.T(false)
        // contentPaddingProvider is called during composition, and its Int becomes the list's top
        // padding as a Float.
        val listModifier = androidx.compose.foundation.layout.d_2.i(
            androidx.compose.ui.layout.c_2.a(Modifier, onPositioned),
            0.0f,
            contentPaddingProvider.invoke().toFloat(),
            0.0f,
            0.0f,
            13
        )
        // Only pagerState's field (0xe) is forwarded from dirtyFirst; the other flag bits passed
        // here are fixed.
        G.B_2.a(
            0.0f, 0, (dirtyFirst and 0xe) or 0x6000000, 7934, null, null, null, pagerState, null, restartComposer, null,
            g0.b_2.b(
                -1488137470,
                CompanyOffersPagerContent(
                    listState, pagerState, company, list, offersState, onTapOffer, onTapNetwork, onTapImage,
                    onTapSeePerks, onTapSeeHiringProcesses, onTapOnVideo, listModifier, onTapOffersFilter,
                    onOfferViewed, bookmarksIds, responsesOfferIds, onTapBookmark, enabled
                ),
                restartComposer
            ),
            null, null, false
        )
        // On the offers page, asks for more offers when the list state says so.
        if (pagerState.i() == 1) {
            restartComposer.J(-1346148764)
            restartComposer.J(1367664693)
            var rememberedState = restartComposer.f()
            if (rememberedState === empty) {
                rememberedState = B0.d_2.q(ListStateLambda(2, listState))
                restartComposer.B(rememberedState)
            }
            val loadMoreState = rememberedState as Y.h1_2
            restartComposer.T(false)
            Y.M_2.d(restartComposer, app.compat.O_2.l(loadMoreState), LoadMoreOffersEffect(loadMoreState, null, onLoadMoreOffers))
            restartComposer.T(false)
        }
    }
    // When a scope is present, it receives every argument together with changed and changed1 as
    // received, not the computed dirty words.
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = CompanyOffersRestart(
            pagerState, listState, company, list, offersState, bookmarksIds, responsesOfferIds, enabled,
            contentPaddingProvider, onListPaddingPositioned, onTapOffer, onTapNetwork, onTapImage,
            onTapSeePerks, onTapSeeHiringProcesses, onTapBookmark, onLoadMoreOffers, onTapOffersFilter,
            onTapOnVideo, onOfferViewed, changed, changed1
        )
    }
}
