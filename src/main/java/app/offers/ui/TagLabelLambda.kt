/*
 * Draws one of two contents chosen by index. For 0, it draws a primary part-time tag from the
 * offer held in target. For any other index, it draws a tap button driven by target as a callback.
 * Both branches skip the group when the low two bits of changed equal 2 and the composer is
 * skipping.
 */
package app.offers.ui

import androidx.compose.runtime.Composer
import app.offer.model.SerpOffer
import app.offer.ui.ClickActionLambda
import app.shared.BottomSheetDismissIconLambda
import app.shared.DefaultTapButton
import app.tags.drawSelectableTagWithDefaults
import com.beldevan.android.vitae.components.tags.HWTagStyle
import kotlin.Unit

// Index 0 draws the part-time tag of an offer; other indexes show a button bound to a click callback
@Suppress("UNCHECKED_CAST")
class TagLabelLambda(private val index: Int, private val target: Any) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    drawSelectableTagWithDefaults((target as SerpOffer).contractInfo.partTime.toString(), null, false, false, null, null, HWTagStyle.S_PRIMARY, null, composer, 1572864, 190)
                } else composer.skipToGroupEnd()
            }
            else -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Runs the remembered effect once, then shows the button with the remembered click action
                    composer.startReplaceGroup(-1878035556)
                    // Composer.Empty marks a first pass, so the effect object is created once and
                    // then reused on later recompositions.
                    var effect = composer.rememberedValue()
                    if (effect === Composer.Empty) {
                        effect = BottomSheetDismissIconLambda(2, null)
                        composer.updateRememberedValue(effect)
                    }
                    composer.endReplaceGroup()
                    Y.M_2.d(composer, Unit, effect as Function2<Any?, Any?, Any?>)
                    composer.startReplaceGroup(-1878031043)
                    val onClick = target as () -> Unit
                    // This is called on every pass, so a new onClick is detected and the order of
                    // remembered slots stays fixed.
                    val invalid = composer.changed(onClick)
                    var clickAction = composer.rememberedValue()
                    // The wrapper is rebuilt when onClick differs from the last pass or when
                    // nothing has been stored yet, which keeps the button's action current.
                    if (invalid || clickAction === Composer.Empty) {
                        clickAction = ClickActionLambda(5, onClick)
                        composer.updateRememberedValue(clickAction)
                    }
                    composer.endReplaceGroup()
                    DefaultTapButton(clickAction as () -> Unit, composer, 0)
                } else composer.skipToGroupEnd()
            }
        }
    }
}
