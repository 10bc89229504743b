package app.lambdas

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import app.buttons.HWIconButton
import com.beldevan.android.R

/**
 * The top bar's back button: leaves the screen by popping the root back stack.
 */
@Composable
fun TopBarContent(rootNavController: NavController) {
    HWIconButton(onClick = { rootNavController.popBackStack() }) {
        Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = null)
    }
}
