/*
 * Shows the perks of a job offer in a bottom sheet. showPerksSheet remembers a PerksParameters for
 * the offer id and resolves an OfferDetailSheetViewModel with it. It passes the offer's perks and
 * onClose to perksSheetContent, moving the onClose bits of its dirty mask into the position the
 * callee reads. perksSheetContent records a PERKS_SHEET screen view, caps the sheet height, and
 * fills BottomSheets.bottomSheetContent with a column of icon-and-text rows, one per perk. Each
 * function ends by storing its arguments and the caller's changed mask in a restart object.
 */
package app.offer.sheets

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.Q_2
import androidx.lifecycle.V_2
import app.account.ComposeHelpers
import app.bottomsheet.BottomSheets
import app.compose.NodeHelpers
import app.parameters.PerksParameters
import app.resources.StringResources
import app.restart.ListContentRestart
import app.tracking2.Tracking
import app.vitae.AppTypography
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.vitae.VitaeColors
import app.vitae.VitaeDimensions
import com.beldevan.android.tracking.models.TrackingScreen
import kotlin.jvm.internal.Reflection
import pb.n_2
import viewmodel.sheets.OfferDetailSheetViewModel

fun showPerksSheet(offerId: Int, changed: Int, composer: Y.i_2, onClose: () -> Unit) {
    val restartComposer = composer.o(1507272982)
    // onClose's state sits in bits 0x6 and offerId's in bits 0x30. Each is queried only when the
    // caller left its bits zero, giving 4 or 2 and 32 or 16.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.k(onClose)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.h(offerId)) 32 else 16
    }
    // The masked value equals 18 only when onClose reads 2, offerId reads 16 and bit 0 is clear.
    // Only then can r() being true lead to v() instead of the body.
    if ((dirty and 0x13) == 18 && restartComposer.r()) {
        restartComposer.v()
    } else {
        restartComposer.J(633780314)
        val offerIdChanged = (dirty and 0x70) == 32
        var parameters = restartComposer.f()
        // PerksParameters is rebuilt when offerId is flagged changed (32 under mask 0x70) or the
        // slot still holds the sentinel. Otherwise the stored instance is reused.
        if (offerIdChanged || parameters === Y.i_2.a_2.a) {
            parameters = PerksParameters(offerId, 1)
            restartComposer.B(parameters)
        }
        val viewModelParameters = parameters as Function0<*>
        // A missing owner throws IllegalStateException before any view model lookup.
        val owner: V_2 = ComposeHelpers.viewModelStoreOwner(restartComposer, false, 667488325, restartComposer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = zd.a_2.a(owner, restartComposer)
        val koinScope = Dd.a_2.a(restartComposer)
        restartComposer.e(-1614864554)
        val model: Q_2 = Ad.a_2.a(
            Reflection.getOrCreateKotlinClass(OfferDetailSheetViewModel::class.java),
            owner.l(),
            extras,
            koinScope,
            viewModelParameters
        )
        restartComposer.T(false)
        restartComposer.T(false)
        // Shifting by 3 moves onClose's bits from 0x6 to 0x30, its slot in perksSheetContent, and
        // the mask drops all other bits. For example, onClose flagged 4 arrives as 32. The perks
        // slot stays 0, so the callee checks k(perks) itself.
        perksSheetContent((model as OfferDetailSheetViewModel).offer.perks, onClose, restartComposer, (dirty shl 3) and 0x70)
    }
    val recomposeScope = restartComposer.V()
    if (recomposeScope != null) {
        recomposeScope.d = PerksSheetRestart(onClose, offerId, changed)
    }
}

