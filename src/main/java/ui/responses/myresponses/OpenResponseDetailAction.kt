/*
 * Callback that takes a response id and navigates the given controller to that response's detail
 * destination.
 */
package ui.responses.myresponses

import androidx.navigation.NavController
import com.beldevan.android.ui.compose.navigation.Destinations

class OpenResponseDetailAction(
    private val navController: NavController,
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        navController.navigate(Destinations.Response.ResponseDetail(id))
    }
}
