package mysituation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.jalrito.MySituationSectorsPickerViewModel
import app.picker.ItemPickerScreen
import com.beldevan.android.R
import org.koin.androidx.compose.koinViewModel

/**
 * The sectors of my situation, several at once: each tap adds or removes a sector from the
 * situation being edited; the situation screen saves it.
 */
@Composable
fun MySituationSectorsMultipleReferentialItemPicker(rootNavController: NavController) {
    ItemPickerScreen(
        viewModel = koinViewModel<MySituationSectorsPickerViewModel>(),
        title = stringResource(R.string.sector),
        onTapBack = remember(rootNavController) { { rootNavController.popBackStack() } },
        onTapClose = remember(rootNavController) { { rootNavController.popBackStack() } },
    )
}
