/*
 * Packs three unrelated callbacks into one function object, and kind picks the branch that runs.
 * first and second hold whatever that branch casts them to. Kind 0 forwards edited text with a
 * field's key, kind 1 saves on focus loss, and any other kind fills a lazy list.
 */
package app.ui.form

import Y.g0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.apply.SmartApplyField
import app.calrezo.isEdited
import picker.PickerItemContent
import app.profile.MyCalreZoViewModel

// Regroupe plusieurs lambdas : kind indique laquelle exécuter
class FormLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val text = value as String
                // The callback receives the field's key, not its name, followed by the new text.
                val key = (second as SmartApplyField).key
                (first as (String, String) -> Unit).invoke(key, text)
            }
            1 -> {
                // Perte du focus : on valide si le champ a été modifié
                if (!(value as Boolean) && isEdited(second as MutableState<*>)) {
                    (first as MyCalreZoViewModel).save()
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so a mismatched kind shows up as a
                // ClassCastException on value.
                val scope = value as LazyListScope
                val state = second as g0_2
                val items = first as List<*>
                scope.items(Int.MAX_VALUE) { index -> PickerItemContent(items, state, index) }
            }
        }
    }
}
