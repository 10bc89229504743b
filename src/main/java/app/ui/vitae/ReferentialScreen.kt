/*
 * Autocomplete modal built on OptinCvAutocompleteViewModel. The query lives in composition state
 * and the suggestions come from the view model. Each keystroke both stores the text and triggers a
 * search, and the list renders the view model's results. A picked row is returned through the
 * previous back stack entry's SavedStateHandle.
 */
package app.ui.vitae

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.buttons.HWIconButton
import app.optin.OptinCvAutocompleteResult
import app.optin.OptinCvAutocompleteViewModel
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import com.beldevan.android.R
import components.HwTextField
import org.koin.androidx.compose.koinViewModel

/**
 * Opt-in CV job autocomplete modal: a search field and the referential's job suggestions. Tapping a
 * suggestion pops the modal and hands its value (its label when it has none) back to the previous
 * entry as an [OptinCvAutocompleteResult], keyed by the class name; back returns nothing.
 */
@Composable
fun ReferentialScreen(navController: NavHostController) {
    val viewModel = koinViewModel<OptinCvAutocompleteViewModel>()
    // rememberSaveable keeps the typed text across configuration changes.
    var query by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColorsLocal.current.background)
            .padding(16.dp),
    ) {
        // Back only pops the modal, so no result is written and the previous screen receives
        // nothing.
        HWIconButton(onClick = { navController.popBackStack() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // Both steps run on every change: the field shows query, and the search receives the same
        // text.
        HwTextField(
            value = query,
            label = stringResource(R.string.jobHint),
            onValueChange = {
                query = it
                viewModel.search(it)
            },
        )
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // toList() hands items() a list snapshot of the current results.
            items(viewModel.results.toList()) { item ->
                Text(
                    text = item.label,
                    style = LocalTypography.current.body,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The order matters. After popBackStack, currentBackStackEntry is the
                            // screen below, so the result lands in its SavedStateHandle. Setting
                            // the result before popping would write into this modal's own entry,
                            // which is then discarded.
                            navController.popBackStack()
                            // The key is the KClass's toString(), so the reader must build the
                            // same string. An item with a null value sends its label instead.
                            navController.currentBackStackEntry?.savedStateHandle?.set(
                                OptinCvAutocompleteResult::class.toString(),
                                OptinCvAutocompleteResult(item.value ?: item.label),
                            )
                        }
                        .padding(vertical = 12.dp),
                )
            }
        }
    }
}
