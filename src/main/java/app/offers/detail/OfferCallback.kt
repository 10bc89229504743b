/*
 * Dispatches a two-argument call to one of four actions chosen by kind, with navController and
 * source holding different types for each kind. Kind 0 opens the image gallery for an offer
 * detail. Kinds 1 to 3 render a composable with the given Composer and ignore the Int second
 * argument. Each branch casts its arguments, so a mismatched kind and payload throws
 * ClassCastException.
 */
package app.offers.detail

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.compose.RecomposeFlags
import app.coroutines.CoroutineLauncher
import app.main.MainScreen
import app.referential.ui.AppHelpers
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.offers.OfferDetailViewModel

/**
 * Two-argument callbacks of the offer screens; [kind] selects the behaviour.
 * Kinds 1 to 3 re-run a composable with the given composer.
 */
class OfferCallback(arity: Int, private val kind: Int, private val navController: Any?, private val source: Any?) :
    Function2<Any?, Any?, Any?> {
    /**
     * Fixes kind 0, the gallery action, for a navigation controller and an offer detail view
     * model.
     */
    constructor(navController: NavController, viewModel: OfferDetailViewModel) : this(
        2,
        0,
        navController,
        viewModel
    )

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val images: Array<String> = p1 as Array<String>
            val pos: Int = p2 as Int
            (navController as NavController).navigate(Destinations.Media.ImageGallery(images, pos, (source as OfferDetailViewModel).currentDetail.pictureUrls))
            Unit
        }
        1 -> {
            val composer = p1 as Composer
            val code: Int = p2 as Int
            CoroutineLauncher.RouteContent(RecomposeFlags.update(1), composer, source as String, navController as NavController)
            Unit
        }
        2 -> {
            val composer = p1 as Composer
            val flags: Int = p2 as Int
            // In this kind navController holds the item list and source holds the selection
            // callback.
            AppHelpers.ReferentialSelectionPanel(navController as List<ReferentialItem>, source as Function2<Any?, Any?, Any?>, composer, RecomposeFlags.update(1))
            Unit
        }
        else -> {
            val composer = p1 as Composer
            val mutableFlags: Int = p2 as Int
            MainScreen(navController as NavController, source as W7.l_2, composer, RecomposeFlags.update(1))
            Unit
        }
    }
}
