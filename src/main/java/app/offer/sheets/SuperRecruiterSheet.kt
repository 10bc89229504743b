/*
 * Shows a job offer's super recruiter items as a bulleted list in a bottom sheet.
 * showSuperRecruiterSheet remembers a SuperRecruiterParameters for the offer id, resolves an
 * OfferDetailSheetViewModel with it and records a SUPER_RECRUITER_SHEET screen view. It then
 * passes superRecruiterItems and onClose to superRecruiterSheetContent. That function wraps
 * BottomSheets.bottomSheetContent around a column with one row per item, each row holding a bullet
 * and the item text. Both functions end by storing a restart object built from their arguments and
 * the caller's changed mask.
 */
package app.offer.sheets

import androidx.lifecycle.Q_2
import androidx.lifecycle.V_2
import app.account.ComposeHelpers
import app.bottomsheet.BottomSheets
import app.bulletlist.BulletListRestart
import app.compose.NodeHelpers
import app.parameters.SuperRecruiterParameters
import app.resources.StringResources
import app.tracking2.Tracking
import app.vitae.AppTypography
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import app.vitae.VitaeDimensions
import com.beldevan.android.tracking.models.TrackingScreen
import kotlin.jvm.internal.Reflection
import pb.n_2
import viewmodel.sheets.OfferDetailSheetViewModel

fun showSuperRecruiterSheet(offerId: Int, changed: Int, composer: Y.i_2, onClose: () -> Unit) {
    val restartComposer = composer.o(-71193400)
    // onClose is tracked in bits 0x6 and offerId in bits 0x30. k and h are asked only about bits
    // the caller left zero, giving 4 or 2 and 32 or 16.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.k(onClose)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.h(offerId)) 32 else 16
    }
    // With changed 0 and neither k nor h reporting a change, dirty is 2 or 16 = 18, so the r() and
    // v() path may apply. A changed id gives 2 or 32 = 34, and 34 and 0x13 = 2, so the body runs.
    if ((dirty and 0x13) == 18 && restartComposer.r()) {
        restartComposer.v()
    } else {
        restartComposer.J(-2112008511)
        // The remembered SuperRecruiterParameters is replaced only when the id is flagged 32 under
        // mask 0x70 or the slot holds the empty sentinel.
        val offerIdChanged = (dirty and 0x70) == 32
        var parameters = restartComposer.f()
        if (offerIdChanged || parameters === Y.i_2.a_2.a) {
            parameters = SuperRecruiterParameters(offerId, 1)
            restartComposer.B(parameters)
        }
        val viewModelParameters = parameters as Function0<*>
        // Without an owner, the function fails with IllegalStateException before the lookup.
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
        // These two T(false) calls follow the J(-2112008511) and the e(-1614864554) in reverse
        // order.
        restartComposer.T(false)
        restartComposer.T(false)
        val viewModel = model as OfferDetailSheetViewModel
        Tracking.trackScreen(
            TrackingScreen.SUPER_RECRUITER_SHEET,
            null,
            null,
            restartComposer,
            (Tracking.stability shl 9) or 6,
            6
        )
        // superRecruiterItems is cast to List<String>. (dirty shl 3) and 0x70 moves onClose's bits
        // into the callee's second slot, so 4 becomes 32. The items slot is left at 0, so the
        // callee checks the items with k.
        superRecruiterSheetContent(
            viewModel.offer.superRecruiterItems as List<String>,
            onClose,
            restartComposer,
            (dirty shl 3) and 0x70
        )
    }
    val recomposeScope = restartComposer.V()
    if (recomposeScope != null) {
        recomposeScope.d = SuperRecruiterSheetRestart(onClose, offerId, changed)
    }
}

