/*
 * Draws the header of an augmented company's offers list when invoked with a composer and change
 * flags, and first logs a screen view keyed by the company id. It builds one annotated text: the
 * total hit count, digit-grouped and styled through the builder, then a space, then a plural
 * phrase that takes the count and the company name. Below that text it shows a filter tag whose
 * badge is offersState.countFilter and whose tap runs onClick through a remembered ActionLambda.
 * All inputs come from the four constructor properties, and p1 is never read.
 */
package app.company.augmented

import V.n1_2
import androidx.compose.ui.Modifier
import app.account.ComposeHelpers
import app.actions.ActionLambda
import app.company.media2.Company
import app.tags.TagWithBadge
import app.tracking2.Tracking
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import app.vitae.VitaeDimensions
import app.vitae.VitaeTypography
import app.vm.company.CompanyDetailViewModel2
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.tags.HWTagStyle

/**
 * invoke expects p2 to be a Y.i_2 and p3 a Number; any other argument types end in a
 * ClassCastException before anything is drawn.
 */
class AugmentedOfferItem(
    val company: Company,
    val modifier: Modifier,
    val offersState: CompanyDetailViewModel2.OffersState,
    val onClick: Function0<Unit>
) : pb.n_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Y.i_2
        val changed = (p3 as Number).toInt()
        val offersState = this.offersState
        // When changed masked with 0x11 equals 16 and composer.r() returns true, only composer.v()
        // runs, so that pass makes no tracking call and produces no text or tag.
        if ((changed and 0x11) == 16 && composer.r()) {
            composer.v()
        } else {
            val tracking = Tracking.instance
            val screen = TrackingScreen.COMPANY_DETAIL_AUGMENTED_CONTENT_OFFER
            val company = this.company
            tracking.logScreenViewComposable(screen, company.id.toString(), null, composer, (Tracking.stable shl 9) or 6, 4)
            composer.J(1043424246)
            val builder = S0.b_2.a_2()
            val styleIndex = builder.g(
                S0.y_2(0L, 0L, X0.B_2.v, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
            )
            try {
                // Groups the digits of the total by three, separated by spaces.
                var totalHits = offersState.totalHits.toString()
                var length = totalHits.length
                if (length > 3) {
                    // Walks left from the current end and inserts a space after each third digit,
                    // then restarts from that same position: 1234567 becomes 1234 567, then 1 234
                    // 567, and 1234 becomes 1 234.
                    outer@ while (true) {
                        var digits = 0
                        while (--length > 0) {
                            if (++digits == 3) {
                                totalHits = StringBuilder(totalHits).insert(length, " ").toString()
                                continue@outer
                            }
                        }
                        break
                    }
                }
                builder.c(totalHits)
            } finally {
                // Sits in finally so builder.e(styleIndex) still runs if building the count text
                // throws; the space and the plural phrase are appended only after that call.
                builder.e(styleIndex)
            }
            builder.c(" ")
            val args = arrayOf<Any?>(company.name)
            builder.c(ComposeHelpers.formatPluralString(2131623943, offersState.totalHits, args, composer))
            val text = builder.h()
            composer.A()
            val textStyle = (composer.w(LocalTypography.local) as VitaeTypography).textStyle
            val dimensionsLocal = VitaeDefaults.localDimensions
            val start = (composer.w(dimensionsLocal) as VitaeDimensions).spacingM
            val end = (composer.w(dimensionsLocal) as VitaeDimensions).spacingM
            val top = (composer.w(dimensionsLocal) as VitaeDimensions).spacingM
            // The text gets spacingM at start, top and end and 0 at the bottom, and the tag below
            // adds its own top gap of spacing2xs.
            n1_2.b(
                text,
                androidx.compose.foundation.layout.d_2.i(modifier, start, top, end, 0.0f, 8),
                0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, textStyle, composer, 0, 0, 131068
            )
            val label = ComposeHelpers.stringResource(composer, 2131755289)
            val badgeCount = offersState.countFilter
            val style = HWTagStyle.S_PRIMARY
            val icon = O0.b_2.a(2131165333, composer, 6)
            val tagStart = (composer.w(dimensionsLocal) as VitaeDimensions).spacingM
            val tagEnd = (composer.w(dimensionsLocal) as VitaeDimensions).spacingM
            val tagModifier = androidx.compose.foundation.layout.d_2.i(
                Modifier,
                tagStart,
                (composer.w(dimensionsLocal) as VitaeDimensions).spacing2xs,
                tagEnd,
                0.0f,
                8
            )
            composer.J(1043474952)
            val onClick = this.onClick
            val clickChanged = composer.I(onClick)
            var remembered = composer.f()
            // A new ActionLambda wrapping onClick is built only when composer.I(onClick) is true
            // or composer.f() returned Y.i_2.a_2.a; on every other pass the value from
            // composer.f() goes to the tag unchanged.
            if (clickChanged || remembered === Y.i_2.a_2.a) {
                remembered = ActionLambda(7, onClick)
                composer.B(remembered)
            }
            val onTagClick = remembered as Function0<*>
            composer.A()
            TagWithBadge(tagModifier, label, badgeCount, false, true, null, icon, style, onTagClick, composer, 12610560, 32)
        }
        return Unit
    }
}
