package app.ui.resume

import A4.b_2
import androidx.compose.runtime.Composable
import app.offers.ui.OfferNavContent
import com.beldevan.android.ui.compose.navigation.Destinations
import g2.LocalViewModelStoreOwner
import l2.N_2

@Composable
fun showResume(
    rootNavController: k2.l_2,
    snackbarHostState: W7.l_2
) {
    val myOffersNavController = b_2.L()

    // Throws right away if composition provides no ViewModelStoreOwner, so OfferNavContent is
    // never built with a null owner.
    val owner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    N_2.a(
        navController = myOffersNavController,
        startDestination = Destinations.HelloworkResume,
        builder = OfferNavContent(rootNavController, myOffersNavController, snackbarHostState, owner),
    )
}