fun superRecruiterSheetContent(items: List<String>, onClose: () -> Unit, composer: Y.i_2, changed: Int) {
    val restartComposer = composer.o(1609780366)
    // Items occupy bits 0x6 and onClose bits 0x30, and k fills each only when the caller left it
    // zero.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.k(items)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.k(onClose)) 32 else 16
    }
    if ((dirty and 0x13) == 18 && restartComposer.r()) {
        restartComposer.v()
    } else {
        // The fifth argument is null here, whereas the perks sheet passes a height-capping
        // modifier in that position.
        BottomSheets.bottomSheetContent(
            SuperRecruiterSheetSingletons.header,
            StringResources.stringResource(restartComposer, 2131755765),
            null,
            onClose,
            null,
            g0.b_2.b(822857380, object : n_2<C.t_2, Y.i_2, Int, Unit> {
                override fun invoke(scope: C.t_2, contentComposer: Y.i_2, contentChanged: Int) {
                    // When bits 0x11 of contentChanged equal 16 and r() is true, v() runs instead
                    // of the column.
                    if ((contentChanged and 0x11) == 16 && contentComposer.r()) {
                        contentComposer.v()
                    } else {
                        val start = C.c_2.a
                        // Rows are separated by listItemSpacing from LocalDimensions. Within a
                        // row, the arrangement C.c_2.a takes no spacing value.
                        val verticalArrangement =
                            C.c_2.g((contentComposer.w(LocalDimensions) as VitaeDimensions).listItemSpacing)
                        val modifier = androidx.compose.ui.e_2.a_2.d
                        val columnPolicy = C.q_2.a(verticalArrangement, k0.b_2.a_2.m, contentComposer, 0)
                        val columnKeyHash = contentComposer.D()
                        val columnLocals = contentComposer.y()
                        val columnModifier = androidx.compose.ui.c_2.c(contentComposer, modifier)
                        val columnFactory = J0.g_2.a_2.b_4
                        // If s() is null, the code calls Bb.e_2.C() and then throws
                        // NullPointerException.
                        if (contentComposer.s() == null) {
                            Bb.e_2.C()
                            throw NullPointerException()
                        }
                        contentComposer.q()
                        if (contentComposer.l()) {
                            contentComposer.t(columnFactory)
                        } else {
                            contentComposer.z()
                        }
                        E2.M_2.v(contentComposer, columnPolicy, J0.g_2.a_2.g_5)
                        E2.M_2.v(contentComposer, columnLocals, J0.g_2.a_2.f_4)
                        val columnKeyHashSetter = J0.g_2.a_2.j
                        // Boxed != compares with equals, so the key hash is written only when l()
                        // is true or the stored value differs.
                        if (contentComposer.l() || contentComposer.f() != Integer.valueOf(columnKeyHash)) {
                            NodeHelpers.updateCompositeKeyHash(columnKeyHash, contentComposer, columnKeyHash, columnKeyHashSetter)
                        }
                        E2.M_2.v(contentComposer, columnModifier, J0.g_2.a_2.d_4)
                        contentComposer.J(-437300504)
                        // Items keep list order. An empty list gives an empty column, and
                        // duplicate items repeat as rows.
                        for (item in items) {
                            val centerVertically = k0.b_2.a_2.j
                            val rowPolicy = C.x0_2.b(C.c_2.a, centerVertically, contentComposer, 48)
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
                            val typographyLocal = LocalTypography
                            val bodyStyle = (contentComposer.w(typographyLocal) as AppTypography).body
                            // Bullet in front of each item
                            V.n1_2.a(
                                "\u2022  ", null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                                bodyStyle, contentComposer, 6, 0, 65534
                            )
                            // The item text follows the bullet in the same row and uses the same
                            // body style read from LocalTypography.
                            V.n1_2.a(
                                item, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                                (contentComposer.w(typographyLocal) as AppTypography).body,
                                contentComposer, 0, 0, 65534
                            )
                            // This closes the item's row. After the loop, A() and H() follow the
                            // J(-437300504) and the column's q() in reverse order.
                            contentComposer.H()
                        }
                        contentComposer.A()
                        contentComposer.H()
                    }
                }
            }, restartComposer),
            restartComposer,
            ((dirty shl 6) and 0x1c00) or 0x30006,
            20
        )
    }
    val recomposeScope = restartComposer.V()
    if (recomposeScope != null) {
        // This is set whichever branch ran, and BulletListRestart keeps the items, onClose and the
        // caller's changed value.
        recomposeScope.d = BulletListRestart(items, onClose, changed)
    }
}
