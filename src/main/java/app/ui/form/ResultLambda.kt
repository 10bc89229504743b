/*
 * Gathers nine single-argument callbacks into one class; kind selects the branch and target is
 * cast to whatever that branch needs. Kind 0 returns the phone mask's prefix check, and kind 3
 * fills a serial descriptor builder. The remaining kinds act on an authorization result, a view
 * model or a state and return Unit. Any kind outside 0 to 7 takes the last branch, so a mismatched
 * kind surfaces as a ClassCastException.
 */
package app.ui.form

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.autocomplete.AbstractAutocompleteViewModel
import app.autocomplete2.BaseAutocompleteViewModel
import app.phonemask.PhoneMask
import app.referential.ReferentialNode
import app.jalrito.ItemPickerViewModel
import app.jalrito.ReferentialItemPickerViewModel
import app.search.SearchQueryViewModel
import app.search.vm.SearchFormViewModel
import app.ui.button.ButtonStateContent
import com.google.android.gms.auth.api.identity.Identity
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.ui.compose.main.MainViewSheetMode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

// Regroupe plusieurs lambdas : kind indique laquelle exécuter
@OptIn(InternalSerializationApi::class)
class ResultLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val text = value as String
                return (target as PhoneMask).matchesPrefix(text)
            }
            1 -> {
                val result = value as ActivityResult
                // Any result code other than RESULT_OK skips the authorization call, and the
                // branch still returns Unit.
                if (result.resultCode == Activity.RESULT_OK) {
                    // Lève une ApiException si le résultat d'autorisation est absent ou en échec
                    val context = target as Context
                    Identity.getAuthorizationClient(context).getAuthorizationResultFromIntent(result.data)
                }
                return Unit
            }
            2 -> {
                val items = value as List<*>
                // first() throws NoSuchElementException on an empty list, so callers must pass at
                // least one item; only the first item is selected even if there are more.
                val item = items.first() as ReferentialItem
                (target as ItemPickerViewModel).onItemSelected(item)
                return Unit
            }
            3 -> {
                // Builds a sealed class descriptor as two elements: a String element named type,
                // then a contextual element named value whose own elements ButtonStateContent with
                // kind 3 adds. For a base class Shape, the value's serial name becomes
                // kotlinx.serialization.Sealed<Shape>.
                val builder = value as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                val serializer = target as SealedClassSerializer<*>
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    ) { ButtonStateContent(3, serializer).invoke(this) }
                )
                builder.annotations = serializer.b
                return Unit
            }
            4 -> {
                val mode = value as MainViewSheetMode
                (target as MutableState<MainViewSheetMode>).value = mode
                return Unit
            }
            5 -> {
                (target as SearchFormViewModel).onNodeSelected(value as ReferentialNode)
                return Unit
            }
            6 -> {
                val query = value as String
                val viewModel: AbstractAutocompleteViewModel = target as BaseAutocompleteViewModel
                viewModel.onQueryChanged(query)
                return Unit
            }
            7 -> {
                (target as SearchQueryViewModel).onQueryChanged(value as String)
                return Unit
            }
            else -> {
                (target as ReferentialItemPickerViewModel).onItemSelected(value as ReferentialItem)
                return Unit
            }
        }
    }
}
