/*
 * Bundles three callbacks behind one (Any?) -> Unit, with kind choosing how first, second and the
 * argument are cast. Kind 0 passes a field key and text to a two-string callback. Kind 1 may hand
 * its value on together with a MainActivity. Any other kind opens an image gallery for a loaded
 * company.
 */
package app.ui.form

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.apply.SmartApplyField
import app.vm.company.CompanyDetailViewModel2
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.ui.main.MainActivity

// Regroupe plusieurs lambdas : kind indique laquelle exécuter
class NavigationLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val text = value as String
                val key = (second as SmartApplyField).key
                (first as (String, String) -> Unit).invoke(key, text)
            }
            1 -> {
                // Reprise d'une mise à jour déjà en cours
                val info = value as n4.a_2
                if (info.a == 3) {
                    (first as n4.b_2).b(info, second as MainActivity)
                }
            }
            else -> {
                val index = value as Int
                // The state is read when the callback runs, not when the object is built, so a
                // later switch to Loaded is seen; in any other state nothing happens.
                val state = (second as State<*>).value as CompanyDetailViewModel2.CompanyDetailState
                if (state is CompanyDetailViewModel2.CompanyDetailState.Loaded) {
                    // The gallery gets every image URL as an array, the index passed in, and the
                    // company name.
                    val gallery = Destinations.Media.ImageGallery(
                        state.detail.imageUrls().toTypedArray(),
                        index,
                        state.detail.name
                    )
                    (first as NavController).navigate(gallery)
                }
            }
        }
    }
}