fun perksSheetContent(perks: List<String>, onClose: () -> Unit, composer: Y.i_2, changed: Int) {
    val restartComposer = composer.o(1200163216)
    // This uses the same scheme as the caller: perks in bits 0x6 and onClose in bits 0x30, each
    // checked with k only when unset.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.k(perks)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.k(onClose)) 32 else 16
    }
    if ((dirty and 0x13) == 18 && restartComposer.r()) {
        restartComposer.v()
    } else {
        val context = restartComposer.w(AndroidCompositionLocals_androidKt.b_4) as Context
        restartComposer.J(-1095433998)
        var maxHeight = restartComposer.f()
        // The height is computed only while the slot holds the sentinel, and later passes reuse
        // the stored Double. For example, a screen 2400 px high at density 3.0 gives 2400 × 0.95 /
        // 3 = 760 dp.
        if (maxHeight === Y.i_2.a_2.a) {
            // At most 95% of the screen height, in dp
            maxHeight = context.resources.displayMetrics.heightPixels * 0.95 /
                context.resources.displayMetrics.density
            restartComposer.B(maxHeight)
        }
        // The stored value is typed Any, so it is read back as Number and converted. The height
        // then goes as a float into the e_2.f call on the sheet's modifier.
        val maxHeightDp = (maxHeight as Number).toDouble()
        restartComposer.T(false)
        Tracking.trackScreen(TrackingScreen.PERKS_SHEET, null, null, restartComposer, (Tracking.stability shl 9) or 6, 6)
        BottomSheets.bottomSheetContent(
            PerksSheetSingletons.header,
            StringResources.stringResource(restartComposer, 2131755741),
            null,
            onClose,
            androidx.compose.foundation.layout.e_2.f(androidx.compose.ui.e_2.a_2.d, 0f, maxHeightDp.toFloat()),
            g0.b_2.b(-1649081050, object : n_2<C.t_2, Y.i_2, Int, Unit> {
                override fun invoke(scope: C.t_2, contentComposer: Y.i_2, contentChanged: Int) {
                    // When bits 0x11 of contentChanged read 16 and r() is true, v() runs instead
                    // of building the column.
                    if ((contentChanged and 0x11) == 16 && contentComposer.r()) {
                        contentComposer.v()
                    } else {
                        val start = C.c_2.a
                        val verticalArrangement =
                            C.c_2.g((contentComposer.w(LocalDimensions) as VitaeDimensions).perkSpacing)
                        val modifier = androidx.compose.ui.e_2.a_2.d
                        val columnPolicy = C.q_2.a(verticalArrangement, k0.b_2.a_2.m, contentComposer, 0)
                        val columnKeyHash = contentComposer.D()
                        val columnLocals = contentComposer.y()
                        val columnModifier = androidx.compose.ui.c_2.c(contentComposer, modifier)
                        val columnFactory = J0.g_2.a_2.b_4
                        // If s() is null, the code calls Bb.e_2.C() and then throws
                        // NullPointerException, so nothing below runs.
                        if (contentComposer.s() == null) {
                            Bb.e_2.C()
                            throw NullPointerException()
                        }
                        contentComposer.q()
                        // l() decides between t with the column factory and z().
                        if (contentComposer.l()) {
                            contentComposer.t(columnFactory)
                        } else {
                            contentComposer.z()
                        }
                        E2.M_2.v(contentComposer, columnPolicy, J0.g_2.a_2.g_5)
                        E2.M_2.v(contentComposer, columnLocals, J0.g_2.a_2.f_4)
                        val columnKeyHashSetter = J0.g_2.a_2.j
                        // != on the boxed values compares with equals. The key hash is therefore
                        // rewritten only when l() is true or the stored value differs from
                        // columnKeyHash.
                        if (contentComposer.l() || contentComposer.f() != Integer.valueOf(columnKeyHash)) {
                            NodeHelpers.updateCompositeKeyHash(columnKeyHash, contentComposer, columnKeyHash, columnKeyHashSetter)
                        }
                        E2.M_2.v(contentComposer, columnModifier, J0.g_2.a_2.d_4)
                        contentComposer.J(279565662)
                        // Rows follow list order. An empty list leaves the column empty, and
                        // duplicate perks appear as duplicate rows.
                        for (perk in perks) {
                            val centerVertically = k0.b_2.a_2.j
                            val rowStart = C.c_2.a
                            // The row spaces icon and text with iconSpacing, while the column
                            // separates rows with perkSpacing. Both values come from
                            // LocalDimensions.
                            val rowPolicy = C.x0_2.b(
                                C.c_2.g((contentComposer.w(LocalDimensions) as VitaeDimensions).iconSpacing),
                                centerVertically,
                                contentComposer,
                                48
                            )
                            val rowKeyHash = contentComposer.D()
                            val rowLocals = contentComposer.y()
                            val rowModifier = androidx.compose.ui.c_2.c(contentComposer, modifier)
                            val rowFactory = J0.g_2.a_2.b_4
                            if (contentComposer.s() == null) {
                                Bb.e_2.C()
                                throw NullPointerException()
                            }
                            contentComposer.q()
                            if (contentComposer.l()) {
                                contentComposer.t(rowFactory)
                            } else {
                                contentComposer.z()
                            }
                            E2.M_2.v(contentComposer, rowPolicy, J0.g_2.a_2.g_5)
                            E2.M_2.v(contentComposer, rowLocals, J0.g_2.a_2.f_4)
                            val rowKeyHashSetter = J0.g_2.a_2.j
                            if (contentComposer.l() || contentComposer.f() != Integer.valueOf(rowKeyHash)) {
                                NodeHelpers.updateCompositeKeyHash(rowKeyHash, contentComposer, rowKeyHash, rowKeyHashSetter)
                            }
                            E2.M_2.v(contentComposer, rowModifier, J0.g_2.a_2.d_4)
                            // Every row shows the same icon resource, tinted with iconColor from
                            // LocalVitaeColors and sized 16 through e_2.k.
                            val icon = O0.b_2.a(2131165311, contentComposer, 6)
                            val tint = (contentComposer.w(LocalVitaeColors) as VitaeColors).iconColor
                            V.w_2.a(icon, null, androidx.compose.foundation.layout.e_2.k(modifier, 16f), tint, contentComposer, 432, 0)
                            V.n1_2.a(
                                perk, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                                (contentComposer.w(LocalTypography) as AppTypography).body,
                                contentComposer, 0, 0, 65534
                            )
                            // This closes the row opened with q(). After the loop, A() and H()
                            // follow the J(279565662) and the column's q() in reverse order.
                            contentComposer.H()
                        }
                        contentComposer.A()
                        contentComposer.H()
                    }
                }
            }, restartComposer),
            restartComposer,
            ((dirty shl 6) and 0x1c00) or 0x36006,
            4
        )
    }
    val recomposeScope = restartComposer.V()
    if (recomposeScope != null) {
        // This runs whichever branch ran and stores perks, onClose, the caller's changed value and
        // the constant 1 in ListContentRestart.
        recomposeScope.d = ListContentRestart(perks, onClose, changed, 1)
    }
}
